/*
 * A plain bean pairing a LicenseDate with a status string. The setters store what they are given
 * with no checks, so both are null until set and either getter may return null.
 */
package com.brirolor.eflow.javaclient.licensing.data;

/**
 * Data object for a License
 */
public class License
{
    /** The dates of the license */
    private LicenseDate licenseDate;

    /** The license status */
    private String status;

    /**
     * @return the licenseDate
     */
    public LicenseDate getLicenseDate()
    {
        return licenseDate;
    }

    /**
     * @return the status
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * @param licenseDate
     *            the licenseDate to set
     */
    public void setLicenseDate(LicenseDate licenseDate)
    {
        this.licenseDate = licenseDate;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

}
