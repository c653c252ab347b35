/*
 * Checks AlgorithmUtil.encryptByPublicKey by undoing it with a fresh 1024-bit RSA pair. sign[1]
 * must RSA-decrypt to the MD5 of the content plus a fixed suffix, followed by a 16-character AES
 * key. That key must AES-decrypt sign[0] back to the content.
 */
package cn.com.tx.aus.util.encrypt;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AlgorithmUtilTest {

	@Test
	public void privateKeyRecoversTheDigestAndTheKeyThatDecryptsTheContent() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		String content = "{\"amount\":\"0.01\",\"body\":\"3个月VIP\"}";
		String[] sign = AlgorithmUtil.encryptByPublicKey(content,
				Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));

		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
		// The RSA plaintext is split on the comma: the hex digest comes first and the key second.
		String[] md5AndKey = new String(rsa.doFinal(unhex(sign[1])), UTF_8).split(",");
		byte[] digest = MessageDigest.getInstance("MD5").digest((content + "&asdf%23+#()").getBytes(UTF_8));
		// %032x keeps leading zeros, so the expected digest is always 32 lowercase hex digits.
		assertEquals(String.format("%032x", new BigInteger(1, digest)), md5AndKey[0]);
		assertEquals(16, md5AndKey[1].length());

		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
		aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5AndKey[1].getBytes(UTF_8), "AES"));
		assertEquals(content, new String(aes.doFinal(unhex(sign[0])), UTF_8));

		AlgorithmUtil.main(new String[0]);
	}

	/** Base64 of hex, back to bytes. */
	private static byte[] unhex(String base64) {
		// Both parts arrive as Base64 text of a hex string, so each is decoded twice to reach the
		// raw ciphertext.
		return HexFormat.of().parseHex(new String(Base64.getDecoder().decode(base64), UTF_8));
	}
}
