/*
 * Holds a feature's id and name in private fields behind bean getters and setters. Nothing is
 * checked or defaulted, so each stays null until set, and the class does nothing beyond storing
 * them.
 */
package com.brirolor.eflow.javaclient.licensing.data;

/**
 * Data object for a licensed Feature
 */
public class Feature
{
    /** The feature id */
    private String featureId;

    /** The feature name */
    private String featureName;

    /**
     * @return the featureId
     */
    public String getFeatureId()
    {
        return featureId;
    }

    /**
     * @return the featureName
     */
    public String getFeatureName()
    {
        return featureName;
    }

    /**
     * @param featureId
     *            the featureId to set
     */
    public void setFeatureId(String featureId)
    {
        this.featureId = featureId;
    }

    /**
     * @param featureName
     *            the featureName to set
     */
    public void setFeatureName(String featureName)
    {
        this.featureName = featureName;
    }

}
