/*
 * Drives a client through one session with the eFlow at localhost:18080 and returns at once when
 * FindEFlowByIp gives null. The key from Register is handed to createTopics and to GetSSOToken.
 * The subscription to the greetings topic is made before the message is sent, so a consumer is
 * already in place when the message is delivered. A CountDownLatch of one ties the consumer's
 * thread to main: onMessage counts it down while main waits up to ten seconds. Main then goes on
 * to the token and version calls and ends by shutting the subscriber down.
 */
import com.brirolor.eflow.javaclient.api.eFlowClient;
import com.brirolor.eflow.javaclient.api.eFlowMessageConsumer;
import com.brirolor.eflow.javaclient.data.Topic;
import com.brirolor.eflow.javaclient.data.WorkflowData;
import com.brirolor.eflow.javaclient.data.eFlowAddress;
import com.brirolor.eflow.javaclient.data.eFlowMessage;
import com.brirolor.eflow.javaclient.exception.eFlowException;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Uses the client as a program would, against the eFlow on localhost:18080: finds it, registers,
 * creates a topic, subscribes to it, sends one message and prints it when it arrives, gets and
 * checks a single-sign-on token and reads the eFlow's versions.
 */
public class EFlowExample {

	/** The payload of the example's message. */
	public static class Greeting extends WorkflowData {
		public String text;
	}

	public static void main(String[] args) throws Exception {
		eFlowClient client = new eFlowClient();
		eFlowAddress eFlow = client.FindEFlowByIp("localhost", 18080);
		if (eFlow == null) {
			System.out.println("No eFlow answers on localhost:18080: start the stand-in first.");
			return;
		}
		System.out.println("Found eFlow " + eFlow.getName() + " (" + eFlow.getId() + ")");
		String key = client.Register("example", "UTF-8", eFlow);
		Topic topic = new Topic();
		topic.name = "greetings";
		client.createTopics(eFlow, Arrays.asList(topic), key);

		// Count of one: the first delivered message releases main, and later ones call countDown
		// on a latch already at zero, which does nothing.
		CountDownLatch received = new CountDownLatch(1);
		client.SubscribeFor(eFlow, null, "example", "greetings", new eFlowMessageConsumer() {
			public void onMessage(eFlowMessage message) {
				Greeting greeting = new ObjectMapper().convertValue(message.data, Greeting.class);
				System.out.println("Received message " + message.id + ": " + greeting.text);
				received.countDown();
			}

			public void onError(eFlowException error) {
				System.out.println("Subscription failed: " + error.getMessage());
			}
		});

		Greeting greeting = new Greeting();
		greeting.text = "Hello from the example";
		eFlowMessage message = new eFlowMessage();
		message.appId = "example";
		message.topic = "greetings";
		message.data = greeting;
		message.setAddress(eFlow);
		System.out.println("Sending: " + greeting.text + " (status " + client.SendMessage(message, eFlowClient.GetBODID())
				+ ")");
		// await returns false when ten seconds pass with the count still at one; main prints the
		// notice and goes on regardless.
		if (!received.await(10, TimeUnit.SECONDS))
			System.out.println("The message did not arrive.");

		String token = client.GetSSOToken(eFlow, key, "ann", "acme", "plant-1", "operator", null, null, null);
		System.out.println("SSO token " + token + " stands for " + client.ValidateSSOToken(eFlow, token, 0));
		System.out.println("Versions: " + client.GetVersions(eFlow).get("content"));
		client.ShutdownSubscriber();
	}
}
