/*
 * Encrypts UTF-8 text with AES in ECB mode with PKCS5 padding, using the key string's UTF-8 bytes
 * directly as the key, and returns the ciphertext as uppercase hex.
 */
package cn.com.tx.aus.util.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密, 密钥为 16 个字符
 */
public class AESUtil {

	/** 加密 content, 返回密文的十六进制 */
	public static String encrypt(String content, String key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// A key that is not a length AES accepts makes init throw, and the catch rethrows it
			// as IllegalStateException.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
			return byte2hex(cipher.doFinal(content.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 大写十六进制 */
	public static String byte2hex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			// Each byte becomes two digits, for example 0x0A gives 0A, so the hex text is twice as
			// long as the ciphertext.
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.toString();
	}
}
