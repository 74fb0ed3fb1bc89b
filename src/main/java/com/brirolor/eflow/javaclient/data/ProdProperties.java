/*
 * Wraps a single public list of Prop name-value pairs, which stays null until assigned.
 */
package com.brirolor.eflow.javaclient.data;

import java.util.List;

/**
 * The properties stored on an eFlow under one key.
 */
public class ProdProperties {
    public List<Prop> props;
}
