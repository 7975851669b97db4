/*
 * Wraps the JCE DES cipher in static helpers. encode and encodeBase64 turn a string into
 * ciphertext written as hex or Base64, and decode turns hex ciphertext back into a string.
 * createSecretKey builds the key, and the same key object must reach both sides for a round trip.
 * Every failure ends as a null return, with a warning logged only while the shared static debug
 * flag is true.
 */
package cn.com.sysalia.helper;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;


/**
 * <p>
 * 本类是对DES加密算法进行的封装类，是一个无状态类。它提供了一系列API，用于对数据进行加解密操作。
 * </p><br>
 */
public class DESHelper {

	/**
	 * 是否输出异常信息
	 */
	public static boolean debug = true;

	private static final Log logger = LogFactory.getLog(DESHelper.class);

	/**
	 * 加/解密算法的名称
	 */
	private final static String ALGORITHM = "DES";

	/**
	 * <p>
	 * 使用给定密钥对串进行加密，返回加密结果。
	 * </p>
	 * @param in 待加密串。
	 * @param key 密钥对象。
	 * @return 在输入串，密钥都合法时，加密成功返回加密后串；否则返回空。
	 */
	public static String encode(String in, javax.crypto.SecretKey key) {
		// Null input or key returns null at once, without logging.
		if (in == null || key == null) return null;
		try {
			// The bare name "DES" leaves mode and padding to the provider's defaults, so decoding
			// must run with the same provider setup.
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// getBytes uses the platform default charset, and decode rebuilds the string with that
			// same default, so non-ASCII text round-trips only where both sides share it.
			byte[] bytes = cipher.doFinal(in.getBytes());
			return StringHelper.bytes2Hex(bytes);
		} catch (NoSuchAlgorithmException nsae) {
			// The three catch branches differ only in the label they log; each returns null, so
			// callers must test the result rather than catch anything.
			if (debug) logger.warn(new StringBuffer("encode(").append(in)
						.append("):NoSuchAlgorithmException -->")
						.append(nsae.getMessage()).toString());
			return null;
		} catch (NoSuchPaddingException nspe) {
			if (debug) logger.warn(new StringBuffer("encode(").append(in)
						.append("):NoSuchPaddingException -->")
						.append(nspe.getMessage()).toString());
			return null;
		} catch (Exception e) {
			if (debug) logger.warn(new StringBuffer("encode(").append(in)
						.append("):Exception -->")
						.append(e.getMessage()).toString());
			return null;
		}
	}

