package com.brirolor.eflow.javaclient.api;

import com.brirolor.eflow.javaclient.data.ApiStatus;

/**
 *
 * An interface used by the {@link com.brirolor.eflow.javaclient.api.eFlowClient} to signal its clients a change in the status
 * of the {@link com.brirolor.eflow.javaclient.api.eFlowClient} within the application.
 *
 */
public interface eFlowNotificationListener {
    /**
     * This callback is used to signal other listeners on an {@link com.brirolor.eflow.javaclient.api.eFlowClient}'s status.
     *
     * @param status The status to be dispatched to the Clients and listeners
     */
    public void notifyStatus(ApiStatus status);
}
