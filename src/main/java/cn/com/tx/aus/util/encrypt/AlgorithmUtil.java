/*
 * Encrypts a request body with a fresh random AES key, then RSA-encrypts an MD5 check value plus
 * that key, returning both parts as Base64 strings.
 */
package cn.com.tx.aus.util.encrypt;

import cn.com.lordelia.aus.wxapi.MD5;

import java.util.UUID;

/**
 * 客户端请求的加密算法
 * 
 */
public class AlgorithmUtil{
	
	private static final String MD5_KEY = "&asdf%23+#()";
	
	private static final String publicKey="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCXC7esDWdWwMQYDIt25RXRNmtKTBTjeErmR4E9x3RB8Qfa43ghmfzNQDHtnmwmE40wwBSypusNSkMqejEEPzHmzZqMw/6TeBmlm9LXBx0/ohl4zdsLSkOcWjgbiBEWwVnK62vkCVqgsF6BU33oQZjdZKqTHB30B1qc6XTKO4QJ3QIDAQAB";
	
	//生成AES密钥
	private static String getAESKey() {
		// The UUID gives 32 hex characters once its dashes are removed, and substring(7, 23) keeps
		// 16 of them, so each call makes a new 16-character key.
		return UUID.randomUUID().toString().replace("-", "").substring(7, 23);
	}  

	public static String[] encryptByPublicKey(String content) {
		return AlgorithmUtil.encryptByPublicKey(content, AlgorithmUtil.publicKey);
	}
	
	public static String[] encryptByPublicKey(String content, String publicKey) {
		String[] ret = new String[2];
		// The digest covers the plaintext with MD5_KEY appended.
		String md5 = MD5.getMessageDigest((content + MD5_KEY).getBytes());

		String aesKey = getAESKey();  
		String aes = AESUtil.encrypt(content, aesKey);
		String aesBase64 = Base64.encodeToString(aes);
		ret[0] = aesBase64;
		
		// The digest and key are joined by one comma.
		String s = md5 + "," +  aesKey;
		try {
			byte[] sign = RSAUtil.encryptByPublicKey(s.getBytes(), publicKey);
			
			// The RSA output goes to hex text before Base64.
			String hex = AESUtil.byte2hex(sign);

			String rsaBase64 = Base64.encodeToString(hex.getBytes());
			
			ret[1] = rsaBase64;
		} catch (Exception e) {
			 
			// If RSA fails, ret[1] stays null while ret[0] is already set.
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * Encrypts a sample order JSON with the built-in public key.
	 */
	public static void main(String[] args){
		String content="{\"amount\":\"0.01\",\"body\":\"3个月VIP\",\"channel\":\"a_91\",\"itemId\":\"2\",\"pack\":\"com.langu.mimi\",\"payWay\":\"1\",\"platform\":\"1\",\"subject\":\"3个月\"}";
		String[] sign = AlgorithmUtil.encryptByPublicKey(content);
		String s=sign[0];
		String s1=sign[1];
	}

	
}
