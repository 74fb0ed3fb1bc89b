/*
 * Sends and receives eFlowMessages through the ActiveMQ broker that EFlowServer embeds. The server
 * is shared by the class and restarted if a test stops it. Inbox gathers delivered messages and
 * errors in blocking queues, so a test waits up to five seconds for a message it expects and one
 * second to show that none comes. Payloads are Order objects, rebuilt from the received data with
 * Jackson. After every test all subscribers are shut down, so none outlives its test.
 */
package com.brirolor.eflow.javaclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brirolor.eflow.javaclient.data.ApiStatus;
import com.brirolor.eflow.javaclient.data.WorkflowData;
import com.brirolor.eflow.javaclient.data.eFlowAddress;
import com.brirolor.eflow.javaclient.data.eFlowMessage;
import com.brirolor.eflow.javaclient.exception.eFlowException;

import eflowstub.EFlowServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MessagingTest {

	/**
	 * Public and static with public fields, so Jackson can write it and build it again from
	 * received data.
	 */
	public static class Order extends WorkflowData {
		public String item;
		public int qty;
	}

	static class Inbox implements eFlowMessageConsumer {
		final BlockingQueue<eFlowMessage> messages = new LinkedBlockingQueue<eFlowMessage>();
		final BlockingQueue<eFlowException> errors = new LinkedBlockingQueue<eFlowException>();

		public void onMessage(eFlowMessage message) {
			messages.add(message);
		}

		public void onError(eFlowException error) {
			errors.add(error);
		}

		eFlowMessage next() throws InterruptedException {
			return messages.poll(5, TimeUnit.SECONDS);
		}

		/**
		 * Returns null when nothing arrives within a second; the negative checks use it.
		 */
		eFlowMessage none() throws InterruptedException {
			return messages.poll(1, TimeUnit.SECONDS);
		}
	}

	private static EFlowServer server;
	private final eFlowClient client = new eFlowClient();
	private final eFlowAddress eFlow = client.FindEFlowByIp("localhost", 18080);

	@BeforeClass
	public static void startServer() throws Exception {
		server = new EFlowServer(false);
		server.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	@After
	public void shutdown() throws Exception {
		client.ShutdownSubscriber();
	}

	/**
	 * The address tells SendMessage which broker to use; with a null address the two-argument
	 * SendMessage gives NOEFLOWFOUND.
	 */
	static eFlowMessage message(String appId, String topic, String item, eFlowAddress eFlow) {
		Order order = new Order();
		order.item = item;
		order.qty = 2;
		eFlowMessage m = new eFlowMessage();
		m.appId = appId;
		m.topic = topic;
		m.data = order;
		m.setAddress(eFlow);
		return m;
	}

	private static String item(eFlowMessage m) {
		return new ObjectMapper().convertValue(m.data, Order.class).item;
	}

	@Test
	public void discovery() {
		// Discovery goes over UDP port 7750, where the server answers an empty datagram or one
		// naming its id or its name. FindEFlowByName therefore accepts either.
		assertTrue(client.DiscovereFlow().stream().anyMatch(a -> EFlowServer.ID.equals(a.getId())));
		assertEquals(EFlowServer.ID, client.FindEFlowByName(EFlowServer.NAME).getId());
		assertEquals("http://localhost:18080/eflow", client.FindEFlowByName(EFlowServer.ID).getHttp());
		assertNull(client.FindEFlowByName("nobody"));
	}

	@Test
	public void subscribeForThenSendMessage() throws Exception {
		Inbox inbox = new Inbox();
		client.SubscribeFor(eFlow, null, "app-1", "orders", inbox);
		// This id is expected back as the received message's id.
		String id = eFlowClient.GetBODID();
		assertEquals(eFlowClient.SUCCESS, client.SendMessage(message("app-1", "orders", "bolt", eFlow), id));
		eFlowMessage got = inbox.next();
		assertEquals(id, got.id);
		assertEquals("app-1", got.appId);
		assertEquals("orders", got.topic);
		assertEquals("bolt", item(got));
		assertEquals(2, new ObjectMapper().convertValue(got.data, Order.class).qty);
		try {
			// A second subscriber with the same app id and topic must be refused while the first
			// is open.
			client.SubscribeFor(eFlow, null, "app-1", "orders", new Inbox());
			fail();
		} catch (eFlowException e) {
		}
		Inbox other = new Inbox();
		client.SubscribeFor(eFlow, null, "app-2", "orders", other);
		client.ShutdownSubscriber("app-1");
		// Delivery follows the topic, not the message's appId, so app-2 gets this message although
		// it names app-1. The shut app-1 inbox gets nothing.
		client.SendMessage(message("app-1", "orders", "nut", eFlow), "2");
		assertEquals("nut", item(other.next()));
		assertNull(inbox.none());
		client.ShutdownSubscriber();
		// With every subscriber shut, even app-2 must not receive this one.
		client.SendMessage(message("app-1", "orders", "gear", eFlow), "3");
		assertNull(other.none());
	}

	@Test
	public void sendMessageByEFlowName() throws Exception {
		Inbox inbox = new Inbox();
		client.Subscribe(eFlow, null, "by-name", "names", inbox);
		eFlowMessage m = message("by-name", "names", "pin", null);
		assertEquals(eFlowClient.SUCCESS, client.SendMessage(m, EFlowServer.NAME, "n1"));
		assertEquals("pin", item(inbox.next()));
		assertEquals(eFlowClient.NOEFLOWFOUND, client.SendMessage(message("x", "names", "pin", null), "nobody", "n2"));
	}

	@Test
	public void sendRemoteMessageReachesTheOtherEFlowsTopic() throws Exception {
		Inbox remote = new Inbox();
		Inbox local = new Inbox();
		// The second argument names eflow-2, so this inbox listens on that eFlow's jobs topic. The
		// local subscriber on the same topic name must see nothing.
		client.Subscribe(eFlow, "eflow-2", "remote", "jobs", remote);
		client.Subscribe(eFlow, null, "local", "jobs", local);
		client.SendRemoteMessage(message("r", "jobs", "cog", eFlow), "r1", "eflow-2");
		eFlowMessage got = remote.next();
		assertEquals("cog", item(got));
		assertEquals("eflow-2", got.eflowId);
		assertNull(local.none());
	}

	@Test
	public void subscribeWithFilter() throws Exception {
		Inbox inbox = new Inbox();
		// The last argument is a JMS message selector, so only messages whose appId property
		// equals wanted are delivered and skip is filtered out.
		client.Subscribe(eFlow, null, "filtered", "mixed", inbox, 1, "appId = 'wanted'");
		client.SendMessage(message("other", "mixed", "skip", eFlow), "f1");
		client.SendMessage(message("wanted", "mixed", "keep", eFlow), "f2");
		assertEquals("keep", item(inbox.next()));
		assertNull(inbox.none());
		client.ShutdownSubscriber("filtered");
		client.SendMessage(message("wanted", "mixed", "late", eFlow), "f3");
		assertNull(inbox.none());
	}

	@Test
	public void sendNotification() throws Exception {
		Inbox inbox = new Inbox();
		client.Subscribe(eFlow, null, "notified", "alerts", inbox, 0);
		// A raw ActiveMQ consumer on the eflow-1.alerts topic receives the JMS message itself, so
		// the test can read its JMS priority.
		Connection con = new ActiveMQConnectionFactory(EFlowServer.BROKER_URL).createConnection();
		try {
			MessageConsumer raw = con.createSession(false, Session.AUTO_ACKNOWLEDGE)
					.createConsumer(new org.apache.activemq.command.ActiveMQTopic(EFlowServer.ID + ".alerts"));
			// A non-durable topic consumer only gets messages sent after it exists and its
			// connection is started, so both happen before the send.
			con.start();
			client.SendNotification(eFlow, "notifier", "alerts", 7, "pkg", "done", "tpl-1");
			Map<?, ?> data = new ObjectMapper().convertValue(inbox.next().data, Map.class);
			assertEquals("done", data.get("status"));
			assertEquals("tpl-1", data.get("templateId"));
			assertEquals("pkg", data.get("packageName"));
			Message m = raw.receive(5000);
			assertEquals(7, m.getJMSPriority());
		} finally {
			con.close();
		}
	}

	@Test
	public void sendAndSubscribeFailWithoutABroker() throws Exception {
		List<ApiStatus> statuses = new ArrayList<ApiStatus>();
		client.enableNotifications(statuses::add);
		eFlowAddress nowhere = new eFlowAddress();
		// Port 1 has no broker, so sending and subscribing both fail to connect.
		nowhere.setUrl("tcp://localhost:1");
		nowhere.setId("none");
		assertEquals(eFlowClient.FAILED_TO_SEND, client.SendMessage(message("a", "t", "x", nowhere), "1"));
		assertEquals(eFlowClient.FAILED_TO_SEND, statuses.get(0).code);
		// A null address fails before any connection and reports no status. The subscribe failure
		// below is status 1, right after the send failure.
		assertEquals(eFlowClient.NOEFLOWFOUND, client.SendMessage(message("a", "t", "x", null), "2"));
		try {
			client.SubscribeFor(nowhere, null, "nowhere", "t", new Inbox());
			fail();
		} catch (eFlowException e) {
		}
		assertEquals(eFlowClient.FAILED_TO_SUBSCRIBE, statuses.get(1).code);
	}

	@Test
	public void durableSubscriptionKeepsMessagesUntilDeleted() throws Exception {
		// The auth key is needed to delete the durable subscription later.
		String key = client.Register("durable", "UTF-8", eFlow);
		client.SubscribeFor(eFlow, null, "durable", "keep", new Inbox());
		// The subscription stays on the broker after shutdown, so first and second are kept for it
		// and delivered in order on resubscribing.
		client.ShutdownSubscriber("durable");
		client.SendMessage(message("d", "keep", "first", eFlow), "d1");
		client.SendMessage(message("d", "keep", "second", eFlow), "d2");
		Inbox inbox = new Inbox();
		client.SubscribeFor(eFlow, null, "durable", "keep", inbox);
		assertEquals("first", item(inbox.next()));
		assertEquals("second", item(inbox.next()));
		client.ShutdownSubscriber("durable");

		client.SendMessage(message("d", "keep", "old", eFlow), "d3");
		// The server unsubscribes client id durable from the subscription named after the source
		// eFlow and topic, dropping old with it. The new subscription therefore starts empty.
		client.deleteSubscription(key, EFlowServer.ID, "keep", "durable");
		inbox = new Inbox();
		client.SubscribeFor(eFlow, null, "durable", "keep", inbox);
		assertNull(inbox.none());
	}

	@Test
	public void deleteTopic() throws Exception {
		String key = client.Register("topics", "UTF-8", eFlow);
		client.createTopics(eFlow, Arrays.asList(HttpJobsTest.topic("gone")), key);
		String sso = client.GetSSOToken(eFlow, key, "ann", null, null, null, null, null, null);
		assertTrue(client.GetRemoteTopics("localhost", 18080, sso, "a", 5).stream().anyMatch(t -> t.name.equals("gone")));
		client.deleteTopic(key, EFlowServer.ID, "gone");
		assertFalse(client.GetRemoteTopics("localhost", 18080, sso, "a", 5).stream().anyMatch(t -> t.name.equals("gone")));
		try {
			client.deleteTopic("wrong-key", EFlowServer.ID, "gone");
			fail();
		} catch (eFlowException e) {
		}
		try {
			// An eFlow id that does not exist must fail as well.
			client.deleteTopic(key, "nobody", "gone");
			fail();
		} catch (eFlowException e) {
		}
	}

	@Test
	public void subscriberGetsAnErrorWhenTheEFlowStops() throws Exception {
		Inbox inbox = new Inbox();
		client.SubscribeFor(eFlow, null, "lost", "any", inbox, 1);
		// Stopping the server closes the broker under the open subscription, which should reach
		// onError within ten seconds.
		server.stop();
		try {
			assertNotNull(inbox.errors.poll(10, TimeUnit.SECONDS));
		} finally {
			// A fresh server with empty state replaces the static one, so later tests and
			// @AfterClass find one running.
			server = new EFlowServer(false);
			server.start();
		}
	}
}
