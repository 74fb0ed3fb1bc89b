package com.brirolor.eflow.javaclient.api;

import com.brirolor.eflow.javaclient.data.WorkflowData;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonValue;

/**
 * This class is used to wrap the payload of a {@link com.brirolor.eflow.javaclient.data.eFlowMessage} so that it is not
 * introspected until the actual consumer to which the payload/message is intended deserializes it into an object
 * from the data.
 * <p>This is an internal class that is not expected to be used outside of the API.
 * It is <b><i>not guaranteed to be backwards compatible</i></b>.
 *
 */
class _DataWrapper extends WorkflowData {
    /**
     * This represents the deserialized contents of this object as a Map.
     *
     */
    public Map<String, Object> data;

    /**
     * The wrapper is written as its bare map.
     */
    @JsonValue
    public Map<String, Object> getData() {
        return data;
    }
}
