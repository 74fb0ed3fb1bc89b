/*
 * Four public strings describing one node, read and written directly with no accessors or checks.
 */
package com.brirolor.eflow.javaclient.data;

/**
 * A remote eFlow node known to an eFlow.
 */
public class RemoteEflowNode {
    public String id;

    public String name;

    public String http;

    public String role;
}
