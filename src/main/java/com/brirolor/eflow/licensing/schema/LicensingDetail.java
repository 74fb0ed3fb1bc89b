/*
 * JAXB maps the licensingDetail document onto nested static classes by field. The root holds
 * efiCustomer entries, each with an id attribute and efiProduct entries. Each product has an id, a
 * licence key, its LicenseInfoType, optional licensable features and an optional
 * customersCustomerLisensables block. That block lists customersCustomer entries, each with its
 * own id, licence info and features. Every repeated element is a list made lazily by its getter,
 * with no setter, while single elements have plain getters and setters.
 */
package com.brirolor.eflow.licensing.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for the licensingDetail root element: the customers, their products and the
 * products' customers.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"efiCustomer"})
@XmlRootElement(name = "licensingDetail")
public class LicensingDetail {

    // Holds the efiCustomer children in document order; e.g. <licensingDetail><efiCustomer
    // id="c1">…</efiCustomer></licensingDetail> yields one entry whose getId() is c1.
    @XmlElement(required = true)
    protected List<LicensingDetail.EfiCustomer> efiCustomer;

    // Returns the live list, never null.
    public List<LicensingDetail.EfiCustomer> getEfiCustomer() {
        if (efiCustomer == null) {
            // Made on first call, so a document built in code can be filled by adding to the
            // returned list.
            efiCustomer = new ArrayList<LicensingDetail.EfiCustomer>();
        }
        return this.efiCustomer;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"efiProduct"})
    public static class EfiCustomer {

        // One entry per efiProduct child, in document order.
        @XmlElement(required = true)
        protected List<LicensingDetail.EfiCustomer.EfiProduct> efiProduct;

        // The customer's id, taken from the id attribute and not from a child element.
        @XmlAttribute(name = "id", required = true)
        protected String id;

        // Returns the live list, never null.
        public List<LicensingDetail.EfiCustomer.EfiProduct> getEfiProduct() {
            // Made on first call, like the customer list.
            if (efiProduct == null) {
                efiProduct = new ArrayList<LicensingDetail.EfiCustomer.EfiProduct>();
            }
            return this.efiProduct;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        // propOrder fixes the child order when written: licenceKey, licenseInfo,
        // licensableFeatures, then customersCustomerLisensables.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"licenceKey", "licenseInfo", "licensableFeatures",
                "customersCustomerLisensables"})
        public static class EfiProduct {

            // Required; its text is reached through getLicenceKey().getValue().
            @XmlElement(required = true)
            protected LicensingDetail.EfiCustomer.EfiProduct.LicenceKey licenceKey;

            // Required; the same LicenseInfoType type is used again for each customersCustomer
            // entry.
            @XmlElement(required = true)
            protected LicenseInfoType licenseInfo;

            // Optional: null when the product has no licensableFeatures element.
            protected LicensableFeaturesType licensableFeatures;

            // Optional: null when the product lists no customers' customers, so callers must check
            // it before calling getCustomersCustomer.
            protected LicensingDetail.EfiCustomer.EfiProduct.CustomersCustomerLisensables customersCustomerLisensables;

            // The product's id attribute, separate from the id of the customer above it.
            @XmlAttribute(name = "id", required = true)
            protected String id;

            public LicensingDetail.EfiCustomer.EfiProduct.LicenceKey getLicenceKey() {
                return licenceKey;
            }

            public void setLicenceKey(LicensingDetail.EfiCustomer.EfiProduct.LicenceKey licenceKey) {
                this.licenceKey = licenceKey;
            }

            public LicenseInfoType getLicenseInfo() {
                return licenseInfo;
            }

            public void setLicenseInfo(LicenseInfoType licenseInfo) {
                this.licenseInfo = licenseInfo;
            }

            public LicensableFeaturesType getLicensableFeatures() {
                return licensableFeatures;
            }

            public void setLicensableFeatures(LicensableFeaturesType licensableFeatures) {
                this.licensableFeatures = licensableFeatures;
            }

            // Returns the wrapper, not the list; the entries are under getCustomersCustomer() on
            // it.
            public LicensingDetail.EfiCustomer.EfiProduct.CustomersCustomerLisensables getCustomersCustomerLisensables() {
                return customersCustomerLisensables;
            }

            public void setCustomersCustomerLisensables(
                    LicensingDetail.EfiCustomer.EfiProduct.CustomersCustomerLisensables customersCustomerLisensables) {
                this.customersCustomerLisensables = customersCustomerLisensables;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            // An anonymous type that only wraps the repeated customersCustomer children.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"customersCustomer"})
            public static class CustomersCustomerLisensables {

                // One entry per customersCustomer child, each with its own licence info and
                // features.
                protected List<LicensingDetail.EfiCustomer.EfiProduct.CustomersCustomerLisensables.CustomersCustomer> customersCustomer;

                // Returns the live list, never null.
                public List<LicensingDetail.EfiCustomer.EfiProduct.CustomersCustomerLisensables.CustomersCustomer> getCustomersCustomer() {
                    // Made on first call, like the other lists.
                    if (customersCustomer == null) {
                        customersCustomer = new ArrayList<LicensingDetail.EfiCustomer.EfiProduct.CustomersCustomerLisensables.CustomersCustomer>();
                    }
                    return this.customersCustomer;
                }

                // Has the same licenseInfo and licensableFeatures pair as a product, but no
                // licence key.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {"licenseInfo", "licensableFeatures"})
                public static class CustomersCustomer {

                    // Required, like the product's licenseInfo.
                    @XmlElement(required = true)
                    protected LicenseInfoType licenseInfo;

                    // Optional; null when absent.
                    protected LicensableFeaturesType licensableFeatures;

                    // The entry's id attribute.
                    @XmlAttribute(name = "id", required = true)
                    protected String id;

                    public LicenseInfoType getLicenseInfo() {
                        return licenseInfo;
                    }

                    public void setLicenseInfo(LicenseInfoType licenseInfo) {
                        this.licenseInfo = licenseInfo;
                    }

                    public LicensableFeaturesType getLicensableFeatures() {
                        return licensableFeatures;
                    }

                    public void setLicensableFeatures(LicensableFeaturesType licensableFeatures) {
                        this.licensableFeatures = licensableFeatures;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                }

            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"value"})
            public static class LicenceKey {

                // Holds the licenceKey element's whole text, e.g. <licenceKey>k</licenceKey> gives
                // k; no attributes are bound.
                @XmlValue
                protected String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

            }

        }

    }

}
