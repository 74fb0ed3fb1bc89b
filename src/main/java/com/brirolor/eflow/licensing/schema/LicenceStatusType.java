package com.brirolor.eflow.licensing.schema;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for licenceStatusType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="licenceStatusType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="A"/>
 *     &lt;enumeration value="I"/>
 *     &lt;enumeration value="S"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "licenceStatusType")
@XmlEnum
public enum LicenceStatusType {

    A,
    I,
    S;

    /**
     * The XML value is the constant name, so renaming a constant changes documents.
     */
    public String value() {
        return name();
    }

    /**
     * Matches the constant name exactly and is case-sensitive; an unknown string throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static LicenceStatusType fromValue(String v) {
        return valueOf(v);
    }

}
