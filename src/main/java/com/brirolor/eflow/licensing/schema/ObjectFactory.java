package com.brirolor.eflow.licensing.schema;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.brirolor.eflow.licensing.schema package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content can
 * consist of schema derived interfaces and classes representing the binding of schema
 * type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.brirolor.eflow.licensing.schema
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link LicensingDetail }
     * 
     */
    public LicensingDetail createLicensingDetail() {
        // Every factory method returns a new, empty instance with all fields unset. JAXB finds
        // this class through @XmlRegistry when a context is built from the package name.
        return new LicensingDetail();
    }

    /**
     * Create an instance of {@link LicenseInfoType }
     * 
     */
    public LicenseInfoType createLicenseInfoType() {
        return new LicenseInfoType();
    }

    /**
     * Create an instance of {@link LicenseInfoType.Constraints }
     * 
     */
    public LicenseInfoType.Constraints createLicenseInfoTypeConstraints() {
        // Nested types get one method each. The method name joins the enclosing class names, so
        // moving or renaming a nested class means changing the method name too.
        return new LicenseInfoType.Constraints();
    }

    /**
     * Create an instance of {@link LicenseInfoType.AllowedUsers }
     * 
     */
    public LicenseInfoType.AllowedUsers createLicenseInfoTypeAllowedUsers() {
        return new LicenseInfoType.AllowedUsers();
    }

    /**
     * Create an instance of {@link LicensableFeaturesType }
     * 
     */
    public LicensableFeaturesType createLicensableFeaturesType() {
        return new LicensableFeaturesType();
    }

    /**
     * Create an instance of {@link LicensingDetail.EfiCustomer }
     * 
     */
    public LicensingDetail.EfiCustomer createLicensingDetailEfiCustomer() {
        return new LicensingDetail.EfiCustomer();
    }

    /**
     * Create an instance of {@link LicensingDetail.EfiCustomer.EfiProduct }
     * 
     */
    public LicensingDetail.EfiCustomer.EfiProduct createLicensingDetailEfiCustomerEfiProduct() {
        // This type sits three levels deep: a product inside a customer inside LicensingDetail.
        // Callers must attach it to its parent list themselves.
        return new LicensingDetail.EfiCustomer.EfiProduct();
    }

    /**
     * Create an instance of {@link LicensingDetail.EfiCustomer.EfiProduct.CustomersCustomerLisensables }
     * 
     */
    public LicensingDetail.EfiCustomer.EfiProduct.CustomersCustomerLisensables createLicensingDetailEfiCustomerEfiProductCustomersCustomerLisensables() {
        return new LicensingDetail.EfiCustomer.EfiProduct.CustomersCustomerLisensables();
    }

    /**
     * Create an instance of {@link LicenseInfoType.Constraints.Constraint }
     * 
     */
    public LicenseInfoType.Constraints.Constraint createLicenseInfoTypeConstraintsConstraint() {
        // A new constraint is not added to any Constraints list until the caller adds it.
        return new LicenseInfoType.Constraints.Constraint();
    }

    /**
     * Create an instance of {@link LicenseInfoType.AllowedUsers.User }
     * 
     */
    public LicenseInfoType.AllowedUsers.User createLicenseInfoTypeAllowedUsersUser() {
        return new LicenseInfoType.AllowedUsers.User();
    }

    /**
     * Create an instance of {@link LicensableFeaturesType.LicensableFeature }
     * 
     */
    public LicensableFeaturesType.LicensableFeature createLicensableFeaturesTypeLicensableFeature() {
        return new LicensableFeaturesType.LicensableFeature();
    }

    /**
     * Create an instance of {@link LicensingDetail.EfiCustomer.EfiProduct.LicenceKey }
     * 
     */
    public LicensingDetail.EfiCustomer.EfiProduct.LicenceKey createLicensingDetailEfiCustomerEfiProductLicenceKey() {
        return new LicensingDetail.EfiCustomer.EfiProduct.LicenceKey();
    }

    /**
     * Create an instance of {@link LicensingDetail.EfiCustomer.EfiProduct.CustomersCustomerLisensables.CustomersCustomer }
     * 
     */
    public LicensingDetail.EfiCustomer.EfiProduct.CustomersCustomerLisensables.CustomersCustomer createLicensingDetailEfiCustomerEfiProductCustomersCustomerLisensablesCustomersCustomer() {
        // If another schema type is added to this package, it needs a matching create method here
        // so that a context built from the package can reach it.
        return new LicensingDetail.EfiCustomer.EfiProduct.CustomersCustomerLisensables.CustomersCustomer();
    }

}
