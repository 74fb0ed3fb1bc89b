package com.brirolor.eflow.javaclient.api;

import com.brirolor.eflow.crypto.PayloadCipher;
import com.brirolor.eflow.javaclient.eFlowDiscovery;
import com.brirolor.eflow.javaclient.data.ApiStatus;
import com.brirolor.eflow.javaclient.data.ProdProperties;
import com.brirolor.eflow.javaclient.data.Prop;
import com.brirolor.eflow.javaclient.data.RemoteEflowNode;
import com.brirolor.eflow.javaclient.data.SSOData;
import com.brirolor.eflow.javaclient.data.Topic;
import com.brirolor.eflow.javaclient.data.TopicWrapper;
import com.brirolor.eflow.javaclient.data.eFlowADMessage;
import com.brirolor.eflow.javaclient.data.eFlowAddress;
import com.brirolor.eflow.javaclient.data.eFlowMessage;
import com.brirolor.eflow.javaclient.exception.eFlowException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * The Class eFlowClient is the main interface to java client Api. It provides
 * the access to send text messages to any eFlow, be notified by remote
 * eFlow(s), and perform subscription.
 */
public class eFlowClient {

	/** The Constant SUCCESS. */
	public static int SUCCESS = 0;

	/** The Constant NOEFLOWFOUND. */
	public static int NOEFLOWFOUND = -1;

	/** The Constant FAILED_TO_SEND. */
	public static int FAILED_TO_SEND = -2;

	/** The Constant FAILED_TO_SUBSCRIBE. */
	public static int FAILED_TO_SUBSCRIBE = -3;

	/** The Constant FAILED_TO_RECEIVE. */
	public static int FAILED_TO_RECEIVE = -4;

	/** The receiver. */
	private Map<String, MessageReceiver> receiver = new HashMap<String, MessageReceiver>();

	/** The protocol. */
	private String protocol = decrypt(-26675, 10892);

	/** The listener. */
	private eFlowNotificationListener listener;

	/** The socket factory of this client's HTTPS connections after ignoreCertIssue. */
	private SSLSocketFactory sslSocketFactory;

	private static String URL_JSON;
	private static String WBLaunchJSON;
	private static String WBMethodJSON;

