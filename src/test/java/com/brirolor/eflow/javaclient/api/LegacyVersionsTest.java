/*
 * Starts an EFlowServer in legacy mode, where /versions answers 404. It expects GetVersions to
 * fall back to /eflow/version and wrap that reply in a success map whose message is the URL
 * called.
 */
package com.brirolor.eflow.javaclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eflowstub.EFlowServer;

import java.util.Map;

import org.junit.Test;

public class LegacyVersionsTest {

	@Test
	public void versionsFallBackToTheLegacyVersionCall() throws Exception {
		EFlowServer server = new EFlowServer(true);
		server.start();
		try {
			eFlowClient client = new eFlowClient();
			Map<String, Object> versions = client.GetVersions(client.FindEFlowByIp("localhost", 18080));
			Map<?, ?> content = (Map<?, ?>) versions.get("content");
			assertEquals("success", versions.get("status"));
			assertTrue(String.valueOf(versions.get("message")).endsWith("/eflow/version"));
			assertEquals(EFlowServer.VERSION, content.get("version"));
			// 17 is the build number that the /eflow/version call reports.
			assertTrue(content.containsValue(17));
		} finally {
			server.stop();
		}
	}
}
