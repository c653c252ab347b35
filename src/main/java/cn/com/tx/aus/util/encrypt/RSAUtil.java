/*
 * Encrypts bytes under an RSA public key that is decoded from Base64 text of its X.509 encoding,
 * with PKCS#1 v1.5 padding.
 */
package cn.com.tx.aus.util.encrypt;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密, 公钥为 Base64 编码的 X.509 格式
 */
public class RSAUtil {

	public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
		PublicKey key = KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(java.util.Base64.getDecoder().decode(publicKey)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// The data may be at most the key's byte length minus 11, for example 117 bytes for a
		// 1024-bit key.
		return cipher.doFinal(data);
	}
}
