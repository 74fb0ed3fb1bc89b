/*
 * A checked exception with only a message, raised on failed subscriptions and passed on lost
 * connections.
 */
package com.brirolor.eflow.javaclient.exception;

/**
 * An error of an eFlow call.
 */
public class eFlowException extends Exception {
    private static final long serialVersionUID = 1L;

    public static int b;

    public eFlowException(String message) {
        super(message);
    }
}
