/*
 * A plain bean bundling a product's id and name with its License and the list of customer
 * companies it is licensed to. Every field starts null, and the accessors only read or replace
 * references, so nothing is copied or checked.
 */
package com.brirolor.eflow.javaclient.licensing.data;

import java.util.List;

/**
 * Data object for a Product License
 */
public class ProductLicense
{
    /** The product id */
    private String productId;

    /** The product name */
    private String productName;

    /** The license data */
    private License license;

    /** The customer companies the product is licensed to */
    private List<CustomerCompany> customerCompanies;

    /**
     * @return the productId
     */
    public String getProductId()
    {
        return productId;
    }

    /**
     * @return the productName
     */
    public String getProductName()
    {
        return productName;
    }

    /**
     * @return the license
     */
    public License getLicense()
    {
        return license;
    }

    /**
     * @return the customerCompanies
     */
    public List<CustomerCompany> getCustomerCompanies()
    {
        // May return null when no list was set.
        return customerCompanies;
    }

    /**
     * @param productId
     *            the productId to set
     */
    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    /**
     * @param productName
     *            the productName to set
     */
    public void setProductName(String productName)
    {
        this.productName = productName;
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
     * @param customerCompanies
     *            the customerCompanies to set
     */
    public void setCustomerCompanies(List<CustomerCompany> customerCompanies)
    {
        // The given list itself is stored, so later changes made through the caller's reference
        // show up in getCustomerCompanies.
        this.customerCompanies = customerCompanies;
    }

}
