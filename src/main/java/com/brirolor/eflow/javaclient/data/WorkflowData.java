package com.brirolor.eflow.javaclient.data;

/**
 * Base class of the payloads carried by an eFlowMessage.
 */
public class WorkflowData {
}
