/*
 * Every SendMessage overload fills in an eFlowMessage and ends in send, which opens a broker
 * connection for that one message, publishes the message's JSON and closes the connection in
 * finally. The first two overloads overwrite the caller's id and ip, and the second also sets
 * eflowId. The third builds a fresh message with a new GUID whose data map holds the notification
 * fields. Results are eFlowClient status codes, and a failure is also passed to the listener when
 * one was given.
 */
package com.brirolor.eflow.javaclient.api;

import com.brirolor.eflow.javaclient.data.ApiStatus;
import com.brirolor.eflow.javaclient.data.eFlowAddress;
import com.brirolor.eflow.javaclient.data.eFlowMessage;

import java.util.HashMap;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Sends eFlowMessages as JSON text to the topic E.T on the eFlow's message broker, where E is
 * the message's eflowId, else the eFlow's id, and T the message's topic.
 */
class MessageSender {

	private final eFlowNotificationListener listener;

	MessageSender(eFlowNotificationListener listener) {
		this.listener = listener;
	}

	int SendMessage(eFlowMessage theMessage, String id, String ip) {
		theMessage.id = id;
		theMessage.ip = ip;
		return send(theMessage, Message.DEFAULT_PRIORITY);
	}

	int SendMessage(eFlowMessage theMessage, String id, String ip, String eflowId) {
		theMessage.eflowId = eflowId;
		return SendMessage(theMessage, id, ip);
	}

	/**
	 * Sends a notification: a message whose data holds status, templateId and packageName.
	 */
	int SendMessage(eFlowAddress eFlow, String appid, String topic, String status, int priority, String templateId,
			String packageName, String ip) {
		_DataWrapper wrapper = new _DataWrapper();
		wrapper.data = new HashMap<String, Object>();
		wrapper.data.put("status", status);
		wrapper.data.put("templateId", templateId);
		wrapper.data.put("packageName", packageName);
		eFlowMessage theMessage = new eFlowMessage();
		theMessage.id = eFlowClient.NewGuid();
		theMessage.ip = ip;
		theMessage.appId = appid;
		theMessage.topic = topic;
		theMessage.data = wrapper;
		theMessage.setAddress(eFlow);
		return send(theMessage, priority);
	}

	private int send(eFlowMessage theMessage, int priority) {
		eFlowAddress eFlow = theMessage.getAddress();
		// A message with no address is not sent, so setAddress must be called first.
		if (eFlow == null)
			return eFlowClient.NOEFLOWFOUND;
		Connection con = null;
		try {
			con = new ActiveMQConnectionFactory(eFlow.getUrl()).createConnection();
			Session session = con.createSession(false, Session.AUTO_ACKNOWLEDGE);
			String eflowId = theMessage.eflowId != null ? theMessage.eflowId : eFlow.getId();
			// The address is JsonIgnore'd, so the JSON carries only id, appId, topic, eflowId, ip
			// and data.
			TextMessage text = session.createTextMessage(new ObjectMapper().writeValueAsString(theMessage));
			// Copied to JMS properties so that a receiver's selector can match on appId or id
			// without parsing the body.
			text.setStringProperty("appId", theMessage.appId);
			text.setStringProperty("id", theMessage.id);
			// Sent persistent, with the caller's priority and the default time to live of zero,
			// which means no expiry.
			session.createProducer(session.createTopic(eflowId + "." + theMessage.topic)).send(text,
					DeliveryMode.PERSISTENT, priority, Message.DEFAULT_TIME_TO_LIVE);
			return eFlowClient.SUCCESS;
		} catch (Exception e) {
			if (listener != null)
				listener.notifyStatus(new ApiStatus("Failed", "Failed to send: " + e, eFlowClient.FAILED_TO_SEND));
			return eFlowClient.FAILED_TO_SEND;
		} finally {
			try {
				if (con != null)
					con.close();
			} catch (JMSException e) {
			}
		}
	}
}
