package com.brirolor.eflow.javaclient.licensing.data;

import java.util.List;

/**
 * Data object for the CustomerCompany
 */
public class CustomerCompany
{
    /** The company id **/
    private String companyId;

    /** The Company Name */
    private String companyName;

    /** The license data */
    License license;

    /** The list of Plants */
    List<Plant> plants;

    /**
     * Held separately from each Plant's feature list; nothing here keeps the two in step.
     */
    private List<Feature> licensedFeatures;

    /**
     * Returns the stored list itself, or null until set.
     */
    public List<Feature> getLicensedFeatures() {
		return licensedFeatures;
	}

	/**
     * @return the companyId
     */
    public String getCompanyId()
    {
        return companyId;
    }

    /**
     * @return the license
     */
    public License getLicense()
    {
        return license;
    }

    /**
     * @return the plants
     */
    public List<Plant> getPlants()
    {
        // Same list passed to setPlants, not a copy; classes in this package may also assign the
        // field directly.
        return plants;
    }

    /**
     * @param companyId
     *            the companyId to set
     */
    public void setCompanyId(String companyId)
    {
        this.companyId = companyId;
    }

    /**
     * @param license
     *            the license to set
     */
    public void setLicense(License license)
    {
        this.license = license;
    }

    /**
     * @param plants
     *            the plants to set
     */
    public void setPlants(List<Plant> plants)
    {
        this.plants = plants;
    }

	public void setLicensedFeatures(List<Feature> licensedFeatures) {
		this.licensedFeatures = licensedFeatures;
	}

}
