/*
 * JAXB binds this type to a licenseInfoType element by its fields, writing and reading status,
 * constraints and allowedUsers in that order. Constraints and AllowedUsers are anonymous nested
 * types, each wrapping a repeated child element. Constraint entries carry a required name
 * attribute with their text as value; user entries carry only text. Both lists are made lazily by
 * their getters and have no setters, so callers add to them through the returned list.
 */
package com.brirolor.eflow.licensing.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for licenseInfoType complex type: a status, its constraints and its allowed users.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "licenseInfoType", propOrder = {"status", "constraints", "allowedUsers"})
public class LicenseInfoType {

    // The only element marked required here; constraints and allowedUsers may be left out and then
    // stay null.
    @XmlElement(required = true)
    protected LicenceStatusType status;

    protected LicenseInfoType.Constraints constraints;

    protected LicenseInfoType.AllowedUsers allowedUsers;

    public LicenceStatusType getStatus() {
        return status;
    }

    public void setStatus(LicenceStatusType status) {
        this.status = status;
    }

    public LicenseInfoType.Constraints getConstraints() {
        return constraints;
    }

    public void setConstraints(LicenseInfoType.Constraints constraints) {
        this.constraints = constraints;
    }

    public LicenseInfoType.AllowedUsers getAllowedUsers() {
        return allowedUsers;
    }

    public void setAllowedUsers(LicenseInfoType.AllowedUsers allowedUsers) {
        this.allowedUsers = allowedUsers;
    }

    // name = "" makes this an anonymous type local to the constraints element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"constraint"})
    public static class Constraints {

        protected List<LicenseInfoType.Constraints.Constraint> constraint;

        // Returns the live list, never null.
        public List<LicenseInfoType.Constraints.Constraint> getConstraint() {
            if (constraint == null) {
                // Made on first call, so a freshly built instance gets an empty list to add to.
                constraint = new ArrayList<LicenseInfoType.Constraints.Constraint>();
            }
            return this.constraint;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"value"})
        public static class Constraint {

            // Holds the element's text: <constraint name="a">b</constraint> gives name a and value
            // b.
            @XmlValue
            protected String value;

            @XmlAttribute(name = "name", required = true)
            protected String name;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"user"})
    public static class AllowedUsers {

        protected List<LicenseInfoType.AllowedUsers.User> user;

        // Returns the live list, never null.
        public List<LicenseInfoType.AllowedUsers.User> getUser() {
            if (user == null) {
                // Made on first call, like the constraint list.
                user = new ArrayList<LicenseInfoType.AllowedUsers.User>();
            }
            return this.user;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"value"})
        public static class User {

            // Holds the text of one user element, e.g. <user>u1</user> gives value u1.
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
