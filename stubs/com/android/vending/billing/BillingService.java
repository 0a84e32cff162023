package com.android.vending.billing;

/**
 * STAND-IN for the app store's billing service, which can't be had here. It answers every
 * purchase request unpaid (no signed purchase). Only a test's own call to answerPaid makes it
 * answer the next request with the signed purchase that test made.
 */
public final class BillingService {
	public interface PurchaseCallback {
		/** signedData and signature are null when the product was not paid for. */
		void onPurchaseResult(String signedData, String signature);
	}

	private static String paidData;
	private static String paidSignature;

	private BillingService() {
	}

	/** For tests only: the next request is answered with this signed purchase. */
	public static synchronized void answerPaid(String signedData, String signature) {
		paidData = signedData;
		paidSignature = signature;
	}

	public static void requestPurchase(String productId, PurchaseCallback callback) {
		String signedData;
		String signature;
		synchronized (BillingService.class) {
			signedData = paidData;
			signature = paidSignature;
			paidData = null;
			paidSignature = null;
		}
		callback.onPurchaseResult(signedData, signature);
	}
}
