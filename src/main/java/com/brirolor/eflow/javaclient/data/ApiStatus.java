/*
 * Three public fields, set once by the constructor and joined by toString: status Failed, message
 * x and code 3 print as Failed: x (3).
 */
package com.brirolor.eflow.javaclient.data;

/**
 * A status of the client, handed to an eFlowNotificationListener.
 */
public class ApiStatus {
    public String status;

    public String message;

    public int code;

    public ApiStatus(String status, String message, int code) {
        this.status = status;
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        return status + ": " + message + " (" + code + ")";
    }
}
