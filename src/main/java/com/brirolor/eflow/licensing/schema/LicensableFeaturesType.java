/*
 * Binds an XML list of licensable features for JAXB field access: the outer type holds the list,
 * and each nested entry pairs a required id attribute with a required licence-info element. The
 * list is created lazily on first get, and callers add entries through that returned list, since
 * there is no setter.
 */
package com.brirolor.eflow.licensing.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for licensableFeaturesType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "licensableFeaturesType", propOrder = {"licensableFeature"})
public class LicensableFeaturesType {

    // Stays null until the getter or unmarshalling fills it; required = true only describes the
    // schema and is not checked in this class.
    @XmlElement(required = true)
    protected List<LicensableFeaturesType.LicensableFeature> licensableFeature;

    public List<LicensableFeaturesType.LicensableFeature> getLicensableFeature() {
        
        // An empty list is created once and kept, so later calls return the same instance.
        if (licensableFeature == null) {
            licensableFeature = new ArrayList<LicensableFeaturesType.LicensableFeature>();
        }
        
        return this.licensableFeature;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"licenseInfo"})
    public static class LicensableFeature {

        @XmlElement(required = true)
        protected LicenseInfoType licenseInfo;
        
        // Read from the entry's id attribute, not from a child element.
        @XmlAttribute(name = "id", required = true)
        protected String id;

        public LicensableFeature() {
        }

        public LicenseInfoType getLicenseInfo() {
            return licenseInfo;
        }

        public void setLicenseInfo(LicenseInfoType licenseInfo) {
            this.licenseInfo = licenseInfo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

}
