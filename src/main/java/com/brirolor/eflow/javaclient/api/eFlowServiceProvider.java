package com.brirolor.eflow.javaclient.api;

import com.brirolor.eflow.javaclient.data.eFlowMessage;
import com.brirolor.eflow.javaclient.exception.eFlowException;

/**
 * Callback interface used to process client requests sent to a {@link com.brirolor.eflow.javaclient.api.eFlowClient}.
 *
 */
public interface eFlowServiceProvider {

    /**
     * This method is invoked when a system message has to be serviced.
     * @param messageText The text of the system message.
     * @return Returns the response {@link java.lang.String} that corresponds to the response which has to be sent back.
     */
    public String service(String messageText);

    /**
     * This callback is invoked when an eFlow Remote Request has to be served.
     * @param request The {@link com.brirolor.eflow.javaclient.data.eFlowMessage} object which contains the original request which was sent by the client.
     * @return Returns a {@link com.brirolor.eflow.javaclient.data.eFlowMessage} that corresponds to the response which has to be sent back.
     */
    public eFlowMessage service(eFlowMessage request);

    /**
     * This method handles any uncaught internal errors preventing requests from being served.
     * @param error The cause of error.
     */
    public void onError(eFlowException error);

    /**
     * This callback is invoked upon eFlow client being shutdown
     */
    public void onClose();
}
