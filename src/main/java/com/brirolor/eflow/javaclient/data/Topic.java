/*
 * Holds only a name; the example sets it and passes the topic in a list to createTopics.
 */
package com.brirolor.eflow.javaclient.data;

/**
 * A topic of an eFlow.
 */
public class Topic {
    public String name;
}
