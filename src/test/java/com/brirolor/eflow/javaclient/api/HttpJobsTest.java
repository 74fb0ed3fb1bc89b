/*
 * Runs eFlowClient's HTTP calls against one EFlowServer started for the whole class on fixed local
 * ports, 18080 for HTTP and 18443 for HTTPS. Helpers build Topic and Prop values, register an app
 * for an auth key, and trade a fresh key for the SSO token that the node and remote topic queries
 * require. The server is static, so keys, topics and properties pile up across tests. JUnit gives
 * each test method a new instance, and so a new client.
 */
package com.brirolor.eflow.javaclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brirolor.eflow.javaclient.data.ApiStatus;
import com.brirolor.eflow.javaclient.data.ProdProperties;
import com.brirolor.eflow.javaclient.data.Prop;
import com.brirolor.eflow.javaclient.data.RemoteEflowNode;
import com.brirolor.eflow.javaclient.data.Topic;
import com.brirolor.eflow.javaclient.data.eFlowAddress;
import com.brirolor.eflow.javaclient.exception.eFlowException;

import eflowstub.EFlowServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HttpJobsTest {

	private static EFlowServer server;
	private final eFlowClient client = new eFlowClient();

	@BeforeClass
	public static void startServer() throws Exception {
		server = new EFlowServer(false);
		server.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	static Topic topic(String name) {
		Topic t = new Topic();
		t.name = name;
		return t;
	}

	static Prop prop(String name, String value) {
		Prop p = new Prop();
		p.name = name;
		p.value = value;
		return p;
	}

	/**
	 * Uses a plain HttpURLConnection with the JVM's default SSL settings, not the client's.
	 * getInputStream throws IOException on an error status and FileNotFoundException on 404.
	 */
	static String post(String url) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod("POST");
		return new String(con.getInputStream().readAllBytes(), "UTF-8");
	}

	private String register() throws Exception {
		return client.Register("app", "UTF-8", client.FindEFlowByIp("localhost", 18080));
	}

	/**
	 * Registers anew for each token. The server stores the login without its auth key and honours
	 * the token for an hour unless the login carries a time to live.
	 */
	private String ssoToken() throws Exception {
		return client.GetSSOToken(client.FindEFlowByIp("localhost", 18080), register(), "ann", "acme", "plant1",
				"admin", "p1", "p2", "p3");
	}

	@Test
	public void findEFlowByIpFillsTheAddressAndNotifies() {
		List<ApiStatus> statuses = new ArrayList<ApiStatus>();
		client.enableNotifications(statuses::add);
		eFlowAddress eFlow = client.FindEFlowByIp("localhost", 18080);
		assertEquals(EFlowServer.ID, eFlow.getId());
		assertEquals(EFlowServer.NAME, eFlow.getName());
		assertEquals("http://localhost:18080/eflow", eFlow.getHttp());
		assertEquals(EFlowServer.BROKER_URL, eFlow.getUrl());
		assertNotNull(eFlow.getTopics());
		assertEquals(2, statuses.size());
		// The name "nobody" is neither the server's id nor its name, so the server answers 404,
		// which HttpURLConnection reports as FileNotFoundException. The lookup gives null and adds
		// statuses 2 and 3.
		assertNull(client.FindEFlowByIp("localhost", 18080, "nobody"));
		assertEquals(4, statuses.size());
		assertEquals(statuses.get(0).status, statuses.get(2).status);
		ApiStatus failed = statuses.get(3);
		assertNotEquals(statuses.get(1).status, failed.status);
		assertTrue(failed.message.contains("FileNotFoundException"));
		assertEquals(EFlowServer.ID, client.FindEFlowByIp("localhost", 18080, EFlowServer.NAME).getId());
	}

	@Test
	public void findEFlowByIpOverHttps() throws IOException {
		// The server's certificate is self-signed and made at startup, so HTTPS only works once
		// certificate issues are ignored.
		client.Secured(true);
		client.ignoreCertIssue();
		eFlowAddress eFlow = client.FindEFlowByIp("localhost", 18443);
		assertEquals("https://localhost:18443/eflow", eFlow.getHttp());
		assertEquals(EFlowServer.ID, eFlow.getId());
		// An empty name matches the eFlow, so only the handshake can fail here. This shows the
		// client's leniency stays out of connections it did not open.
		try {
			post("https://localhost:18443/eflow/discover?name=");
			fail("other HTTPS connections must still check the certificate");
		} catch (SSLHandshakeException e) {
		}
	}

	@Test
	public void registerThenCreateTopics() throws Exception {
		eFlowAddress eFlow = client.FindEFlowByIp("localhost", 18080);
		String key = client.Register("app", "UTF-8", eFlow);
		client.createTopics(eFlow, Arrays.asList(topic("orders")), key);
		assertTrue(client.GetRemoteTopics("localhost", 18080, ssoToken(), "app", 5).stream()
				.anyMatch(t -> t.name.equals("orders")));
		try {
			// With an unknown key the server still answers 200, with the text Invalid auth key as
			// its body, yet an eFlowException is expected.
			client.createTopics(eFlow, Arrays.asList(topic("other")), "wrong-key");
			fail();
		} catch (eFlowException e) {
		}
		assertNull(client.Register("app", "UTF-8", null));
	}

	@Test
	public void sendAndGetProperties() throws Exception {
		String key = register();
		ProdProperties props = new ProdProperties();
		props.props = Arrays.asList(prop("a", "1"), prop("b", "2"), prop("c", "1"));
		client.SendProperties("localhost", 18080, "P1", props, key);

		assertEquals(3, client.GetProperties("localhost", 18080, "P1").props.size());
		assertEquals("2", client.GetProperties("localhost", 18080, "P1", "b").props.get(0).value);
		// A Prop with a null name matches on value alone: a=1 and c=1 pass, b=2 does not, and the
		// stored order gives a then c.
		List<Prop> ones = client.GetProperties("http://localhost:18080/eflow", "P1", null, prop(null, "1"), key).props;
		assertEquals(Arrays.asList("a", "c"), Arrays.asList(ones.get(0).name, ones.get(1).name));
		// Nothing is stored under none, so the server sends an empty body and the client gives
		// null.
		assertNull(client.GetProperties("localhost", 18080, "none"));
		try {
			client.SendProperties("localhost", 18080, "P2", props, "wrong-key");
			fail();
		} catch (eFlowException e) {
		}
	}

	@Test
	public void ssoTokenValidates() throws Exception {
		String token = ssoToken();
		Map<?, ?> login = new ObjectMapper().readValue(
				client.ValidateSSOToken(client.FindEFlowByIp("localhost", 18080), token, 0), Map.class);
		assertEquals("ann", login.get("loginid"));
		assertEquals("plant1", login.get("plant"));
		assertNull(login.get("authkey"));
		try {
			// An unknown token gets 403, which HttpURLConnection raises as IOException.
			client.ValidateSSOToken("localhost", 18080, "made-up");
			fail();
		} catch (IOException e) {
		}
		try {
			client.GetSSOToken("localhost", 18080, "wrong-key", "ann", null, null, null, null, null, null);
			fail();
		} catch (IOException e) {
		}
	}

	@Test
	public void remoteNodesByRole() throws Exception {
		String token = ssoToken();
		// The counts come from stubs/nodes.json, which the server rereads on each request from the
		// working directory. An empty role matches every node.
		assertEquals(3, client.GetRemoteNodes("localhost", 18080, token, "").size());
		List<RemoteEflowNode> archives = client.GetRemoteNodes("localhost", 18080, token, "archive");
		assertEquals("node-3", archives.get(0).id);
		assertEquals(1, archives.size());
		// For a single node the server returns only the first one with the role, in file order.
		// When no node has the role it sends an empty body, hence null below.
		assertEquals("node-1", client.findRemoteNode("localhost", 18080, token, "peer").id);
		assertNull(client.findRemoteNode("localhost", 18080, token, "none"));
		try {
			client.GetRemoteNodes("localhost", 18080, "made-up", "");
			fail();
		} catch (IOException e) {
		}
	}

	@Test
	public void versionsAndCountryCodes() throws Exception {
		eFlowAddress eFlow = client.FindEFlowByIp("localhost", 18080);
		assertEquals(EFlowServer.VERSION, ((Map<?, ?>) client.GetVersions(eFlow).get("content")).get("eflow"));
		// The server names each requested code in English and returns only those codes, so US,DE
		// gives exactly two entries.
		Map<?, ?> countries = (Map<?, ?>) client.GetCountryCodes(eFlow, "US,DE").get("content");
		assertEquals("Germany", countries.get("DE"));
		assertEquals("United States", countries.get("US"));
		assertEquals(2, countries.size());
	}

	@Test
	public void workbenchUrls() throws Exception {
		String url = client.GetWorkbenchURL("http://localhost:18080", "prod", "bob", "sess-1", "acme", "admin",
				"bobby", "dark", "all", "blue", "pdf", "p1", "p2", 3, false, true, null);
		// The user parameter is expected to be system here, not the bob passed in.
		assertTrue(url, url.startsWith("http://localhost:18080/wbh?target=launch&user=system&theme=dark&launch="));
		Map<?, ?> launch = new ObjectMapper().readValue(post(url), Map.class);
		assertTrue(launch.values().containsAll(Arrays.asList("sess-1", "acme", "admin", "bobby", "prod")));

		url = client.GetWBMethodURL("http://localhost:18080/wbh", "approve", "prod", "bob", "acme", "admin",
				"<a x=\"1\">\n\t<b/>\n</a>", 42);
		assertTrue(url, url.startsWith("http://localhost:18080/wbh?target=prod&user=bob&method="));
		Map<?, ?> method = new ObjectMapper().readValue(post(url), Map.class);
		assertTrue(method.values().containsAll(Arrays.asList(42, "approve", "acme", "admin")));
		String xml = method.values().stream().filter(v -> String.valueOf(v).contains("<b/>")).findFirst().get()
				.toString();
		assertFalse(xml, xml.contains("\n") || xml.contains("\t"));
	}

	@Test
	public void testeFlowReportsTheEFlowFoundAndThePortWithNone() {
		List<String> messages = client.testeFlow("localhost", 18080);
		assertTrue(messages.stream().anyMatch(m -> m.contains("18080")));
		assertTrue(messages.stream().anyMatch(m -> m.contains(EFlowServer.VERSION)));
		// The second-to-last line must mention 18081, the port after the HTTP port, where nothing
		// listens in this test.
		assertTrue(messages.get(messages.size() - 2).contains("18081"));
	}
}