	/**
	 * <p>
	 * 使用给定密钥对串进行解密，返回解密结果。
	 * </p>
	 * @param in 待解密串。
	 * @param key 密钥对象。
	 * @return 在输入串，密钥都合法时，解密成功返回解密后串；否则返回空。
	 */
	public static String decode(String in, javax.crypto.SecretKey key) {
		if (in == null || key == null) return null;
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, key);
			// A wrong key or altered ciphertext usually fails inside doFinal; that exception falls
			// into the general catch below and yields null instead of garbage.
			byte[] bytes = cipher.doFinal(StringHelper.hex2Bytes(in));
			return new String(bytes);
		} catch (NoSuchAlgorithmException nsae) {
			if (debug) logger.warn(new StringBuffer("decode(").append(in)
						.append("):NoSuchAlgorithmException -->")
						.append(nsae.getMessage()).toString());
			return null;
		} catch (NoSuchPaddingException nspe) {
			if (debug) logger.warn(new StringBuffer("decode(").append(in)
						.append("):NoSuchPaddingException -->")
						.append(nspe.getMessage()).toString());
			return null;
		} catch (Exception e) {
			if (debug) logger.warn(new StringBuffer("decode(").append(in)
						.append("):Exception -->")
						.append(e.getMessage()).toString());
			return null;
		}
	}

	/**
	 * <p>
	 * 根据指定的密钥字节串，产生一个密钥对象。目前保留作内部用。
	 * </p>
	 * @param bytes 密钥字节串。
	 * @return 在输入合法的情况下返回一个密钥对象；否则返回空。
	 */
	private static javax.crypto.SecretKey createSecretKey(byte[] bytes) {
		try {
			// SecretKeySpec throws on a null or empty array, which becomes null here; key length
			// is only checked later by Cipher.init, where a rejection also ends as null.
			return new javax.crypto.spec.SecretKeySpec(bytes, ALGORITHM);
		} catch (Exception e) {

			if (debug) logger.error(new StringBuffer("createSecretKey(")
			        .append("):Exception -->").append(e.getMessage()).toString());
			return null;
		}
	}

	/**
	 * <p>
	 * 根据指定的密钥字串，产生一个密钥对象。
	 * </p>
	 * @param key 密钥。
	 * @return 在输入合法的情况下返回一个密钥对象；否则返回空。
	 */
	public static javax.crypto.SecretKey createSecretKey(String key) {
		// The key string is not null-checked before getBytes, and its platform-default bytes
		// become the raw key.
		return createSecretKey(key.getBytes());
	}

	/**
	 * <p>
	 * 使用给定密钥对串进行加密，返回Base64格式加密结果。
	 * </p>
	 * @param in 待加密串。
	 * @param key 密钥对象。
	 * @return 在输入串，密钥都合法时，加密成功返回Base64格式加密后串；否则返回空。
	 */
	public static String encodeBase64(String in, javax.crypto.SecretKey key) {
		if (in == null || key == null) return null;
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// Same steps as encode; for one input and key the two methods return the hex and
			// Base64 spellings of the same ciphertext bytes.
			byte[] bytes = cipher.doFinal(in.getBytes());
			java.util.Base64.Encoder encoder = java.util.Base64.getEncoder();
			return encoder.encodeToString(bytes);
		} catch (NoSuchAlgorithmException nsae) {
			if (debug) logger.warn(new StringBuffer("encode(").append(in)
						.append("):NoSuchAlgorithmException -->")
						.append(nsae.getMessage()).toString());
			return null;
		} catch (NoSuchPaddingException nspe) {
			if (debug) logger.warn(new StringBuffer("encode(").append(in)
						.append("):NoSuchPaddingException -->")
						.append(nspe.getMessage()).toString());
			return null;
		} catch (Exception e) {
			if (debug) logger.warn(new StringBuffer("encode(").append(in)
						.append("):Exception -->")
						.append(e.getMessage()).toString());
			return null;
		}
	}

	/**
	 * <p>
	 * 主函数，用于DES算法加解密测试使用。
	 * </p>
	 * @param args String[]
	 * @throws java.io.UnsupportedEncodingException
	 */
	public static void main(String[] args) throws java.io.UnsupportedEncodingException {
		// Demonstration run: prints one plaintext encrypted under one key in both text forms, then
		// tries the hex and Base64 conversions on fixed strings.
		javax.crypto.SecretKey key = DESHelper.createSecretKey("abcdefgh");
		System.out.println(new StringBuffer("DES.byte2Hex=").append(DESHelper.encode("12345678", key)).toString());
		System.out.println(new StringBuffer("DES.byte2Base64=").append(DESHelper.encodeBase64("12345678", key))
				.toString());

		java.util.Base64.Encoder encoder = java.util.Base64.getEncoder();

		byte bytes[] = StringHelper.hex2Bytes("21c60da534248bce241bc91e5e55b3d6");
		// Keeps only the first half of the decoded bytes, printed in Base64 at the end.
		byte bytes2[] = new byte[bytes.length / 2];
		for (int i = 0;i < bytes2.length;i++)
			bytes2[i] = bytes[i];
		System.out.println(StringHelper.hex2Bytes("21c60da534248bce").length);
		System.out.println(encoder.encodeToString(StringHelper.hex2Bytes(
"21c60da5342asdfasdfkljasdfkljasdlfjsaldjflkdsajflkdsajflsajdflkjadsflkjadslkfjasldkfjlasdjflaksjdflkasjdflkajsdfljsadflkjasdlfjasldfjaldksfjaldskjflaksdjflkadsjflasjdflkadsjf48bce")));
		System.out.println(encoder.encodeToString(bytes2));
	}


}
