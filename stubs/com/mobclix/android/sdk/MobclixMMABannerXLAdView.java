package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;

/**
 * STAND-IN for the Mobclix ad SDK's 320x50 banner (an ad service, not rebuilt here).
 */
public class MobclixMMABannerXLAdView extends MobclixAdView {
	public MobclixMMABannerXLAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
