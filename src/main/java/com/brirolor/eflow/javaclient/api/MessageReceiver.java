/*
 * startListening opens a broker connection under appId as client id, creates a durable or plain
 * consumer and starts a daemon thread that runs the receive loop. The loop parses each text
 * message as JSON, moves its data object into a _DataWrapper, maps the rest onto an eFlowMessage
 * and passes it to onMessage. stopListening clears the flag, closes the connection and joins the
 * thread. Failures reach the optional notification listener as ApiStatus values.
 */
package com.brirolor.eflow.javaclient.api;

import com.brirolor.eflow.javaclient.data.ApiStatus;
import com.brirolor.eflow.javaclient.data.eFlowAddress;
import com.brirolor.eflow.javaclient.data.eFlowMessage;
import com.brirolor.eflow.javaclient.exception.eFlowException;

import java.util.Map;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Receives the messages of the topic E.T on the eFlow's message broker, E being the given eFlow
 * id, else the eFlow's id, and hands them to a consumer from a thread of its own.
 */
class MessageReceiver implements Runnable {

	private final eFlowMessageConsumer callback;
	private final String appId;
	private final String eFlowId;
	private final String topic;
	private final eFlowAddress eFlow;
	private final boolean durable;
	private final int timeout;
	private final String filters;
	private eFlowNotificationListener listener;
	private Connection connection;
	private MessageConsumer consumer;
	private Thread thread;
	/**
	 * Volatile because stopListening writes it from another thread while run reads it on every
	 * pass.
	 */
	private volatile boolean listening;

	/**
	 * @param durable
	 *            true for a durable subscription named E.T, under the client id appId
	 * @param timeout
	 *            seconds of each wait for a message, no limit when 0 or less
	 * @param filters
	 *            the JMS message selector, null for all messages
	 */
	MessageReceiver(eFlowMessageConsumer callback, String appId, String eFlowId, String topic, eFlowAddress eFlow,
			boolean durable, int timeout, String filters) {
		this.callback = callback;
		this.appId = appId;
		this.eFlowId = eFlowId;
		this.topic = topic;
		this.eFlow = eFlow;
		this.durable = durable;
		this.timeout = timeout;
		this.filters = filters;
	}

	void setNotificationListener(eFlowNotificationListener listener) {
		this.listener = listener;
	}

	void startListening() throws eFlowException {
		try {
			connection = new ActiveMQConnectionFactory(eFlow.getUrl()).createConnection();
			// JMS expects the client id to be set right after the connection is created, before
			// any other use, and keeps durable subscriptions under it.
			connection.setClientID(appId);
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// With eFlowId null and an eFlow id of ef1, topic greetings gives ef1.greetings, which
			// also serves as the durable subscription's name.
			String name = (eFlowId != null ? eFlowId : eFlow.getId()) + "." + topic;
			Topic t = session.createTopic(name);
			consumer = durable ? session.createDurableSubscriber(t, name, filters, false)
					: session.createConsumer(t, filters);
			connection.start();
		} catch (Exception e) {
			// Closing here releases a connection opened before the failing step; listening stays
			// false and no thread is started.
			close();
			notify(new ApiStatus("Failed", "Failed to subscribe: " + e, eFlowClient.FAILED_TO_SUBSCRIBE));
			throw new eFlowException("Failed to subscribe: " + e);
		}
		listening = true;
		thread = new Thread(this, "eFlow receiver " + appId);
		thread.setDaemon(true);
		thread.start();
	}

	void stopListening() throws InterruptedException {
		// The flag is cleared before close, so the JMSException that a blocked receive then throws
		// is taken as a stop and is not reported as a lost connection.
		listening = false;
		close();
		if (thread != null)
			thread.join();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		while (listening) {
			Message m;
			try {
				// timeout * 1000L is computed as a long, e.g. 30 gives 30000 ms; a timed-out
				// receive returns null, which fails the instanceof test below and sends the loop
				// back to check listening again.
				m = timeout > 0 ? consumer.receive(timeout * 1000L) : consumer.receive();
			} catch (JMSException e) {
				if (listening) {
					notify(new ApiStatus("Failed", "Connection lost: " + e, eFlowClient.FAILED_TO_RECEIVE));
					callback.onError(new eFlowException("Connection lost: " + e));
				}
				break;
			}
			if (!(m instanceof TextMessage))
				continue;
			try {
				Map<String, Object> map = mapper.readValue(((TextMessage) m).getText(), Map.class);
				_DataWrapper data = new _DataWrapper();
				data.data = (Map<String, Object>) map.remove("data");
				eFlowMessage message = mapper.convertValue(map, eFlowMessage.class);
				message.data = data;
				callback.onMessage(message);
			} catch (Exception e) {
				// An unreadable message is reported and skipped, and the loop keeps receiving.
				notify(new ApiStatus("Failed", "Unreadable message: " + e, eFlowClient.FAILED_TO_RECEIVE));
			}
		}
	}

	private void close() {
		try {
			if (connection != null)
				connection.close();
		} catch (JMSException e) {
		}
	}

	private void notify(ApiStatus status) {
		if (listener != null)
			listener.notifyStatus(status);
	}
}
