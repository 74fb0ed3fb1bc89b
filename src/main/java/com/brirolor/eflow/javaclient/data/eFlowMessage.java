/*
 * Carries the routing fields and a WorkflowData payload; the address is kept out of the JSON and
 * only tells the sender which broker to use.
 */
package com.brirolor.eflow.javaclient.data;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * A message sent to or received from an eFlow topic.
 */
public class eFlowMessage {
    public String id;

    public String appId;

    public String topic;

    public String eflowId;

    public String ip;

    public WorkflowData data;

    private eFlowAddress address;

    @JsonIgnore
    public eFlowAddress getAddress() {
        return address;
    }

    @JsonIgnore
    public void setAddress(eFlowAddress address) {
        this.address = address;
    }
}
