package com.brirolor.eflow.javaclient.api;

import com.brirolor.eflow.javaclient.data.RemoteEflowNode;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * This is an internal utility class used to de-serialize the JSON Payload to a {@link java.util.List} of {@link com.brirolor.eflow.javaclient.data.RemoteEflowNode}s.
 *
 */
class RemoteEflowNodeListReference extends
        TypeReference<List<RemoteEflowNode>> {

    final eFlowClient client;

    RemoteEflowNodeListReference(eFlowClient client) {
        this.client = client;
    }
}
