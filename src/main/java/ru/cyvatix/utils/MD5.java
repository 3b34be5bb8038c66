/*
 * Produces lowercase 32-character hex MD5 digests of UTF-8 text through one lazily created shared
 * instance that reuses a single MessageDigest.
 */
package ru.cyvatix.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	public static MD5 singleton;
	public MessageDigest md5;

	public MD5() {
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	public static MD5 getInstance() {
		if (singleton == null)
			singleton = new MD5();
		return singleton;
	}

	public static String toHex(byte[] bytes) {
		BigInteger bi = new BigInteger(1, bytes);
		// BigInteger drops leading zero bytes, so a digest starting with 0x0f yields only 31
		// characters here.
		return bi.toString(16).toLowerCase();
	}

	public String hash(String text) {
		md5.reset();
		byte[] messageDigest;
		try {
			messageDigest = md5.digest(text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		String digest = toHex(messageDigest);
		// Left-pads to 32 characters to restore those zeros.
		while (32 - digest.length() > 0)
			digest = "0" + digest;
		return digest;
	}

}
