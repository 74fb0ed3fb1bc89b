package com.brirolor.eflow.javaclient.data;

/**
 *
 * This is an optional Object which contains information about the specific fetch operation.
 *
 * <ul>
 * <li>External Job ID</li>
 * <li>External Section ID</li>
 * <li>External Component</li>
 * <li>External Plant</li>
 * </ul>
 *
 */
public class AdditionalInfo {
    public String ExternalId;

    public String ExternalSecId;

    public String ExternalComp;

    public String ExternalPlant;
}
