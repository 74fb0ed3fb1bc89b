/*
 * discover and find both go through ask, which sends one datagram and then reads answers until a
 * one-second deadline, turning each into an eFlowAddress through toAddress. With no name every
 * answer is kept; with a name, the first answer whose id or name matches is kept and ends the
 * wait. Errors are printed and whatever was gathered so far is returned, so the result is never
 * null.
 */
package com.brirolor.eflow.javaclient;

import com.brirolor.eflow.javaclient.data.eFlowADMessage;
import com.brirolor.eflow.javaclient.data.eFlowAddress;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds eFlows by UDP: sends one datagram to the discovery host and port (system properties
 * eflow.discovery.host and eflow.discovery.port) and gathers the announcements that answer it
 * within one second.
 */
public class eFlowDiscovery {

    private static final int WAIT_MS = 1000;

    /**
     * @return every eFlow that answered
     */
    public List<eFlowAddress> discover() {
        return ask("", null);
    }

    /**
     * @param name
     *            the eFlow's id or name
     * @return the first eFlow whose id or name is the given name, null if none answered
     */
    public eFlowAddress find(String name) {
        // find(null) sends an empty request and keeps name null, so it collects every answer and
        // returns the first one.
        List<eFlowAddress> found = ask(name == null ? "" : name, name);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<eFlowAddress> ask(String request, String name) {
        List<eFlowAddress> found = new ArrayList<eFlowAddress>();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            byte[] out = request.getBytes(StandardCharsets.UTF_8);
            InetAddress host = InetAddress.getByName(System.getProperty("eflow.discovery.host", "255.255.255.255"));
            int port = Integer.getInteger("eflow.discovery.port", 7750);
            socket.send(new DatagramPacket(out, out.length, host, port));
            long end = System.currentTimeMillis() + WAIT_MS;
            // 64 KiB holds any UDP payload, so a datagram is never cut short.
            byte[] buff = new byte[0x10000];
            while (System.currentTimeMillis() < end) {
                // Sets the remaining time, at least 1 ms because 0 would mean wait forever; e.g.
                // 300 ms left sets a 300 ms timeout.
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                DatagramPacket in = new DatagramPacket(buff, buff.length);
                try {
                    socket.receive(in);
                } catch (SocketTimeoutException e) {
                    break;
                }
                // An announcement that fails to parse throws to the outer catch, which ends
                // discovery with the addresses found before it.
                eFlowAddress address = toAddress(
                        eFlowADMessage.parse(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8)));
                if (name == null) {
                    found.add(address);
                } else if (name.equals(address.getId()) || name.equals(address.getName())) {
                    found.add(address);
                    break;
                }
            }
        } catch (Exception e) {
            System.out.println("eFlow discovery failed: " + e);
        }
        return found;
    }

    private static eFlowAddress toAddress(eFlowADMessage m) {
        eFlowAddress theeFlow = new eFlowAddress();
        theeFlow.setUrl(m.getMessage());
        theeFlow.setId(m.getEflowId());
        theeFlow.setName(m.getEflowName());
        theeFlow.setHttp(m.getHttpUrl());
        theeFlow.setTopics(m.getTopics());
        theeFlow.setServiceCallUrl(m.getServiceCallUrl());
        theeFlow.setServiceProviderUrl(m.getServiceRegisterUrl());
        theeFlow.setAltServiceCallUrl(m.getAltServiceCall());
        theeFlow.setAltServiceRegisterUrl(m.getAltServiceReg());
        return theeFlow;
    }
}
