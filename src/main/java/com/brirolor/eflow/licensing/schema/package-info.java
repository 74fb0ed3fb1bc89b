/**
 * Places the package's bound types in the eFlowLicense namespace with qualified element names.
 */
@XmlSchema(namespace = "http://brirolor.com/eFlowLicense", elementFormDefault = XmlNsForm.QUALIFIED)
package com.brirolor.eflow.licensing.schema;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
