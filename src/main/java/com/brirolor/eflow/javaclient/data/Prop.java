/*
 * Two public strings with no checks, so either may be null or empty.
 */
package com.brirolor.eflow.javaclient.data;

/**
 * One named property value.
 */
public class Prop {
    public String name;

    public String value;
}
