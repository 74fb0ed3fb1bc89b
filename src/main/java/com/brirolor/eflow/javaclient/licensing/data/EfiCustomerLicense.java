package com.brirolor.eflow.javaclient.licensing.data;

import java.util.List;

/**
 * Data object for the Customer License
 */
public class EfiCustomerLicense
{
    /** The EFI customer id **/
    private String efiCustomerId;

    /** The EFI Customer Name. */
    private String efiCustomerName;

    /** The license data */
    License license;

    /** The list of product licenses */
    List<ProductLicense> licensedProducts;

    /**
     * @return the licensedProducts
     */
    public List<ProductLicense> getLicensedProducts()
    {
        // Returns the list given to setLicensedProducts, not a copy, or null until set; changes
        // made through it alter this license.
        return licensedProducts;
    }

    /**
     * @return the efiCustomerId
     */
    public String getEfiCustomerId()
    {
        return efiCustomerId;
    }

    /**
     * @return the efiCustomerName
     */
    public String getEfiCustomerName()
    {
        return efiCustomerName;
    }

    /**
     * @return the license
     */
    public License getLicense()
    {
        // Null until set; being package-private, the field can also be replaced by other classes
        // in this package without setLicense.
        return license;
    }

    /**
     * @param efiCustomerId
     *            the efiCustomerId to set
     */
    public void setEfiCustomerId(String efiCustomerId)
    {
        this.efiCustomerId = efiCustomerId;
    }

    /**
     * @param efiCustomerName
     *            the efiCustomerName to set
     */
    public void setEfiCustomerName(String efiCustomerName)
    {
        this.efiCustomerName = efiCustomerName;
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
     * @param licensedProducts
     *            the licensedProducts to set
     */
    public void setLicensedProducts(List<ProductLicense> licensedProducts)
    {
        // Stores the caller's list by reference; later edits to it show through
        // getLicensedProducts.
        this.licensedProducts = licensedProducts;
    }

}
