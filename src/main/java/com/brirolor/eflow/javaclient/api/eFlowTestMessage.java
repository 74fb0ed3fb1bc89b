package com.brirolor.eflow.javaclient.api;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This is a diagnostic utility used to track the messages received in the Client Application.
 *
 */
public class eFlowTestMessage {

    /**
     * This is the date timestamp that corresponds with the date on which the message was added.
     *
     */
    public Date time;

    /**
     * This is the text of the diagnostic message.
     *
     */
    public String message;

    /**
     * This is the optional code associated with the message.
     *
     */
    public int code;
    static private List<eFlowTestMessage> messages;
    static private final String separator = " - ";

    private eFlowTestMessage(String msg, int mcode) {
        code = mcode;
        message = msg;
        time = new Date();
    }

    public String ToString() {
        if (code > 0) {
            return time.toString() + separator + code + separator + message;
        } else {
            return time.toString() + separator + message;
        }
    }


    /**
     * Access the messages recorded by this utility.
     *
     * @return A {@link java.util.List} of Messages recorded.
     */
    public static List<String> Messages() {
        List<String> texts = new ArrayList<String>();
        for (final eFlowTestMessage msg : messages) {
            texts.add(msg.ToString());
        }
        return texts;
    }

    /**
     * Clear the list of all the messages recorded by this utility.
     *
     */
    public static void clear() {
        messages.clear();
    }

    static {
        messages = new ArrayList<eFlowTestMessage>();
    }

    public static void Add(String msg) {
        messages.add(new eFlowTestMessage(msg, 0));
    }

    /**
     * Add Messages to the Message Queue.
     *
     * @param msg The Message text
     * @param code The code associated with the message text.
     */
    public static void Add(String msg, int code) {
        messages.add(new eFlowTestMessage(msg, code));
    }
}
