/*
 * Clears eFlowTestMessage and routes the client's statuses into it. It then probes ports upward
 * from portStart and adds either each eFlow's raw versions or the error met reading them.
 */
package com.brirolor.eflow.javaclient.api;

import com.brirolor.eflow.javaclient.data.ApiStatus;
import com.brirolor.eflow.javaclient.data.eFlowAddress;

/**
 * Looks for eFlows on consecutive ports of a host and records what it finds in eFlowTestMessage.
 */
class eFlowTester {

	void TestEFlow(String host, int portStart) {
		eFlowTestMessage.clear();
		eFlowClient client = new eFlowClient();
		client.enableNotifications(new eFlowNotificationListener() {
			public void notifyStatus(ApiStatus status) {
				eFlowTestMessage.Add(status.toString(), status.code);
			}
		});
		// Stops at the first port without an eFlow: if 18080 and 18081 answer and 18082 does not,
		// two ports are recorded.
		for (int port = portStart;; port++) {
			eFlowAddress eFlow = client.FindEFlowByIp(host, port);
			if (eFlow == null)
				break;
			try {
				eFlowTestMessage.Add(client.GetVersionsRaw(eFlow));
			} catch (Exception e) {
				eFlowTestMessage.Add("No versions of " + eFlow.getName() + ": " + e);
			}
		}
	}
}
