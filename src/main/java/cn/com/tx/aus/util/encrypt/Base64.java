/*
 * Encodes bytes, or a string's UTF-8 bytes, as standard padded Base64 on one line, through
 * java.util.Base64.
 */
package cn.com.tx.aus.util.encrypt;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编码
 */
public class Base64 {

	public static String encodeToString(String content) {
		return encodeToString(content.getBytes(StandardCharsets.UTF_8));
	}

	public static String encodeToString(byte[] bytes) {
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}
}
