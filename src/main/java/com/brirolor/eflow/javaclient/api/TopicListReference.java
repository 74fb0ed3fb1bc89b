package com.brirolor.eflow.javaclient.api;

import com.brirolor.eflow.javaclient.data.Topic;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * This is an internal utility class used to de-serialize the JSON Payload to a {@link java.util.List} of {@link com.brirolor.eflow.javaclient.data.Topic}s.
 *
 */
class TopicListReference extends TypeReference<List<Topic>> {
    final eFlowClient client;

    TopicListReference(eFlowClient client) {
        this.client = client;
    }
}
