/*
 * Public fields mirror an eFlow's announcement JSON one to one, and the getters only return them.
 * eFlowDiscovery parses each received datagram with parse and copies the fields into an
 * eFlowAddress, with message becoming the broker URL.
 */
package com.brirolor.eflow.javaclient.data;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * The announcement by which an eFlow describes itself.
 */
public class eFlowADMessage {
    /** The broker URL. */
    public String message;

    public String eflowId;

    public String eflowName;

    public String httpUrl;

    public List<Topic> topics;

    public String serviceCallUrl;

    public String serviceRegisterUrl;

    /**
     * altServiceCall and altServiceReg become the address's alternative call and register URLs.
     */
    public String altServiceCall;

    public String altServiceReg;

    /**
     * Unknown properties are ignored, so announcements with extra fields still parse; absent
     * fields stay null, and malformed JSON throws.
     */
    public static eFlowADMessage parse(String text) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper.readValue(text, eFlowADMessage.class);
    }

    public String getMessage() {
        return message;
    }

    public String getEflowId() {
        return eflowId;
    }

    public String getEflowName() {
        return eflowName;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public String getServiceCallUrl() {
        return serviceCallUrl;
    }

    public String getServiceRegisterUrl() {
        return serviceRegisterUrl;
    }

    public String getAltServiceCall() {
        return altServiceCall;
    }

    public String getAltServiceReg() {
        return altServiceReg;
    }
}
