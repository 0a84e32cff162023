package com.mobclix.android.sdk;

/**
 * STAND-IN for the Mobclix ad SDK's listener (an ad service, not rebuilt here).
 */
public interface MobclixAdViewListener {
	String keywords();

	String query();

	void onAdClick(MobclixAdView view);

	void onCustomAdTouchThrough(MobclixAdView view, String string);

	void onFailedLoad(MobclixAdView view, int errorCode);

	boolean onOpenAllocationLoad(MobclixAdView view, int openAllocationCode);

	void onSuccessfulLoad(MobclixAdView view);
}
