/*
 * Encrypts text with AES in ECB mode with PKCS5 padding, using the key string's bytes, and returns
 * URL-safe Base64.
 */
package com.fsn.cauly.tracker.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {

	public static String encrypt(String key, String cleartext) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
		return Base64.encodeToString(cipher.doFinal(cleartext.getBytes("UTF-8")), Base64.URL_SAFE);
	}
}
