/*
 * Compares LocalInetAddress with the IPv4 addresses java.net reports for eth0. It also drives
 * getSystemIP through RuntimeExecutor's debug mode, feeding it canned ifconfig output. DEBUG is
 * static and shared with other tests, so the @After method turns it off after each test.
 */
package net.galletec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/** Runs with busybox's ifconfig as the host, through stubs/with-busybox-ifconfig. */
public class LocalInetAddressTest {

	/** The IPv4 addresses that java.net reports for eth0; empty where there is no eth0. */
	private static List eth0Addresses() throws Exception {
		List result = new ArrayList();
		// getByName returns null when no interface has that name, which leaves the list empty.
		NetworkInterface eth0 = NetworkInterface.getByName("eth0");
		if (eth0 != null) {
			for (InetAddress addr : Collections.list(eth0.getInetAddresses())) {
				if (addr instanceof Inet4Address)
					result.add(addr);
			}
		}
		return result;
	}

	@After
	public void debugOff() {
		RuntimeExecutor.DEBUG = false;
	}

	@Test
	public void localInetAddressesAreEth0sAndMainPrintsThem() throws Exception {
		List expected = eth0Addresses();
		InetAddress[] res = LocalInetAddress.getLocalInetAddresses();
		// One address is expected when eth0 has any IPv4 address, and none otherwise.
		assertEquals(expected.isEmpty() ? 0 : 1, res.length);
		if (res.length == 1)
			assertTrue(res[0] + " not in " + expected, expected.contains(res[0]));

		StringBuilder printed = new StringBuilder();
		for (int i = 0; i < res.length; i++)
			printed.append(res[i]).append(System.lineSeparator());
		// main should print each returned address on its own line, in the same order.
		assertEquals(printed.toString(), BlockUtilTest.printedBy(() -> LocalInetAddress.main(new String[0])));
	}

	@Test
	public void systemIPIsEth0s() throws Exception {
		List expected = eth0Addresses();
		// Where there is no eth0, the test is skipped rather than failed.
		Assume.assumeTrue("no eth0 here", expected.isEmpty() == false);
		String ip = LocalInetAddress.getSystemIP();
		assertTrue(ip + " not in " + expected, expected.contains(InetAddress.getByName(ip)));
	}

	@Test
	public void systemIPPrefersPpp0AndFallsBackToZeros() throws Exception {
		// Real ifconfig output for a missing device is captured before DEBUG is switched on, since
		// from then on execute returns the canned string.
		String noSuchDevice = new RuntimeExecutor().execute("ifconfig nosuch0");
		RuntimeExecutor.DEBUG = true;
		RuntimeExecutor.DEBUG_EXECUTE_RESULT = "ppp0      Link encap:Point-to-Point Protocol  \n"
				+ "          inet addr:198.51.100.7  P-t-P:198.51.100.1  Mask:255.255.255.255\n";
		// The ppp0 block yields its inet addr.
		assertEquals("198.51.100.7", LocalInetAddress.getSystemIP());

		RuntimeExecutor.DEBUG_EXECUTE_RESULT = "ifconfig: eth0: error fetching interface information: Device not found\n";
		// Output with no address in it falls back to 0.0.0.0.
		assertEquals("0.0.0.0", LocalInetAddress.getSystemIP());

		RuntimeExecutor.DEBUG_EXECUTE_RESULT = noSuchDevice;
		assertEquals("0.0.0.0", LocalInetAddress.getSystemIP());
	}
}
