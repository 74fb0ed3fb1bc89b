package com.brirolor.eflow.javaclient.api;

import com.brirolor.eflow.javaclient.data.RemoteEflowNode;

import org.codehaus.jackson.type.TypeReference;

/**
 * This is an internal utility class used to de-serialize the JSON Payload to a
 * {@link com.brirolor.eflow.javaclient.data.RemoteEflowNode}.
 * 
 * 
 */
class RemoteEflowNodeReference extends TypeReference<RemoteEflowNode> {

    final eFlowClient client;

    RemoteEflowNodeReference(eFlowClient client) {
        this.client = client;
    }
}
