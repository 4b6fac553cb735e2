/*
 * Finds this host's IP addresses. Off Linux it returns getLocalHost alone; on Linux it runs
 * ifconfig and reads the address line of the ppp0 and eth0 blocks. splitValue extracts the value
 * that follows a "key:" label, and getSystemIP applies it to RuntimeExecutor output to return a
 * single address as text.
 */
package net.galletec.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;

public class LocalInetAddress {
	public static InetAddress[] getLocalInetAddresses() throws IOException {
		if (System.getProperty("os.name").toLowerCase().indexOf("linux") == -1) {
			return new InetAddress[] { InetAddress.getLocalHost() };
		}

		Runtime run = Runtime.getRuntime( );
		Process p = run.exec("/sbin/ifconfig");
		InputStream in = p.getInputStream( );
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String line;

		ArrayList result = new ArrayList();
		int count = 0;
		String ifName = null;
		// The output is read as blocks separated by blank lines, and count is the line's position
		// within the current block. An unindented line at count 0 names the interface, and the
		// indented line at count 1 must carry its address.
		while ((line = br.readLine( )) != null) {
			if (line.equals("")) {
				count = 0;
				continue;
			} else if (line.startsWith(" ") == false && count == 0) {
				ifName = line.substring(0, line.indexOf(" "));
			}
			if (line.startsWith(" ") == true && count == 1) {
				line = line.trim( );
				if (ifName.startsWith("ppp0") || ifName.startsWith("eth0")) {
					// If a matching interface's second line has no address, the whole method
					// returns null instead of a partial array.
					if (line.startsWith("inet addr:") == false) {
						br.close( );
						p.destroy( );
						return null;
					}
					String ip = splitValue(line, "inet addr");
					InetAddress addr = InetAddress.getByName(ip);
					result.add(addr);
				}
			}
			count++;
		}
		br.close( );
		p.destroy( );
		return (InetAddress[]) result
				.toArray(new InetAddress[result.size( )]);
	}

	static String splitValue(String input, String key) {
		return splitValue(input, key, " ");
	}

	static String splitValue(String input, String key, String delimeter) {
		// The +1 skips the colon after the key. For "inet addr:X  Bcast:Y" with the key "inet
		// addr", start lands on X and end stops at the space after it, giving "X".
		int start = input.indexOf(key) + key.length( ) + 1;
		while (true) {
			char ch = input.charAt(start);
			if (ch != ' ')
				break;
			start++;
		}
		int end = input.indexOf(delimeter, start);
		if (end == -1)
			return input.substring(start).trim( );
		else
			return input.substring(start, end).trim( );
	}

	public static void main(String args[]) {
		try {
			InetAddress[] res = LocalInetAddress.getLocalInetAddresses( );
			for (int i = 0; i < res.length; i++) {
				System.out.println(res[i].toString( ));
			}
		} catch (IOException e) {
			e.printStackTrace( );
		}
	}

	/**
	 * 현재 PC가 가진 IP 를 반환
	 */
	public static String getSystemIP() throws IOException {
		RuntimeExecutor _executor = new RuntimeExecutor();
		if (_executor.execute("ifconfig").indexOf("ppp0") != -1) {
			String input = _executor.execute("ifconfig ppp0");
			String ip = splitValue(input, "inet addr");
			return ip;
		}
		String input = _executor.execute("ifconfig eth0");
		// A missing eth0 is reported on stderr, which execute does not return, so the input then
		// holds no address.
		if (input.indexOf("Device not found") == -1 && input.indexOf("inet addr") != -1) {
			String ip = splitValue(input, "inet addr");
			return ip;
		}
		return "0.0.0.0";
	}
}
