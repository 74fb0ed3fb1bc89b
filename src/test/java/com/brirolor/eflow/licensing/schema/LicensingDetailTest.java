/*
 * Round-trips a licence document through the JAXB classes of this package: unmarshal, marshal to
 * text, unmarshal that text, then check each value. Asserting on the second read means that a
 * field the marshaller drops or misnames fails the test, not only one the reader misses.
 */
package com.brirolor.eflow.licensing.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class LicensingDetailTest {

	/**
	 * Covers every nested level once: customer, product, licence key, status, constraint, allowed
	 * user, feature and customers-customer. It uses three different statuses, A, S and I, so the
	 * enum is checked each time.
	 */
	private static final String XML = "<licensingDetail xmlns=\"http://brirolor.com/eFlowLicense\">"
			+ "<efiCustomer id=\"C1\"><efiProduct id=\"P1\"><licenceKey>KEY-1</licenceKey>"
			+ "<licenseInfo><status>A</status><constraints><constraint name=\"seats\">5</constraint></constraints>"
			+ "<allowedUsers><user>ann</user></allowedUsers></licenseInfo>"
			+ "<licensableFeatures><licensableFeature id=\"F1\"><licenseInfo><status>S</status></licenseInfo>"
			+ "</licensableFeature></licensableFeatures>"
			+ "<customersCustomerLisensables><customersCustomer id=\"CC1\"><licenseInfo><status>I</status>"
			+ "</licenseInfo></customersCustomer></customersCustomerLisensables>"
			+ "</efiProduct></efiCustomer></licensingDetail>";

	@Test
	public void readsAndWritesALicenceDocument() throws Exception {
		// Built from the package name, which JAXB resolves through that package's ObjectFactory or
		// jaxb.index.
		JAXBContext context = JAXBContext.newInstance("com.brirolor.eflow.licensing.schema");
		LicensingDetail detail = (LicensingDetail) context.createUnmarshaller().unmarshal(new StringReader(XML));
		StringWriter out = new StringWriter();
		context.createMarshaller().marshal(detail, out);
		detail = (LicensingDetail) context.createUnmarshaller().unmarshal(new StringReader(out.toString()));

		LicensingDetail.EfiCustomer customer = detail.getEfiCustomer().get(0);
		LicensingDetail.EfiCustomer.EfiProduct product = customer.getEfiProduct().get(0);
		LicenseInfoType info = product.getLicenseInfo();
		assertEquals("C1", customer.getId());
		assertEquals("P1", product.getId());
		// The key and user elements map to objects holding their text, read through getValue.
		assertEquals("KEY-1", product.getLicenceKey().getValue());
		assertEquals(LicenceStatusType.A, info.getStatus());
		assertEquals("seats", info.getConstraints().getConstraint().get(0).getName());
		assertEquals("5", info.getConstraints().getConstraint().get(0).getValue());
		assertEquals("ann", info.getAllowedUsers().getUser().get(0).getValue());
		LicensableFeaturesType.LicensableFeature feature = product.getLicensableFeatures().getLicensableFeature().get(0);
		assertEquals("F1", feature.getId());
		assertEquals(LicenceStatusType.S, feature.getLicenseInfo().getStatus());
		assertEquals(LicenceStatusType.I, product.getCustomersCustomerLisensables().getCustomersCustomer().get(0)
				.getLicenseInfo().getStatus());
		// The constraint is expected without a prefix, so the marshaller must write the namespace
		// as the default one.
		assertTrue(out.toString().contains("<constraint name=\"seats\">5</constraint>"));
	}
}
