/*
 * A mutable bean that eFlowDiscovery fills from an announcement. The message classes read getUrl
 * to open the broker connection, and they use getId as the topic prefix when a message or
 * subscription gives no eflowId.
 */
package com.brirolor.eflow.javaclient.data;

import java.util.List;

/**
 * Where an eFlow is found: its id and name, HTTP root, broker URL and topics.
 */
public class eFlowAddress {
    private String url;

    /**
     * With id ef1 and topic greetings, messages go to ef1.greetings unless the message names
     * another eflowId.
     */
    private String id;

    private String name;

    private String http;

    /**
     * Taken from the announcement as is, so it is null when the announcement lists no topics.
     */
    private List<Topic> topics;

    private String serviceCallUrl;

    /**
     * Filled from the announcement's serviceRegisterUrl.
     */
    private String serviceProviderUrl;

    private String altServiceCallUrl;

    private String altServiceRegisterUrl;

    /** The broker URL. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The HTTP root. */
    public String getHttp() {
        return http;
    }

    public void setHttp(String http) {
        this.http = http;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    public void setServiceCallUrl(String serviceCallUrl) {
        this.serviceCallUrl = serviceCallUrl;
    }

    public void setServiceProviderUrl(String serviceProviderUrl) {
        this.serviceProviderUrl = serviceProviderUrl;
    }

    public void setAltServiceCallUrl(String altServiceCallUrl) {
        this.altServiceCallUrl = altServiceCallUrl;
    }

    public void setAltServiceRegisterUrl(String altServiceRegisterUrl) {
        this.altServiceRegisterUrl = altServiceRegisterUrl;
    }
}