	public static boolean b;

	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	/*
	 * Unpacks the masked string tables used by decrypt. After the first entry
	 * every entry of a table is preceded by its length.
	 */
	static {
		String[] strings = new String[83];
		int count = 0;
		String packed = "+\u00E6O#\u001AYRQ\u0001r\u0007\u0016\u0098\u00D1\u00E3\u0083\u00B2F\u0007\u00EC2\\\u00AB\u009DQ\u0099&z\u0016\u0087\u00AC\u00B9\u0015\u00E9\u00F9\u00A8\u00F79\u00B7\u00AD5\u00A4\u00D8v\u00DE\u00B1\u00CC\u007F\u00BB,\u00EDh\u00A9X\"IV\u00F0\u00A3\u0011AUZ\u00FA\u00A2\u001E\u00B27\u00C8EV7\u008Fw\u00E4\u00A7A\r8\u00E2\u00FE\u00A0\u0082$\u0017\u009A\u00BF\u000E\u00C3\u00E9\u00F3\u00CF\u00ED\u00F0\u00FA\u00B8\u0007\u00FA.\u00F87\u0099&\u0095%LuA\u00C0a\u0098\u00F2H\u00CB\u00C1Uq \u00ED\u0015\u00C3@\u00BDw\u00A0\u00A767\\\u000B\u009F4\u00E4\u00C4\u008EA\u00B8'0\u0080='\u0007\u0006J'\u009E?\u00CD\u0096\u0004#w\u0000T\u0005<\u00AAO\u00D8\u00AC\u000C@n\u00E1*Z\u00EC)\u00E2\u009F\u0002\\z\u0006\u001DPC\u0012\\,)\u008A\u00CA\u00997zf\u0091\u0097\u00A7:\u00D8\u000E\u0091\u0002#)\u0086\u0015\u00AF\u00B5\u00BC\u0094T\u0002a\u0008\u00B9\u00FF\u00FAv\u00F8p\u009E\u0005\u0091<\u00A1\u0006\u00D2\u00B6)\u0005l\u008F[\u00EA\u00F6\u0008S\u00BF\u00A8u|Iq\u00B7\u0016^\u0089\u0003_)k\u00FB6\u00EA\u000Eq\u0088\u00A4\u00D2\u0085$RA5?\u00EF\u00C5\u0004^U\u00B7h\u0008\u0091\u001D\u00E6c%\u0087\u00D7\u00B0\u0005j\u00C1\u00DB\u009C\u0017\u0003w-x\u0005\u0099\u00A8\u00E7\u00AE\u0099\u0016\u00C6\u0082\u00ED\u0096V\u00E9\u00BD\u00FA\u0092\u00E5\u00B8\u00F1\u00E46\u0088?]e\u00D4F\u00E5\u00B4\u0007\u00BF$\u0017]\u00D6q\u00A22\u000BQW\u00CAt\u0084dz\u00C3~\u00D9A\u00C1\u009B\u0008@\u00C1t#\u0018\u00B9\u00E5\u00EC\u001B\u0018\u00932\u0013\u00B9\u00D4\u00F8\u009A\u0080r\u008A\u009EC\u00EA\u001D\u009C\u0006\u009DQ\u00A6c\u0009\u00951\u00F4\u00D2\u0007\u0083qM\u00CA\u00FAQ\u00FB\u0004\u00F0\u00B4\u00189\u0006\u00C6\u009F\u00DB\u0099\u00D0\u0016?$L\u008E\u00D3zB(\u00B8(c\u00E0uj!M\u00EBQ4Y\u00E6\u00E30\u0007\u00C8\u0099\u008EKT\u00BF\u0016;\u009A\u0080`\u00F0\u00FC(\u00E7\u00EE\u001E+\u0094\u00D8\u00AC\u0091\u001E\u00125\u0096\u0007\u001F\u00BC\u00EF\u0095D%\u00DE\u0011\u00F22\u0098W\u00FF#nM\u000E\u008C\u00AA2\u0095\u0015\u00D0r\u0007\u0002e*v\u0084\u00CA.\u0011\u00DA\u0097\\\r\u00E6\u0096\u00FB\u0013\u001Aq[\u00C4\\\u00BFJ\u0092\u0009\u0094\u0004\u00A7s\u0009\u0088\u00CB\u00AE4\u001BTo\u0000\u0084\u00F2\u00A7;\u00DCB,\u00F1\u0017\u00FF\u00C3\u00C8\u008E\"\u0088\u00DBD\u00FB\u0081D\u00C2\u00F7xq\u000E\u0083\u0088\u00B8\u00B8Rp0u\u0081\u009D\u001B {C\u000B%\u00CFlP\u00C8\u001Aj\u00BC\u00FC\u0016h\u0005\u001B\u00C2\u00E0\u00B8r\u0005\u00FF\u00A0\u0003.\u0093\u0002D\u00C1\u0003\u00AF\u0091\u00F5\u0017\u000C/\u00B2C:\u001BM\u009C\u0010\\\u00C2\u0019\u00B7\u0005g\u00E1\u0081\u0016F\u0091\u00D2>\u008D\u00050\u0097,\rv\u0004\u009A \u0096\u00BD4/\u00C1&\u001D\u00AF\u00005S\u00C4\u00BA\u0085\u001B5\u0009h\u00E0\u009F\u00A2\u00B1[\u00C5+\u00A5\u00E1[\u0093N\u00C7\u00CE\u0007\u00B4\u00D7\u00B1;Sto`q\u00E7\u0018\u0096[U\u00A1\u008FwR.A\u00F0\u00AC\u0003\u0002\u0087@\u0009)H\u00E7\u008B\u0095\u0096LL\u0016\u0004\u0098\u00AC\u00D6,\u001E\u00B8/\u00DF\u008B\u00B2\u00F1\u0088e\u0084d\u00BC\u00C5\u001D{\u00B2\u0011\u00B4\u00E7\u00E9\u00EBt_MkD4\u00D1\u0017\u00B9\u00BC\u0006KB\u0090#y\u001D\u0002>\u00E8\u0001\u00A4\u0006\u00E2^\u00A0=\u00A8\u00E1\u0019\u008B9\u00FBN\u008D\u00FE\u00D4\u00F7\u00BFI^\u00AC\u0013Dk\u00CE\u00DA,\u00C3\u00BD\u001F\u001E\u00BA\u009B\"\u0002/\u00AA\u0005$\u0004/\u00F6\u00B2\u0005Q\u0008V\u00C3\u0090\u00021\u009D\u0006r\u007F\u00C4\u0086j\u00E74\u008F@;\u00B6\u00F9\u00F3\u0092e\u00807\u00A3\u00A8\u008Bd\u00E44\u0014M\u008F^\u008DF\u00F215v\u00F9\u0009S\u00EDV\u00B4\u00AA\u009E\u00A5\u001D\u00F26\u00FF\u007F\u0000\u008E\u0098*n\u00FB\u00E5[}S\u00EC\u00B3\u0007b\u00C9\u0092\u00CB\u00FD\u00B1\u001B\u0007I\u00D3\"\u00B6\u00BD\u00D9\u00A5\u0004Qi\u00CC\u00EE-\u00D1\u00C9\u00F9\u001EC*D\u0009\u00D64\u001A\u00A3\u00A8N\u000Bkg\u00CE\u00B9H%\u0013#\u00A8X@\u00C0IE\u00E0\u00BB\u00DA\u00C2m\u00FE\u00A4/&D\u00B0N\u0008\u00044\u0004\u00092\u00FF\u00A0 \u00E6\u0019\u00ECa\u0015\u0010+J\u00A6h\u00A253\u000F?\u00AC\u00D1\u00FE\u00E2\u000EU\u0087\u0014\u00A0o\u00C0\u00D7\u00F9\u00BC\u0018\u00F7I\u0016D\u008D\u0012\u00F8]\u00DC\u0081d\u00C3\u00E2\u0014e\u009Ada\u00B31+\u0011Tv\u00A9\u00FA\u001C%I}/\u0000\u00ADF\u0004\u00BC\u00C1R\u0081\u0004\rO\u009D\u008D\u0007\u0017\u00CB\u00EE\u00C7\u00C8\u00DE(\u0001F\u00CD:\u00E3N3\u0016\u00F8\u001F\u00D4o\u00B9\u00E1\u00BC\u009B\u00B8\u00F6=j\u00E8\u0092\u0083\u008F\u00BA}U\u00A4`\u008BJ\u001F$\u00E0v\u00BB\u000E\u00D1\u00D5\u00CD\u0093\u00A9\u00B4$+t\u00C3\u00E9\u0014n\u0007.s\u00EF[\u00A0\u001B\u0097\u00AB\u009A\u000E\u0080\u00E6(h\u00CD\u00E1\u00C2\u00F2!\u00C9\\\u00BC]\u000Bg9\u000B\u0014\u0081r\u00066+$\u0093\u00D1\u00D2Eo\u0017\u00B5\u00FF\u0017\u008B\u00C8DD\u00F8\u000B\u00D7\u0008\u009B\u00FB\u001AN\u0002\u0006\u00ED\u0003\u001A\u00F1\u0097\u0080R\u00F5X1n\u00B1'\u00AF\u00F3\u00AAW\u00C60:m00/\u0016#\u00D3\u00D9\u008A\u008C;\u00C0\u009C@\u00B5\u0092\u00B2C\u00A4\u0084\u0001X\u00CCpWw}\u0096*\u0005\u00C6^0\u001E\u00F0\u0017\u00BF/\u00AB\u00E9i\u0086y\u008B\u001C\u00A8\u00A4\u0006b\u0014\u00EDO\u00E1\u00E54\u001DX\u00A2\u00A9\u00ED\u00DD\u00CDJ;P6\u00AF\u0098\u001B\u00B3\u00F8PAX\u00A0\u009C\u00FE\n\u00C8O\u0006\u001A\u00C9R\u00FF\u00A1\u00C4\u00037\u0000\u00D9!>\u00D9\u00F1\u00DB\u00A0\u00A6\u00FE,\u0081\u00FF\u00ED\u0006\u00AD\u009BL\u008A\u00C5\u00B6\u00D7\u0092\u008Du\u0095\u00A7*f\u0089\u00E6\u00E4T!\u0010\u00CA\n:!\u0093\u001E\u0093\u0087[\u00D5\u00E2\u00BF\u0004\u0008j\u00E3\\\u0002I\u001A\u0003\u00E5P\u00A4\u0009T\u00FAs4\u0005\u00FF\u001E\u000BD\u0005Z\u00D5\u00A8\u0011P\u0008*{j\u00AC\u00CC\u00AC\u00C2\u00AB\u0009\u0005UyCi\u00DB\u001E\u0002D\u0010\u00FD\u0094i\u00E8\u00AC@\u00A0\u0007B\u0094\u00AE\u00CC\u00CB\u00B0\u0008\u00EE";
		int packedLength = packed.length();
		int partLength = 8;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
				case 0:
					mask = 82;
					break;
				case 1:
					mask = 35;
					break;
				case 2:
					mask = 39;
					break;
				case 3:
					mask = 44;
					break;
				case 4:
					mask = 55;
					break;
				case 5:
					mask = 55;
					break;
				default:
					mask = 106;
					break;
				}
				chars[i] = (char) (chars[i] ^ mask);
				i++;
			} while (i < chars.length);
			strings[count++] = new String(chars).intern();
			if ((pos += partLength) >= packedLength)
				break;
			partLength = packed.charAt(pos);
		}
		packed = "I\u0099\u0001\u008D1\u009A\u0093\u0081\u0088~\u00DA\u00F2\u008Bw$\u0016K|\u00E8\u00DA[\u0006";
		packedLength = packed.length();
		partLength = 22;
		pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
				case 0:
					mask = 82;
					break;
				case 1:
					mask = 35;
					break;
				case 2:
					mask = 39;
					break;
				case 3:
					mask = 44;
					break;
				case 4:
					mask = 55;
					break;
				case 5:
					mask = 55;
					break;
				default:
					mask = 106;
					break;
				}
				chars[i] = (char) (chars[i] ^ mask);
				i++;
			} while (i < chars.length);
			strings[count++] = new String(chars).intern();
			if ((pos += partLength) >= packedLength)
				break;
			partLength = packed.charAt(pos);
		}
		encodedStrings = strings;
		decodedStrings = new String[83];
		URL_JSON = decrypt(-26735, 2234);
		WBLaunchJSON = decrypt(-26727, 6988);
		WBMethodJSON = decrypt(-26688, -19597);
	}

	/**
	 * Gets version of eFlow java client.
	 *
	 * @return current installed version of eFlow java client.
	 */
	public String getVersion() {
		return getClass().getPackage().getImplementationVersion();
	}

	/**
	 * Gets the build number taken from the version of the eFlow java client.
	 *
	 * @return the build number, 1 if it cannot be determined
	 */
	public int getBuildNum() {
		try {
			return Integer.parseInt(getVersion().split(decrypt(-26634, -17347))[2]);
		} catch (Exception e) {
			return 1;
		}
	}

	/**
	 * Selects the secured or the plain protocol.
	 *
	 * @param value
	 *            true for the secured protocol
	 */
	public void Secured(boolean value) {
		protocol = value ? decrypt(-26647, 6437) : decrypt(-26675, 10892);
	}

	/**
	 * Ignore any cert issue on this client's HTTPS connections.
	 */
	public void ignoreCertIssue() {
		TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}

			public void checkClientTrusted(X509Certificate[] certs, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] certs, String authType) {
			}
		} };
		try {
			SSLContext sc = SSLContext.getInstance(decrypt(-26736, -19850));
			sc.init(null, trustAllCerts, new SecureRandom());
			sslSocketFactory = sc.getSocketFactory();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Gets a new Guid for a message id.
	 *
	 * @return new Guid
	 */
	public static String NewGuid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Gets the BODID for a message
	 *
	 * @return new BODID
	 */
	public static String GetBODID() {
		return NewGuid();
	}

	/**
	 * Enable notifications.
	 *
	 * @param listener
	 *            the listener
	 */
	public void enableNotifications(eFlowNotificationListener listener) {
		this.listener = listener;
	}

	/**
	 * Send notifications.
	 *
	 * @param status
	 *            the status
	 */
	private void sendNotifications(ApiStatus status) {
		try {
			if (listener != null) {
				listener.notifyStatus(status);
				if (!b)
					return;
			}
			System.out.println(status);
		} catch (Exception e) {
			System.out.println(decrypt(-26663, 32690) + e.toString());
			System.out.println(decrypt(-26678, -22631) + status);
		}
	}

	/** Opens a connection, with this client's HTTPS socket factory when it has one. */
	private HttpURLConnection open(URL url) throws IOException {
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		if (sslSocketFactory != null && con instanceof HttpsURLConnection)
			((HttpsURLConnection) con).setSSLSocketFactory(sslSocketFactory);
		return con;
	}

	private StringBuffer SimpleHTTP(String url, String method) throws Exception {
		HttpURLConnection con = open(new URL(url));
		con.setRequestMethod(method);

		InputStream in = con.getInputStream();
		StringBuffer readBuffer = new StringBuffer();
		try {
			byte[] buff = new byte[0x200];
			int r = in.read(buff);
			while (r != -1) {
				readBuffer.append(new String(buff, 0, r));
				r = in.read(buff);
				if (b)
					break;
			}
		} finally {
			in.close();
		}
		return readBuffer;
	}

	private StringBuffer PostSimpleHTTP(String url) throws Exception {
		return SimpleHTTP(url, decrypt(-26667, 8487));
	}

	public eFlowAddress FindEFlowByName(String name) {
		return new eFlowDiscovery().find(name);
	}

	public List<eFlowAddress> DiscovereFlow() {
		return new eFlowDiscovery().discover();
	}

	/**
	 * Find e flow by IP.
	 *
	 * @param protocol
	 *            the protocol
	 * @param host
	 *            the host name or ip
	 * @param port
	 *            the port
	 * @param name
	 *            the name
	 * @return the e flow address, null on failure
	 */
	public eFlowAddress FindEFlowByIp(String protocol, String host, int port, String name) {
		eFlowAddress theeFlow = null;
		try {
			sendNotifications(
					new ApiStatus(decrypt(-26686, 27068),
							decrypt(-26738, 24032) + protocol + decrypt(-26725, -23562) + host + "" + port, 0));
			String u = String.format(decrypt(-26671, 806), host, "" + port, protocol,
					name == null ? "" : name);
			eFlowADMessage m = eFlowADMessage.parse(PostSimpleHTTP(u).toString());
			theeFlow = new eFlowAddress();
			theeFlow.setUrl(m.getMessage());
			theeFlow.setId(m.getEflowId());
			theeFlow.setName(m.getEflowName());
			theeFlow.setHttp(m.getHttpUrl());
			theeFlow.setTopics(m.getTopics());
			theeFlow.setServiceCallUrl(m.getServiceCallUrl());
			theeFlow.setServiceProviderUrl(m.getServiceRegisterUrl());
			theeFlow.setAltServiceCallUrl(m.getAltServiceCall());
			theeFlow.setAltServiceRegisterUrl(m.getAltServiceReg());
			sendNotifications(
					new ApiStatus(decrypt(-26673, 30054), decrypt(-26627, -153), 0));
		} catch (Exception e) {
			sendNotifications(new ApiStatus(decrypt(-26645, -25403), decrypt(-26630, -16776)
					+ e.toString(), 0));
			theeFlow = null;
		}
		return theeFlow;

	}

	/**
	 * Find e flow by IP.
	 *
	 * @param protocol
	 *            the protocol
	 * @param host
	 *            the host name or ip
	 * @param port
	 *            the port
	 * @return the e flow address
	 */
	public eFlowAddress FindEFlowByIp(String protocol, String host, int port) {
		return FindEFlowByIp(protocol, host, port, "");
	}

	public eFlowAddress FindEFlowByIp(String host, int port, String name) {
		return FindEFlowByIp(protocol, host, port, name);
	}

	/**
	 * Find e flow by IP.
	 *
	 * @param host
	 *            the host name or ip
	 * @param port
	 *            the port
	 * @return the e flow address
	 */
	public eFlowAddress FindEFlowByIp(String host, int port) {
		return FindEFlowByIp(protocol, host, port);

	}

	public String Register(String id, String encoding, eFlowAddress eFlow) throws Exception {
		if (eFlow == null)
			return null;
		String url = String.format(decrypt(-26656, -4614), eFlow.getHttp(),
				URLEncoder.encode(encoding, decrypt(-26679, -22939)),
				URLEncoder.encode(id, decrypt(-26679, -22939)), decrypt(-26722, 4666), getIpv4());

		return PostSimpleHTTP(url).toString();
	}

	/**
	 * Creates the topic.
	 *
	 * @param eflow
	 *            the eFlow
	 * @param topics
	 *            the topic
	 * @param authKey
	 *            the auth key
	 */
	public void createTopics(eFlowAddress eflow, List<Topic> topics, String authKey) throws eFlowException {
		URL url = null;
		HttpURLConnection con = null;
		OutputStream out = null;
		InputStream in = null;
		try {
			String theUrl = String.format(decrypt(-26654, -6359), eflow.getHttp());
			url = new URL(theUrl);
			con = open(url);
			con.setRequestMethod(decrypt(-26667, 8487));
			con.setDoOutput(true);

			out = con.getOutputStream();
			TopicWrapper wrapper = new TopicWrapper();
			wrapper.setAuthKey(authKey);
			wrapper.setTopics(topics);
			out.write(new ObjectMapper().writeValueAsString(wrapper).getBytes());
			out.flush();
			in = con.getInputStream();
			byte[] buff = new byte[0x200];
			int r = in.read(buff);
			StringBuffer readBuffer = new StringBuffer();

			while (r != -1) {
				readBuffer.append(new String(buff, 0, r));
				r = in.read(buff);
				if (b)
					break;
			}
			if (!decrypt(-26637, 8901).equalsIgnoreCase(readBuffer.toString())) {
				throw new eFlowException(readBuffer.toString());
			}
		} catch (Exception e) {
			throw new eFlowException(decrypt(-26642, 26764) + e.toString());
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
	}

	public void deleteTopic(String authKey, String eFlowId, String topic) throws eFlowException {
		PostOK(eFlowId, "/topics/delete?authkey=%s&topic=%s", authKey, topic);
	}

	public void deleteSubscription(String authKey, String eFlowId, String topic, String subscriber, String sourceEFlowId)
			throws eFlowException {
		PostOK(eFlowId, "/subscriptions/delete?authkey=%s&topic=%s&subscriber=%s&source=%s", authKey, topic,
				subscriber, sourceEFlowId == null ? "" : sourceEFlowId);
	}

	/**
	 * Posts a request to the eFlow of the given id or name, its values URL-encoded into the
	 * format, and throws unless the eFlow answers OK.
	 */
	private void PostOK(String eFlowId, String format, String... values) throws eFlowException {
		eFlowAddress eFlow = new eFlowDiscovery().find(eFlowId);
		if (eFlow == null)
			throw new eFlowException("No eFlow found: " + eFlowId);
		String answer;
		try {
			Object[] encoded = new String[values.length];
			for (int i = 0; i < values.length; i++)
				encoded[i] = URLEncoder.encode(values[i], decrypt(-26679, -22939));
			answer = PostSimpleHTTP(eFlow.getHttp() + String.format(format, encoded)).toString();
		} catch (Exception e) {
			throw new eFlowException(e.toString());
		}
		if (!decrypt(-26637, 8901).equalsIgnoreCase(answer))
			throw new eFlowException(answer);
	}

	public void deleteSubscription(String authKey, String eFlowId, String topic, String subscriber)
			throws eFlowException {
		deleteSubscription(authKey, eFlowId, topic, subscriber, null);
	}

	public void SendProperties(String protocol, String host, int port, String key, ProdProperties props,
			String authKey) throws eFlowException {
		String theUrl = String.format(decrypt(-26739, -20362), protocol, host, port);
		SendProperties(theUrl, key, props, authKey);
	}

	public void SendProperties(String theUrl, String key, ProdProperties props, String authKey) throws eFlowException {
		URL url = null;
		HttpURLConnection con = null;
		OutputStream out = null;
		InputStream in = null;
		try {
			url = new URL(
					String.format(decrypt(-26687, 18757), theUrl, authKey, key));
			con = open(url);
			con.setRequestMethod(decrypt(-26667, 8487));
			con.setDoOutput(true);
			out = con.getOutputStream();

			out.write(new ObjectMapper().writeValueAsString(props).getBytes());
			out.flush();
			in = con.getInputStream();
			byte[] buff = new byte[0x200];
			int r = in.read(buff);
			StringBuffer readBuffer = new StringBuffer();

			while (r != -1) {
				readBuffer.append(new String(buff, 0, r));
				r = in.read(buff);
				if (b)
					break;
			}
			if (!decrypt(-26637, 8901).equalsIgnoreCase(readBuffer.toString())) {
				throw new eFlowException(readBuffer.toString());
			}
		} catch (Exception e) {
			throw new eFlowException(decrypt(-26685, 32144) + e.toString());
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
	}

	public void SendProperties(String host, int port, String key, ProdProperties props, String authKey)
			throws eFlowException {
		SendProperties(protocol, host, port, key, props, authKey);
	}

	public ProdProperties GetProperties(String protocol, String host, int port, String key) {
		return GetProperties(protocol, host, port, key, null);
	}

	public ProdProperties GetProperties(String protocol, String host, int port, String key,
			String value) {
		String theUrl = String.format(decrypt(-26739, -20362), protocol, host, port);
		return GetProperties(theUrl, key, value, null, decrypt(-26626, 14803));
	}

	public ProdProperties GetProperties(String theUrl, String key, String value, Prop prop, String authKey) {
		try {
			String json = "";
			if (prop != null)
				json = new ObjectMapper().writeValueAsString(prop);
			theUrl = String.format(decrypt(-26635, 21274), theUrl,
					URLEncoder.encode(key, decrypt(-26679, -22939)), authKey,
					URLEncoder.encode(value == null ? "" : value, decrypt(-26679, -22939)),
					URLEncoder.encode(json, decrypt(-26679, -22939)));
			String answer = PostSimpleHTTP(theUrl).toString();
			if (answer == null || answer.length() <= 0) {
				return null;
			}
			return new ObjectMapper().readValue(answer.getBytes(), ProdProperties.class);
		} catch (Exception e) {
			sendNotifications(new ApiStatus("Failed", "Failed to get properties: " + e, 0));
			return null;
		}
	}

	public ProdProperties GetProperties(String host, int port, String key) {
		return GetProperties(host, port, key, null);
	}

	public ProdProperties GetProperties(String host, int port, String key, String value) {
		return GetProperties(protocol, host, port, key, value);
	}

	/**
	 * Send message.
	 *
	 * @param theMessage
	 *            the message
	 * @param id
	 *            the id passed to the sender
	 */
	public int SendMessage(eFlowMessage theMessage, String id) throws UnknownHostException, eFlowException {
		MessageSender sender = new MessageSender(listener);
		return sender.SendMessage(theMessage, id, getIpv4());
	}

	/**
	 * Send remote message.
	 *
	 * @param theMessage
	 *            the message
	 * @param id
	 *            the id passed to the sender
	 * @param eflowId
	 *            the remote eFlow
	 */
	public int SendRemoteMessage(eFlowMessage theMessage, String id, String eflowId)
			throws UnknownHostException, eFlowException {
		MessageSender sender = new MessageSender(listener);
		return sender.SendMessage(theMessage, id, getIpv4(), eflowId);
	}

	/**
	 * Send message.
	 *
	 * @param theMessage
	 *            the message
	 * @param eflowId
	 *            the name of the eFlow to look up
	 * @param id
	 *            the id passed to the sender
	 */
	public int SendMessage(eFlowMessage theMessage, String eflowId, String id)
			throws UnknownHostException, eFlowException {
		eFlowAddress eFlow = new eFlowDiscovery().find(eflowId);
		if (eFlow != null) {
			theMessage.setAddress(eFlow);
			return SendMessage(theMessage, id);
		} else {
			return NOEFLOWFOUND;
		}

	}

	public int SendNotification(eFlowAddress eFlow, String appid, String topic, int priority, String packageName,
			String status, String templateId)
					throws UnknownHostException, eFlowException {
		MessageSender sender = new MessageSender(listener);
		return sender.SendMessage(eFlow, appid, topic, status, priority, templateId, packageName, getIpv4());
	}

	public int SubscribeFor(eFlowAddress eFlow, String eFlowId, String appId, String topic, eFlowMessageConsumer callback)
			throws eFlowException {
		return SubscribeFor(eFlow, eFlowId, appId, topic, callback, 5);
	}

	public int SubscribeFor(eFlowAddress eFlow, String eFlowId, String appId, String topic,
			eFlowMessageConsumer callback, int timeout) throws eFlowException {
		return SubscribeFor(eFlow, eFlowId, appId, topic, callback, timeout, null);
	}

	public int SubscribeFor(eFlowAddress eFlow, String eFlowId, String appId, String topic,
			eFlowMessageConsumer callback,
			int timeout, String filters) throws eFlowException {
		if (timeout <= 0) {
			System.out.println(decrypt(-26652, 31233));
		}
		if (timeout > 0 || b) {
			System.out.println(decrypt(-26732, 12769) + timeout);
		}
		MessageReceiver r = null;
		if ((r = receiver.get(appId)) == null) {
			r = new MessageReceiver(callback, appId, eFlowId, topic, eFlow, true, timeout, filters);
			r.setNotificationListener(listener);
			r.startListening();
			receiver.put(appId, r);
			if (!b)
				return SUCCESS;
		}
		throw new eFlowException(decrypt(-26684, -26469));
	}

	/**
	 * Subscribe.
	 *
	 * @param eFlow
	 *            the e flow address
	 * @param eFlowId
	 *            eFlow identifier
	 * @param appId
	 *            the app id
	 * @param topic
	 *            the topic
	 * @param callback
	 *            the callback
	 * @return the int
	 */
	public int Subscribe(eFlowAddress eFlow, String eFlowId, String appId, String topic,
			eFlowMessageConsumer callback) throws eFlowException {
		return Subscribe(eFlow, eFlowId, appId, topic, callback, 5);
	}

	/**
	 * Subscribe.
	 *
	 * @param eFlow
	 *            the e flow address
	 * @param eFlowId
	 *            eFlow identifier
	 * @param appId
	 *            the app id
	 * @param topic
	 *            the topic
	 * @param callback
	 *            the callback
	 * @param timeout
	 *            the timeout in seconds, default timeout is 5 secs
	 * @return the int
	 */
	public int Subscribe(eFlowAddress eFlow, String eFlowId, String appId, String topic,
			eFlowMessageConsumer callback, int timeout) throws eFlowException {
		return Subscribe(eFlow, eFlowId, appId, topic, callback, timeout, null);
	}

	public int Subscribe(eFlowAddress eFlow, String eFlowId, String appId, String topic,
			eFlowMessageConsumer callback,
			int timeout, String filters) throws eFlowException {
		MessageReceiver r = new MessageReceiver(callback, appId, eFlowId, topic, eFlow, false, timeout, filters);
		r.setNotificationListener(listener);
		r.startListening();
		receiver.put(appId, r);
		return SUCCESS;
	}

	/**
	 * Shutdown subscriber.
	 *
	 * @throws InterruptedException
	 *             the interrupted exception
	 */
	public void ShutdownSubscriber() throws InterruptedException {
		if (receiver != null) {
			Iterator<Map.Entry<String, MessageReceiver>> iterator = receiver.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, MessageReceiver> r = iterator.next();
				r.getValue().stopListening();
				iterator.remove();
				if (b)
					break;
			}
		}
	}

	/**
	 * Shutdown subscriber.
	 *
	 * @param appId
	 *            the app id
	 * @throws InterruptedException
	 *             the interrupted exception
	 */
	public void ShutdownSubscriber(String appId) throws InterruptedException {
		if (receiver != null) {
			MessageReceiver r = receiver.remove(appId);
			if (r != null) {
				r.stopListening();
			}
		}
	}

	/**
	 * Gets the ipv4.
	 *
	 * @return the ipv4
	 * @throws UnknownHostException
	 *             the unknown host exception
	 */
	private static String getIpv4() throws UnknownHostException {
		return Inet4Address.getLocalHost().getHostAddress();
	}

	public List<String> testeFlow(String host, int portStart) {
		eFlowTester tester = new eFlowTester();
		tester.TestEFlow(host, portStart);
		return eFlowTestMessage.Messages();
	}

	/**
	 * @param protocol
	 * @param host
	 * @param iPort
	 * @param sso
	 * @param role
	 *            "" if no role is applicable
	 * @return
	 * @throws Exception
	 */
	public List<RemoteEflowNode> GetRemoteNodes(String protocol, String host, int iPort, String sso, String role)
			throws Exception {
		String theUrl = String.format(decrypt(-26661, 1499), host, iPort, protocol);
		if (role != null && role.trim().length() > 0) {
			theUrl += decrypt(-26672, 19122) + role;
		}
		theUrl += decrypt(-26625, -18349) + sso;
		TypeReference<List<RemoteEflowNode>> typeRef = new TypeReference<List<RemoteEflowNode>>() {
		};
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return mapper.readValue(PostSimpleHTTP(theUrl).toString().getBytes(), typeRef);
	}

	public List<RemoteEflowNode> GetRemoteNodes(String host, int iPort, String sso, String role) throws Exception {
		return GetRemoteNodes(protocol, host, iPort, sso, role);
	}

	/**
	 * finds only one best match peer remote node.
	 *
	 * @param protocol
	 * @param host
	 * @param iPort
	 * @param sso
	 * @param role
	 * @return
	 * @throws Exception
	 */
	public RemoteEflowNode findRemoteNode(String protocol, String host, int iPort, String sso, String role)
			throws Exception {
		String theURL = String.format(decrypt(-26664, 31618), host, iPort, protocol);
		if (role != null && role.trim().length() > 0) {
			theURL += decrypt(-26672, 19122) + role;
		}
		theURL += decrypt(-26625, -18349) + sso;
		String response = PostSimpleHTTP(theURL).toString();
		if (response == null || response.length() <= 0) {
			return null;
		}
		TypeReference<RemoteEflowNode> typeRef = new TypeReference<RemoteEflowNode>() {
		};
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return mapper.readValue(response, typeRef);
	}

	public RemoteEflowNode findRemoteNode(String host, int iPort, String sso, String role) throws Exception {
		return findRemoteNode(protocol, host, iPort, sso, role);
	}

	public List<Topic> GetRemoteTopics(String protocol, String host, int iPort, String sso, String appId, int timeout)
			throws Exception {
		String theUrl = String.format(decrypt(-26639, -1398), host, iPort, protocol);
		theUrl += decrypt(-26650, 9216) + appId + decrypt(-26625, -18349) + sso + decrypt(-26655, 14550) + timeout;
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		TypeReference<List<Topic>> typeRef = new TypeReference<List<Topic>>() {
		};
		return mapper.readValue(PostSimpleHTTP(theUrl).toString().getBytes(), typeRef);
	}

	public List<Topic> GetRemoteTopics(String host, int iPort, String sso, String appId, int timeout) throws Exception {
		return GetRemoteTopics(protocol, host, iPort, sso, appId, timeout);
	}

	public String ValidateSSOToken(String protocol, String host, int port, String token) throws Exception {
		String theUrl = String.format(decrypt(-26739, -20362), protocol, host, port);
		return ValidateSSOToken(theUrl, token, 1);
	}

	/**
	 * @param eFlow
	 * @param sso
	 * @param buildNum
	 * @return
	 * @throws Exception
	 */
	public String ValidateSSOToken(eFlowAddress eFlow, String sso, int buildNum) throws Exception {
		return ValidateSSOToken(eFlow.getHttp(), sso, buildNum);
	}

	/**
	 *
	 * @param httpUrl
	 * @param sso
	 * @param buildNum
	 *            if zero, the build number of this client is used
	 * @return
	 * @throws Exception
	 */
	public String ValidateSSOToken(String httpUrl, String sso, int buildNum) throws Exception {
		String url = httpUrl + decrypt(-26653, 20975)
				+ (buildNum == 0 ? getBuildNum() : buildNum)
				+ decrypt(-26677, -19701) + sso;
		return PostSimpleHTTP(url).toString();
	}

	public String ValidateSSOToken(String host, int port, String token) throws Exception {
		return ValidateSSOToken(protocol, host, port, token);
	}

	public String GetSSOToken(String protocol, String host, int port, String key, String loginid, String company,
			String plant, String role, String param1, String param2, String param3) throws Exception {
		String theUrl = String.format(decrypt(-26676, -16047), host, port, protocol);
		return GetSSOToken(theUrl, key, loginid, company, plant, role, param1, param2, param3);
	}

	/**
	 *
	 * @param hostEFlow
	 * @param key
	 * @param loginid
	 * @param company
	 * @param plant
	 * @param role
	 * @param param1
	 * @param param2
	 * @param param3
	 * @return
	 * @throws Exception
	 */
	public String GetSSOToken(eFlowAddress hostEFlow, String key, String loginid, String company, String plant,
			String role, String param1, String param2, String param3) throws Exception {
		return GetSSOToken(hostEFlow.getHttp(), key, loginid, company, plant, role, param1, param2, param3);
	}

	/**
	 * Issuer, time to live and login guid are left unset.
	 *
	 * @param hostEFlowHttpUrl
	 * @param key
	 * @param loginid
	 * @param company
	 * @param plant
	 * @param role
	 * @param param1
	 * @param param2
	 * @param param3
	 * @return
	 * @throws Exception
	 */
	public String GetSSOToken(String hostEFlowHttpUrl, String key, String loginid, String company, String plant,
			String role, String param1, String param2, String param3) throws Exception {
		return GetSSOToken(hostEFlowHttpUrl, key, null, null, null, loginid, company, plant, role, param1, param2,
				param3);
	}

	/**
	 *
	 * @param hostEFlowHttpUrl
	 * @param key
	 * @param issuer
	 * @param timetolivems
	 * @param loginguid
	 * @param loginid
	 * @param company
	 * @param plant
	 * @param role
	 * @param param1
	 * @param param2
	 * @param param3
	 * @return
	 * @throws Exception
	 */
	public String GetSSOToken(String hostEFlowHttpUrl, String key, String issuer, Integer timetolivems,
			String loginguid, String loginid, String company, String plant, String role, String param1, String param2,
			String param3) throws Exception {
		SSOData ssoData = new SSOData();
		ssoData.issuer = issuer;
		ssoData.timetolivems = timetolivems;
		ssoData.loginguid = loginguid;
		ssoData.loginid = loginid;
		ssoData.company = company;
		ssoData.plant = plant;
		ssoData.role = role;
		ssoData.param1 = param1;
		ssoData.param2 = param2;
		ssoData.param3 = param3;
		ssoData.authkey = key;
		ObjectMapper mapper = new ObjectMapper();
		String json = mapper.writeValueAsString(ssoData);

		String url = hostEFlowHttpUrl + decrypt(-26731, -21888);
		HttpURLConnection con = open(new URL(url));
		con.setRequestMethod(decrypt(-26667, 8487));
		con.setDoOutput(true);
		try (OutputStream out = con.getOutputStream()) {
			out.write(json.getBytes());
			out.flush();
		}

		InputStream in = con.getInputStream();
		StringBuffer readBuffer = new StringBuffer();
		try {
			byte[] buff = new byte[0x200];
			int r = in.read(buff, 0, buff.length);
			while (r != -1) {
				readBuffer.append(new String(buff, 0, r));
				r = in.read(buff);
				if (b) {
					eFlowException.b++;
					break;
				}
			}
		} finally {
			in.close();
		}
		return readBuffer.toString();
	}

	public String GetSSOToken(String host, int port, String key, String loginid, String company, String plant,
			String role, String param1, String param2, String param3) throws Exception {
		return GetSSOToken(protocol, host, port, key, loginid, company, plant, role, param1, param2, param3);
	}

	/**
	 * Builds a workbench URL. The JSON payload is encrypted, made URL safe and
	 * inserted into the given format before it is appended.
	 *
	 * @param wbhurl
	 *            - the base URL to the workbench server.
	 * @param target
	 *            - first path value
	 * @param user
	 *            - second path value
	 * @param theme
	 *            - optional extra value, skipped if empty
	 * @param payloadFormat
	 *            - format receiving the encoded payload
	 * @param payload
	 *            - the JSON payload
	 * @return the URL
	 */
	private String BuildWorkbenchURL(String wbhurl, String target, String user, String theme, String payloadFormat,
			String payload) throws Exception {
		if (wbhurl.indexOf(decrypt(-26640, -18781)) == -1) {
			if (wbhurl.endsWith("")) {
				wbhurl += decrypt(-26636, 19133);
				if (b)
					wbhurl += decrypt(-26723, -12807);
			} else {
				wbhurl += decrypt(-26723, -12807);
			}
		}

		if (!wbhurl.endsWith("")) {
			wbhurl += "";
		}

		wbhurl += decrypt(-26674, 25879) + target + decrypt(-26643, 22244) + user;

		if (null != theme && theme.trim().length() > 0) {
			wbhurl += decrypt(-26668, 31439) + theme;
		}

		String encodedPayload = PayloadCipher.encrypt(payload,
				decrypt(-26628, 24101)).replace('+',
						'-').replace('/', '_').replace('=', ',').replaceAll("\n", "").replaceAll("\r", "");

		return wbhurl + decrypt(-26644, 3048)
				+ String.format(payloadFormat, encodedPayload);
	}

	/**
	 * Builds the workbench launch URL and, if requested, calls it once before
	 * returning it.
	 */
	public String GetWBURL(String wbhurl, String product, String user, String session, String company, String role,
			String useralias, String theme, String pageaccess, String color, String format, String param1, String param2,
			int param3, long param4, boolean runNow, boolean refresh, String applist) throws Exception {
		String targetLaunchFunction = decrypt(-26638, -26611);
		String payload = String.format(WBLaunchJSON, param2, param3, session, useralias, user, company, product, param4,
				param1, role, pageaccess, color, format, runNow ? decrypt(-26730, 6412) : decrypt(-26648, -21386),
				applist == null ? "" : applist.replace("",
						decrypt(-26646, 3177)).replace("", decrypt(-26729, -23601)));

		String finalUrl = BuildWorkbenchURL(wbhurl, targetLaunchFunction, decrypt(-26681, -26695), theme, URL_JSON,
				payload);
		if (refresh)
			PostSimpleHTTP(finalUrl);
		return finalUrl;
	}

	public String GetWorkbenchURL(String wbhurl, String product, String user, String session, String company,
			String role, String useralias, String theme, String pageaccess, String color, String format, String param1,
			String param2, int param3) throws Exception {
		return GetWBURL(wbhurl, product, user, session, company, role, useralias, theme, pageaccess, color,
				format, param1, param2, param3, System.currentTimeMillis(), false, false, null);
	}

	public String GetWorkbenchURL(String wbhurl, String product, String user, String session, String company,
			String role, String useralias, String theme, String pageaccess, String color, String format, String param1,
			String param2, int param3, boolean runNow, boolean refresh, String applist) throws Exception {
		return GetWBURL(wbhurl, product, user, session, company, role, useralias, theme, pageaccess, color,
				format, param1, param2, param3, System.currentTimeMillis(), runNow, refresh, applist);
	}

	public String GetWBMethodURL(String wbhurl, String launchType, String product, String user, String company,
			String role, String xml, long step) throws Exception {
		if (xml != null) {
			xml = xml.replaceAll(decrypt(-26665, -4854), "");
			xml = xml.replaceAll(decrypt(-26631, 7218), decrypt(-26659, -18586));
			xml = xml.replaceAll(decrypt(-26632, 27896), decrypt(-26649, -12263));
			xml = xml.replaceAll(decrypt(-26733, -31581), "");
		}
		String payload = String.format(WBMethodJSON, step, launchType, company, role, xml == null ? "" : xml);
		String methodType = launchType.toUpperCase().substring(0, 1)
				+ launchType.toLowerCase().substring(1);

		if (!product.contains("")) {
			product = decrypt(-26641, -21044) + methodType.toLowerCase()
					+ decrypt(-26728, 13780) + product;
		}

		return BuildWorkbenchURL(wbhurl, product, user, null, decrypt(-26740, -25148), payload);
	}

	public String GetWorkbenchMethodURL(String wbhurl, String launchType, String product, String user, String company,
			String role, String xml) throws Exception {
		return GetWBMethodURL(wbhurl, launchType, product, user, company, role, xml, System.currentTimeMillis());
	}

	private Map<String, Object> newSimpleServerResponse(String message, Object data) {
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put(decrypt(-26726, -16805), decrypt(-26658, 13212));
		ret.put(decrypt(-26670, -8356), decrypt(-26648, -21386));
		ret.put(decrypt(-26682, -31153), 0);
		ret.put(decrypt(-26734, -25473), 0);
		ret.put(decrypt(-26651, 29248), message);
		ret.put(decrypt(-26721, -22200), data);
		return ret;
	}

	public String GetVersionsRaw(eFlowAddress eflow) throws Exception {
		String versionsUrl = eflow.getHttp().replaceFirst(decrypt(-26657, 9281), "");
		versionsUrl += decrypt(-26633, 26526);
		try {
			return PostSimpleHTTP(versionsUrl).toString();
		} catch (FileNotFoundException e) {
			ObjectMapper mapper = new ObjectMapper();
			String url = eflow.getHttp() + decrypt(-26669, 25254);
			Map resultMap = mapper.readValue(SimpleHTTP(url, decrypt(-26680, -26706)).toString(),
					Map.class);
			String eflowversion = resultMap.get(decrypt(-26662, 24533)).toString();
			String[] parts = eflowversion.split(decrypt(-26634, -17347));
			String v = parts[0] + (parts.length > 1 ? "" + parts[1] : "");
			resultMap.put(decrypt(-26683, -22508), v);
			resultMap.put(decrypt(-26666, 18532), resultMap.get(decrypt(-26662, 24533)));
			resultMap.put(decrypt(-26629, -13301), resultMap.get(decrypt(-26660, 32232)));
			return mapper.writeValueAsString(newSimpleServerResponse(url, resultMap));
		}
	}

	public Map<String, Object> GetVersions(eFlowAddress eflow) throws Exception {
		String json = GetVersionsRaw(eflow);
		ObjectMapper mapper = new ObjectMapper();
		return mapper.readValue(json, Map.class);
	}

	public String GetCountryCodesRaw(eFlowAddress eflow, String ccodes) throws Exception {
		String url = eflow.getHttp().replaceFirst(decrypt(-26657, 9281), "");
		url += decrypt(-26724, 22421) + (ccodes == null ? "" : ccodes);
		return PostSimpleHTTP(url).toString();
	}

	public Map<String, Object> GetCountryCodes(eFlowAddress eflow, String ccodes) throws Exception {
		String json = GetCountryCodesRaw(eflow, ccodes);
		ObjectMapper mapper = new ObjectMapper();
		return mapper.readValue(json, Map.class);
	}

	private static String decrypt(int l, int p) {
		int index = (l ^ -26660) & 0xffff;
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int seed = 0;
			switch (chars[0] & 0xff) {
			case 0:
				seed = 53;
				break;
			case 1:
				seed = 120;
				break;
			case 2:
				seed = 215;
				break;
			case 3:
				seed = 186;
				break;
			case 4:
				seed = 0;
				break;
			case 5:
				seed = 150;
				break;
			case 6:
				seed = 80;
				break;
			case 7:
				seed = 188;
				break;
			case 8:
				seed = 3;
				break;
			case 9:
				seed = 30;
				break;
			case 10:
				seed = 65;
				break;
			case 11:
				seed = 8;
				break;
			case 12:
				seed = 40;
				break;
			case 13:
				seed = 173;
				break;
			case 14:
				seed = 61;
				break;
			case 15:
				seed = 171;
				break;
			case 16:
				seed = 59;
				break;
			case 17:
				seed = 180;
				break;
			case 18:
				seed = 220;
				break;
			case 19:
				seed = 111;
				break;
			case 20:
				seed = 154;
				break;
			case 21:
				seed = 21;
				break;
			case 22:
				seed = 174;
				break;
			case 23:
				seed = 228;
				break;
			case 24:
				seed = 55;
				break;
			case 25:
				seed = 152;
				break;
			case 26:
				seed = 252;
				break;
			case 27:
				seed = 136;
				break;
			case 28:
				seed = 17;
				break;
			case 29:
				seed = 121;
				break;
			case 30:
				seed = 160;
				break;
			case 31:
				seed = 203;
				break;
			case 32:
				seed = 95;
				break;
			case 33:
				seed = 36;
				break;
			case 34:
				seed = 12;
				break;
			case 35:
				seed = 196;
				break;
			case 36:
				seed = 71;
				break;
			case 37:
				seed = 76;
				break;
			case 38:
				seed = 122;
				break;
			case 39:
				seed = 201;
				break;
			case 40:
				seed = 117;
				break;
			case 41:
				seed = 254;
				break;
			case 42:
				seed = 225;
				break;
			case 43:
				seed = 139;
				break;
			case 44:
				seed = 207;
				break;
			case 45:
				seed = 94;
				break;
			case 46:
				seed = 49;
				break;
			case 47:
				seed = 86;
				break;
			case 48:
				seed = 227;
				break;
			case 49:
				seed = 116;
				break;
			case 50:
				seed = 7;
				break;
			case 51:
				seed = 235;
				break;
			case 52:
				seed = 168;
				break;
			case 53:
				seed = 15;
				break;
			case 54:
				seed = 184;
				break;
			case 55:
				seed = 125;
				break;
			case 56:
				seed = 232;
				break;
			case 57:
				seed = 123;
				break;
			case 58:
				seed = 208;
				break;
			case 59:
				seed = 46;
				break;
			case 60:
				seed = 44;
				break;
			case 61:
				seed = 149;
				break;
			case 62:
				seed = 1;
				break;
			case 63:
				seed = 107;
				break;
			case 64:
				seed = 166;
				break;
			case 65:
				seed = 192;
				break;
			case 66:
				seed = 241;
				break;
			case 67:
				seed = 67;
				break;
			case 68:
				seed = 101;
				break;
			case 69:
				seed = 34;
				break;
			case 70:
				seed = 114;
				break;
			case 71:
				seed = 66;
				break;
			case 72:
				seed = 32;
				break;
			case 73:
				seed = 165;
				break;
			case 74:
				seed = 75;
				break;
			case 75:
				seed = 250;
				break;
			case 76:
				seed = 248;
				break;
			case 77:
				seed = 185;
				break;
			case 78:
				seed = 54;
				break;
			case 79:
				seed = 73;
				break;
			case 80:
				seed = 50;
				break;
			case 81:
				seed = 233;
				break;
			case 82:
				seed = 212;
				break;
			case 83:
				seed = 99;
				break;
			case 84:
				seed = 93;
				break;
			case 85:
				seed = 2;
				break;
			case 86:
				seed = 134;
				break;
			case 87:
				seed = 138;
				break;
			case 88:
				seed = 90;
				break;
			case 89:
				seed = 145;
				break;
			case 90:
				seed = 222;
				break;
			case 91:
				seed = 223;
				break;
			case 92:
				seed = 167;
				break;
			case 93:
				seed = 249;
				break;
			case 94:
				seed = 91;
				break;
			case 95:
				seed = 5;
				break;
			case 96:
				seed = 144;
				break;
			case 97:
				seed = 224;
				break;
			case 98:
				seed = 11;
				break;
			case 99:
				seed = 42;
				break;
			case 100:
				seed = 130;
				break;
			case 101:
				seed = 151;
				break;
			case 102:
				seed = 161;
				break;
			case 103:
				seed = 37;
				break;
			case 104:
				seed = 57;
				break;
			case 105:
				seed = 217;
				break;
			case 106:
				seed = 193;
				break;
			case 107:
				seed = 115;
				break;
			case 108:
				seed = 162;
				break;
			case 109:
				seed = 239;
				break;
			case 110:
				seed = 89;
				break;
			case 111:
				seed = 98;
				break;
			case 112:
				seed = 51;
				break;
			case 113:
				seed = 6;
				break;
			case 114:
				seed = 83;
				break;
			case 115:
				seed = 253;
				break;
			case 116:
				seed = 62;
				break;
			case 117:
				seed = 35;
				break;
			case 118:
				seed = 102;
				break;
			case 119:
				seed = 85;
				break;
			case 120:
				seed = 128;
				break;
			case 121:
				seed = 205;
				break;
			case 122:
				seed = 131;
				break;
			case 123:
				seed = 74;
				break;
			case 124:
				seed = 240;
				break;
			case 125:
				seed = 194;
				break;
			case 126:
				seed = 68;
				break;
			case 127:
				seed = 25;
				break;
			case 128:
				seed = 206;
				break;
			case 129:
				seed = 172;
				break;
			case 130:
				seed = 22;
				break;
			case 131:
				seed = 84;
				break;
			case 132:
				seed = 88;
				break;
			case 133:
				seed = 156;
				break;
			case 134:
				seed = 23;
				break;
			case 135:
				seed = 245;
				break;
			case 136:
				seed = 26;
				break;
			case 137:
				seed = 226;
				break;
			case 138:
				seed = 181;
				break;
			case 139:
				seed = 96;
				break;
			case 140:
				seed = 47;
				break;
			case 141:
				seed = 124;
				break;
			case 142:
				seed = 229;
				break;
			case 143:
				seed = 178;
				break;
			case 144:
				seed = 126;
				break;
			case 145:
				seed = 137;
				break;
			case 146:
				seed = 43;
				break;
			case 147:
				seed = 251;
				break;
			case 148:
				seed = 210;
				break;
			case 149:
				seed = 195;
				break;
			case 150:
				seed = 143;
				break;
			case 151:
				seed = 133;
				break;
			case 152:
				seed = 63;
				break;
			case 153:
				seed = 135;
				break;
			case 154:
				seed = 198;
				break;
			case 155:
				seed = 79;
				break;
			case 156:
				seed = 58;
				break;
			case 157:
				seed = 10;
				break;
			case 158:
				seed = 109;
				break;
			case 159:
				seed = 52;
				break;
			case 160:
				seed = 72;
				break;
			case 161:
				seed = 108;
				break;
			case 162:
				seed = 142;
				break;
			case 163:
				seed = 28;
				break;
			case 164:
				seed = 234;
				break;
			case 165:
				seed = 209;
				break;
			case 166:
				seed = 81;
				break;
			case 167:
				seed = 155;
				break;
			case 168:
				seed = 247;
				break;
			case 169:
				seed = 244;
				break;
			case 170:
				seed = 13;
				break;
			case 171:
				seed = 163;
				break;
			case 172:
				seed = 100;
				break;
			case 173:
				seed = 200;
				break;
			case 174:
				seed = 219;
				break;
			case 175:
				seed = 236;
				break;
			case 176:
				seed = 78;
				break;
			case 177:
				seed = 19;
				break;
			case 178:
				seed = 179;
				break;
			case 179:
				seed = 202;
				break;
			case 180:
				seed = 148;
				break;
			case 181:
				seed = 230;
				break;
			case 182:
				seed = 183;
				break;
			case 183:
				seed = 146;
				break;
			case 184:
				seed = 103;
				break;
			case 185:
				seed = 255;
				break;
			case 186:
				seed = 175;
				break;
			case 187:
				seed = 191;
				break;
			case 188:
				seed = 204;
				break;
			case 189:
				seed = 243;
				break;
			case 190:
				seed = 176;
				break;
			case 191:
				seed = 169;
				break;
			case 192:
				seed = 141;
				break;
			case 193:
				seed = 82;
				break;
			case 194:
				seed = 132;
				break;
			case 195:
				seed = 27;
				break;
			case 196:
				seed = 157;
				break;
			case 197:
				seed = 246;
				break;
			case 198:
				seed = 39;
				break;
			case 199:
				seed = 14;
				break;
			case 200:
				seed = 214;
				break;
			case 201:
				seed = 197;
				break;
			case 202:
				seed = 190;
				break;
			case 203:
				seed = 199;
				break;
			case 204:
				seed = 170;
				break;
			case 205:
				seed = 119;
				break;
			case 206:
				seed = 104;
				break;
			case 207:
				seed = 127;
				break;
			case 208:
				seed = 158;
				break;
			case 209:
				seed = 113;
				break;
			case 210:
				seed = 177;
				break;
			case 211:
				seed = 189;
				break;
			case 212:
				seed = 105;
				break;
			case 213:
				seed = 38;
				break;
			case 214:
				seed = 147;
				break;
			case 215:
				seed = 97;
				break;
			case 216:
				seed = 41;
				break;
			case 217:
				seed = 237;
				break;
			case 218:
				seed = 221;
				break;
			case 219:
				seed = 92;
				break;
			case 220:
				seed = 31;
				break;
			case 221:
				seed = 110;
				break;
			case 222:
				seed = 33;
				break;
			case 223:
				seed = 87;
				break;
			case 224:
				seed = 4;
				break;
			case 225:
				seed = 69;
				break;
			case 226:
				seed = 112;
				break;
			case 227:
				seed = 164;
				break;
			case 228:
				seed = 70;
				break;
			case 229:
				seed = 45;
				break;
			case 230:
				seed = 48;
				break;
			case 231:
				seed = 238;
				break;
			case 232:
				seed = 106;
				break;
			case 233:
				seed = 118;
				break;
			case 234:
				seed = 187;
				break;
			case 235:
				seed = 182;
				break;
			case 236:
				seed = 211;
				break;
			case 237:
				seed = 64;
				break;
			case 238:
				seed = 56;
				break;
			case 239:
				seed = 77;
				break;
			case 240:
				seed = 16;
				break;
			case 241:
				seed = 129;
				break;
			case 242:
				seed = 18;
				break;
			case 243:
				seed = 216;
				break;
			case 244:
				seed = 153;
				break;
			case 245:
				seed = 60;
				break;
			case 246:
				seed = 24;
				break;
			case 247:
				seed = 231;
				break;
			case 248:
				seed = 159;
				break;
			case 249:
				seed = 9;
				break;
			case 250:
				seed = 218;
				break;
			case 251:
				seed = 242;
				break;
			case 252:
				seed = 20;
				break;
			case 253:
				seed = 140;
				break;
			case 254:
				seed = 29;
				break;
			default:
				seed = 213;
				break;
			}
			int key1 = (p & 0xff) - seed;
			if (key1 < 0) {
				key1 += 0x100;
			}
			int key2 = ((p & 0xffff) >>> 8) - seed;
			if (key2 < 0) {
				key2 += 0x100;
			}
			int i = 0;
			while (i < chars.length) {
				if (((i % 2) == 0)) {
					chars[i] = (char) (chars[i] ^ key1);
					key1 = ((key1 >>> 3 | key1 << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ key2);
					key2 = ((key2 >>> 3 | key2 << 5) ^ chars[i]) & 0xff;
				}
				i += 1;
			}
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}
}
