package com.brirolor.eflow.javaclient.licensing.data;

import java.util.Date;

/**
 * Holds an XML text for one efiCustId together with who last updated it and when; every field is
 * null until set.
 */
public class LicenseXmlVo
{
    private String efiCustId;
    private String xml;
    private String versionNo;
    private Date lastUpdatedOn;
    private String lastUpdatedBy;

    /**
     * @return the efiCustId
     */
    public String getEfiCustId()
    {
        return efiCustId;
    }

    /**
     * @param efiCustId
     *            the efiCustId to set
     */
    public void setEfiCustId(String efiCustId)
    {
        this.efiCustId = efiCustId;
    }

    /**
     * @return the xml
     */
    public String getXml()
    {
        return xml;
    }

    /**
     * @param xml
     *            the xml to set
     */
    public void setXml(String xml)
    {
        this.xml = xml;
    }

    /**
     * @return the versionNo
     */
    public String getVersionNo()
    {
        // Kept as text, so ordering by it is by characters: "10" sorts before "9".
        return versionNo;
    }

    /**
     * @param versionNo
     *            the versionNo to set
     */
    public void setVersionNo(String versionNo)
    {
        this.versionNo = versionNo;
    }

    /**
     * @return the lastUpdatedOn
     */
    public Date getLastUpdatedOn()
    {
        return lastUpdatedOn;
    }

    /**
     * @param lastUpdatedOn
     *            the lastUpdatedOn to set
     */
    public void setLastUpdatedOn(Date lastUpdatedOn)
    {
        // Keeps the caller's Date object, so later changes to it change this record too.
        this.lastUpdatedOn = lastUpdatedOn;
    }

    /**
     * @return the lastUpdatedBy
     */
    public String getLastUpdatedBy()
    {
        return lastUpdatedBy;
    }

    /**
     * @param lastUpdatedBy
     *            the lastUpdatedBy to set
     */
    public void setLastUpdatedBy(String lastUpdatedBy)
    {
        this.lastUpdatedBy = lastUpdatedBy;
    }

}
