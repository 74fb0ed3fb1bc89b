/*
 * Keeps the auth key and the topic list in private fields behind bean getters and setters, so a
 * bean-based JSON mapper handles them as authKey and topics.
 */
package com.brirolor.eflow.javaclient.data;

import java.util.List;

/**
 * The request body that creates topics.
 */
public class TopicWrapper {
    private String authKey;

    private List<Topic> topics;

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }
}
