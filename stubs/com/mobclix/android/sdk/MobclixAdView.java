package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the Mobclix ad SDK's banner view (an ad service, not rebuilt here). It shows no
 * ad, only its own background, and reports a successful load to its listeners once it is on
 * the window.
 */
public class MobclixAdView extends View {
	private final List<MobclixAdViewListener> listeners = new ArrayList<>();

	public MobclixAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		listeners.add(listener);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		for (MobclixAdViewListener listener : listeners) {
			listener.onSuccessfulLoad(this);
		}
	}
}
