package com.brirolor.eflow.javaclient.licensing.data;

import java.util.List;

/**
 * Data object for the Plant
 */
public class Plant
{
    /** The Plant Name */
    private String plantName;

    /** The license data */
    private License license;

    /** The list of Features */
    private List<Feature> featureList;

    /**
     * @return the plantName
     */
    public String getPlantName()
    {
        return plantName;
    }

    /**
     * @return the license
     */
    public License getLicense()
    {
        return license;
    }

    /**
     * @return the featureList
     */
    public List<Feature> getFeatureList()
    {
        // Returns the list given to setFeatureList, not a copy, or null until set.
        return featureList;
    }

    /**
     * @param plantName
     *            the plantName to set
     */
    public void setPlantName(String plantName)
    {
        this.plantName = plantName;
    }

    /**
     * @param license
     *            the license to set
     */
    public void setLicense(License license)
    {
        // A plant carries its own License; nothing here relates it to the company's license.
        this.license = license;
    }

    /**
     * @param featureList
     *            the featureList to set
     */
    public void setFeatureList(List<Feature> featureList)
    {
        this.featureList = featureList;
    }

}
