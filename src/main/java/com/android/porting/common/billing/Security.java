/*
 * Checks a purchase's signed data and signature against the RSA public key set through
 * setPublickey. If the key, the data or the signature is missing, the check returns false.
 */
package com.android.porting.common.billing;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies the store's purchase answers against the app's public key (base64 X.509, RSA).
 */
public class Security {
	private static final String TAG = "Security";
	private static String publicKey = "";

	public static void setPublickey(String key) {
		// A null key is stored as empty, so verifyPurchase returns false until a key is set.
		publicKey = key == null ? "" : key;
	}

	/** Whether signature is the store's SHA1withRSA signature of signedData. */
	public static boolean verifyPurchase(String signedData, String signature) {
		if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)
				|| TextUtils.isEmpty(publicKey)) {
			return false;
		}
		try {
			// The key is the base64 text of an X.509 encoding. Malformed base64 throws
			// IllegalArgumentException, which the catch below turns into a failed check.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			Log.e(TAG, "Purchase not verified", e);
			return false;
		}
	}
}
