/*
 * Computes SHA-1 digests of strings and returns them as lowercase hexadecimal, two characters per
 * digest byte, so 40 characters in all.
 */
package com.quavemex.visitholland.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

	private static String toHex(byte[] buf) {
		StringBuilder result = new StringBuilder();

		for (byte octet : buf) {
			// The unsigned shift and mask give the high nibble, 0 to 15. For byte 0xA3 this is 10,
			// written as 'a'; the low nibble 3 then gives '3', making "a3".
			int high = (octet >>> 4) & 0xf;

			for (int i = 0; i < 2; i++) {
				char c;

				if (high >= 0 && high <= 9) {
					c = (char) ('0' + high);
				} else {
					c = (char) ('a' + high - 10);
				}

				result.append(c);
				high = octet & 0xf; // switch to low nibble
			}
		}

		return result.toString();
	}

	public static String sha1(String s) throws UnsupportedEncodingException,
			NoSuchAlgorithmException {
		return sha1(s, "UTF-8");

	}

	public static String sha1(String s, String encoding)
			throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest messageDigest = null;
		messageDigest = MessageDigest.getInstance("SHA-1");
		byte[] bytes = s.getBytes(encoding);
		messageDigest.update(bytes, 0, bytes.length);
		return toHex(messageDigest.digest());
	}

}
