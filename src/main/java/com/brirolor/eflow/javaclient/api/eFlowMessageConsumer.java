package com.brirolor.eflow.javaclient.api;

import com.brirolor.eflow.javaclient.data.eFlowMessage;
import com.brirolor.eflow.javaclient.exception.eFlowException;

/**
 * <p>This is an ActiveMQ <i>MessageListener</i> like callback API which will be informed of new
 * {@link com.brirolor.eflow.javaclient.data.eFlowMessage}s as well as any Connectivity errors when a {@link eFlowClient}
 * is connected as a Topic Subscriber.</p>
 *
 */
public interface eFlowMessageConsumer {
    /**
     * This method is invoked whenever a new {@link com.brirolor.eflow.javaclient.data.eFlowMessage}
     * is published to the Topic for which this client is subscribed.
     *
     * @param message The Message Payload wrapped within the {@link eFlowMessage} object.
     */
    void onMessage(eFlowMessage message);

    /**
     * This method is invoked whenever the Connection to the eFlow Broker is terminated.
     *
     * @param error The cause of error.
     */
    void onError(eFlowException error);
}
