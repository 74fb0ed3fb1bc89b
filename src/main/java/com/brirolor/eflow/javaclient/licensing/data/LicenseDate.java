package com.brirolor.eflow.javaclient.licensing.data;

import java.util.Date;

/**
 * Represents the date data that is at least a part of a license.
 */
public class LicenseDate
{
    /** The date on which the license is valid */
    private Date startDate;

    /** A flag which indicates whether the license is a permanent license */
    private boolean licensePermanent = false;

    /** The date on which the license expires */
    private Date expiryDate;

    /** Number of days remaining for the software to expire */
    private int daysToExpire;

    /**
     * @return the startDate
     */
    public Date getStartDate()
    {
        return startDate;
    }

    /**
     * @return the licensePermanent
     */
    public boolean isLicensePermanent()
    {
        // False unless set; nothing here checks it against expiryDate, so a permanent license may
        // still carry one.
        return licensePermanent;
    }

    /**
     * @return the expiryDate
     */
    public Date getExpiryDate()
    {
        return expiryDate;
    }

    /**
     * @return the daysToExpire
     */
    public int getDaysToExpire()
    {
        // Defaults to 0, which cannot be told apart from an explicit zero. It is stored, not
        // computed, so it goes stale unless set again.
        return daysToExpire;
    }

    /**
     * @param startDate
     *            the startDate to set
     */
    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    /**
     * @param licensePermanent
     *            the licensePermanent to set
     */
    public void setLicensePermanent(boolean licensePermanent)
    {
        this.licensePermanent = licensePermanent;
    }

    /**
     * @param expiryDate
     *            the expiryDate to set
     */
    public void setExpiryDate(Date expiryDate)
    {
        // Keeps the caller's Date object; mutating it afterwards changes this expiry too.
        this.expiryDate = expiryDate;
    }

    /**
     * @param daysToExpire
     *            the daysToExpire to set
     */
    public void setDaysToExpire(int daysToExpire)
    {
        this.daysToExpire = daysToExpire;
    }

}
