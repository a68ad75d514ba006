/*
 * Both hash methods feed bytes into a fresh MD5 digest and hand its 16 bytes to hex. Because hex
 * writes two digits per byte, every result is 32 characters.
 */
package cn.bmob.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text.
 */
public class SignatureUtils {

	public static String hash(String text) {
		MessageDigest md5 = md5();
		md5.update(text.getBytes());
		return hex(md5.digest());
	}

	/**
	 * Throws when the file can't be read.
	 */
	public static String hash(File file) throws IOException {
		MessageDigest md5 = md5();
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			// read returns -1 at end of file, which ends the loop.
			while ((len = in.read(buffer)) > 0) {
				md5.update(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return hex(md5.digest());
	}

	private static MessageDigest md5() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// Unchecked, because every Java platform must provide MD5, so callers need no catch.
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xff makes negative bytes positive, so -1 becomes 255 and prints "ff".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
