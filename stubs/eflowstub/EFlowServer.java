/*
 * A stand-in for the eFlow server, which cannot be had here: one eFlow (id eflow-1, name alpha,
 * version 4.2.17) answering the client's HTTP requests on 18080 and HTTPS on 18443, its
 * discovery by UDP on 7750, and an embedded ActiveMQ broker on tcp://localhost:61616. It keeps
 * its state in memory and serves the remote nodes of stubs/nodes.json.
 */
package eflowstub;

import com.brirolor.eflow.javaclient.api.eFlowClient;
import com.brirolor.eflow.javaclient.data.Prop;
import com.brirolor.eflow.javaclient.data.ProdProperties;
import com.brirolor.eflow.javaclient.data.RemoteEflowNode;
import com.brirolor.eflow.javaclient.data.SSOData;
import com.brirolor.eflow.javaclient.data.Topic;
import com.brirolor.eflow.javaclient.data.TopicWrapper;
import com.brirolor.eflow.javaclient.data.eFlowADMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.jms.Connection;
import javax.jms.Session;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQTopic;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class EFlowServer {

	public static final String ID = "eflow-1";
	public static final String NAME = "alpha";
	public static final String VERSION = "4.2.17";
	public static final String HOST = "localhost";
	public static final int HTTP_PORT = 18080;
	public static final int HTTPS_PORT = 18443;
	public static final int UDP_PORT = 7750;
	public static final String BROKER_URL = "tcp://localhost:61616";
	private static final String PASSWORD = "changeit";
	private static final long SSO_TTL_MS = 3600000L;

	private final boolean legacy;
	private final ObjectMapper mapper = new ObjectMapper();
	private final Set<String> authKeys = ConcurrentHashMap.newKeySet();
	private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());
	private final Map<String, ProdProperties> properties = new ConcurrentHashMap<String, ProdProperties>();
	private final Map<String, SSOData> tokens = new ConcurrentHashMap<String, SSOData>();
	private final Map<String, Long> tokenExpiry = new ConcurrentHashMap<String, Long>();
	private BrokerService broker;
	private HttpServer http;
	private HttpsServer https;
	private DatagramSocket udp;

	public EFlowServer(boolean legacy) {
		this.legacy = legacy;
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	public static void main(String[] args) throws Exception {
		new EFlowServer(Arrays.asList(args).contains("--legacy")).start();
		System.out.println("eFlow stand-in " + NAME + " (" + ID + ") on http://" + HOST + ":" + HTTP_PORT
				+ "/eflow, https port " + HTTPS_PORT + ", broker " + BROKER_URL + ", discovery udp " + UDP_PORT);
		Thread.currentThread().join();
	}

	public void start() throws Exception {
		broker = new BrokerService();
		broker.setBrokerName(ID);
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector(BROKER_URL);
		broker.start();
		broker.waitUntilStarted();

		http = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 0);
		https = HttpsServer.create(new InetSocketAddress(HOST, HTTPS_PORT), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", this::handle);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}

		udp = new DatagramSocket(UDP_PORT);
		Thread discovery = new Thread(this::discovery, "eFlow stand-in discovery");
		discovery.setDaemon(true);
		discovery.start();
	}

	public void stop() throws Exception {
		udp.close();
		http.stop(0);
		https.stop(0);
		broker.stop();
		broker.waitUntilStopped();
	}

	/** A self-signed key for localhost, made with the JDK's keytool. */
	private static SSLContext sslContext() throws Exception {
		File store = File.createTempFile("eflow-stand-in", ".p12");
		store.delete();
		store.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "eflow", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=" + HOST,
				"-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass",
				PASSWORD, "-keypass", PASSWORD).inheritIO().start();
		if (keytool.waitFor() != 0)
			throw new IllegalStateException("keytool failed");
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	private String announcement(String scheme, int port) throws Exception {
		eFlowADMessage ad = new eFlowADMessage();
		ad.message = BROKER_URL;
		ad.eflowId = ID;
		ad.eflowName = NAME;
		ad.httpUrl = scheme + "://" + HOST + ":" + port + "/eflow";
		ad.topics = topicList();
		return mapper.writeValueAsString(ad);
	}

	private static boolean isMe(String name) {
		return name == null || name.isEmpty() || ID.equals(name) || NAME.equals(name);
	}

	/** Answers a discovery datagram, empty or naming this eFlow, with the announcement. */
	private void discovery() {
		byte[] buff = new byte[0x1000];
		while (!udp.isClosed()) {
			try {
				DatagramPacket in = new DatagramPacket(buff, buff.length);
				udp.receive(in);
				if (isMe(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8).trim())) {
					byte[] out = announcement("http", HTTP_PORT).getBytes(StandardCharsets.UTF_8);
					udp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
				}
			} catch (SocketException e) {
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void handle(HttpExchange ex) {
		try {
			String scheme = ex.getLocalAddress().getPort() == HTTPS_PORT ? "https" : "http";
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String path = ex.getRequestURI().getPath();
			String url = scheme + "://" + HOST + ":" + ex.getLocalAddress().getPort() + ex.getRequestURI();
			switch (path) {
			case "/eflow/discover":
				if (isMe(q.get("name")))
					send(ex, 200, announcement(scheme, ex.getLocalAddress().getPort()));
				else
					send(ex, 404, "no eFlow " + q.get("name"));
				break;
			case "/eflow/register":
				String key = UUID.randomUUID().toString();
				authKeys.add(key);
				send(ex, 200, key);
				break;
			case "/eflow/topics/create":
				TopicWrapper wrapper = mapper.readValue(body, TopicWrapper.class);
				if (ok(ex, wrapper.getAuthKey())) {
					for (Topic t : wrapper.getTopics())
						topics.add(t.name);
					send(ex, 200, "OK");
				}
				break;
			case "/eflow/topics/delete":
				if (ok(ex, q.get("authkey"))) {
					topics.remove(q.get("topic"));
					broker.removeDestination(new ActiveMQTopic(ID + "." + q.get("topic")));
					send(ex, 200, "OK");
				}
				break;
			case "/eflow/subscriptions/delete":
				if (ok(ex, q.get("authkey")))
					send(ex, 200, unsubscribe(q.get("subscriber"), q.get("source"), q.get("topic")));
				break;
			case "/eflow/properties/set":
				if (ok(ex, q.get("authkey"))) {
					properties.put(q.get("key"), mapper.readValue(body, ProdProperties.class));
					send(ex, 200, "OK");
				}
				break;
			case "/eflow/properties/get":
				if ("guest".equals(q.get("authkey")) || ok(ex, q.get("authkey")))
					send(ex, 200, properties(q.get("key"), q.get("value"), q.get("prop")));
				break;
			case "/eflow/sso/token":
				SSOData login = mapper.readValue(body, SSOData.class);
				if (!authKeys.contains(String.valueOf(login.authkey))) {
					send(ex, 403, "Invalid auth key");
					break;
				}
				String token = UUID.randomUUID().toString();
				login.authkey = null;
				tokens.put(token, login);
				tokenExpiry.put(token, System.currentTimeMillis()
						+ (login.timetolivems == null ? SSO_TTL_MS : login.timetolivems));
				send(ex, 200, token);
				break;
			case "/eflow/sso/validate":
				if (valid(ex, q.get("token")))
					send(ex, 200, mapper.writeValueAsString(tokens.get(q.get("token"))));
				break;
			case "/eflow/nodes":
				if (valid(ex, q.get("sso")))
					send(ex, 200, nodes(q.get("role"), "true".equals(q.get("all"))));
				break;
			case "/eflow/topics":
				if (valid(ex, q.get("sso")))
					send(ex, 200, mapper.writeValueAsString(topicList()));
				break;
			case "/versions":
				if (legacy)
					send(ex, 404, "not found");
				else
					send(ex, 200, simpleResponse(url, versions()));
				break;
			case "/eflow/version":
				Map<String, Object> version = new HashMap<String, Object>();
				version.put("version", VERSION);
				version.put("buildnum", 17);
				send(ex, 200, mapper.writeValueAsString(version));
				break;
			case "/countrycodes":
				send(ex, 200, simpleResponse(url, countries(q.get("codes"))));
				break;
			case "/wbh":
				String payload = q.containsKey("launch") ? q.get("launch") : q.get("method");
				send(ex, 200, openPayload(payload));
				break;
			default:
				send(ex, 404, "not found");
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, e.toString());
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private boolean ok(HttpExchange ex, String authKey) throws Exception {
		if (authKey != null && authKeys.contains(authKey))
			return true;
		send(ex, 200, "Invalid auth key");
		return false;
	}

	private boolean valid(HttpExchange ex, String token) throws Exception {
		Long expiry = token == null ? null : tokenExpiry.get(token);
		if (expiry != null && expiry > System.currentTimeMillis())
			return true;
		send(ex, 403, "Invalid or expired token");
		return false;
	}

	private List<Topic> topicList() {
		List<Topic> list = new ArrayList<Topic>();
		synchronized (topics) {
			for (String name : topics) {
				Topic t = new Topic();
				t.name = name;
				list.add(t);
			}
		}
		return list;
	}

	/** Removes the durable subscription of client id subscriber named source.topic. */
	private String unsubscribe(String subscriber, String source, String topic) {
		String from = source == null || source.isEmpty() ? ID : source;
		Connection con = null;
		try {
			con = new ActiveMQConnectionFactory(BROKER_URL).createConnection();
			con.setClientID(subscriber);
			con.createSession(false, Session.AUTO_ACKNOWLEDGE).unsubscribe(from + "." + topic);
			return "OK";
		} catch (Exception e) {
			return "Failed to delete the subscription: " + e.getMessage();
		} finally {
			try {
				if (con != null)
					con.close();
			} catch (Exception ignored) {
			}
		}
	}

	private String properties(String key, String value, String propJson) throws Exception {
		ProdProperties stored = properties.get(key);
		if (stored == null)
			return "";
		Prop like = propJson == null || propJson.isEmpty() ? null : mapper.readValue(propJson, Prop.class);
		ProdProperties answer = new ProdProperties();
		answer.props = new ArrayList<Prop>();
		for (Prop p : stored.props) {
			if (value != null && !value.isEmpty() && !value.equals(p.name))
				continue;
			if (like != null && ((like.name != null && !like.name.equals(p.name))
					|| (like.value != null && !like.value.equals(p.value))))
				continue;
			answer.props.add(p);
		}
		return mapper.writeValueAsString(answer);
	}

	private String nodes(String role, boolean all) throws Exception {
		List<RemoteEflowNode> nodes = mapper.readValue(new File("stubs/nodes.json"),
				new TypeReference<List<RemoteEflowNode>>() {
				});
		List<RemoteEflowNode> found = new ArrayList<RemoteEflowNode>();
		for (RemoteEflowNode node : nodes)
			if (role == null || role.isEmpty() || role.equals(node.role))
				found.add(node);
		if (all)
			return mapper.writeValueAsString(found);
		return found.isEmpty() ? "" : mapper.writeValueAsString(found.get(0));
	}

	private static Map<String, Object> versions() {
		Map<String, Object> v = new HashMap<String, Object>();
		v.put("eflow", VERSION);
		v.put("build", 17);
		v.put("release", "4.2");
		return v;
	}

	private static Map<String, Object> countries(String codes) {
		Map<String, Object> names = new TreeMap<String, Object>();
		String[] list = codes == null || codes.isEmpty() ? Locale.getISOCountries() : codes.split(",");
		for (String code : list)
			names.put(code, new Locale("", code).getDisplayCountry(Locale.ENGLISH));
		return names;
	}

	private String simpleResponse(String url, Object content) throws Exception {
		Map<String, Object> r = new HashMap<String, Object>();
		r.put("status", "success");
		r.put("error", "false");
		r.put("code", 0);
		r.put("total", 0);
		r.put("message", url);
		r.put("content", content);
		return mapper.writeValueAsString(r);
	}

	/** Reads a workbench payload: URL-safe Base64 of AES/ECB with the client's key word. */
	private static String openPayload(String payload) throws Exception {
		Method word = eFlowClient.class.getDeclaredMethod("decrypt", int.class, int.class);
		word.setAccessible(true);
		byte[] hash = MessageDigest.getInstance("SHA-256")
				.digest(((String) word.invoke(null, -26628, 24101)).getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
		byte[] data = Base64.getMimeDecoder().decode(payload.replace('-', '+').replace('_', '/').replace(',', '='));
		return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
	}

	private static Map<String, String> query(String raw) throws Exception {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return q;
	}

	private static void send(HttpExchange ex, int code, String text) throws Exception {
		byte[] out = text.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		if (out.length > 0)
			ex.getResponseBody().write(out);
	}
}
