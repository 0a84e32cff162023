package com.zenlerix.framework.app.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.porting.common.gcm.GCMReceiver;
import com.newsblast.NewsBlastService;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.util.AsyncTaskFactory;

/**
 * The start screen: it loads the shared art in the background (progressCallback) and then shows
 * itself (resultCallback).
 */
public abstract class BaseHomeActivity extends BaseActivity implements
		AsyncTaskFactory.IProgressCallback, AsyncTaskFactory.IResultCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFlurry();
		AsyncTaskFactory.getNewInstance().addSyncTask(this, this);
	}

	/** Starts the analytics session. */
	public abstract void initFlurry();

	/** Hands the app's news id to the news service. */
	protected void initNewsBlast(int newsId) {
		NewsBlastService.start(getApplicationContext(), newsId);
	}

	/** Registers for push messages, which open openClass. */
	protected void initGCM(Context context, String senderId, Class<?> openClass) {
		GCMReceiver.register(context, senderId, openClass);
	}

	/** Unlocks what was bought on this device. */
	protected void inquireIABLocal() {
		InAppBilling.inquireIABLocal();
	}

	protected void playAnimation(View view, int animationId, Animation.AnimationListener listener) {
		Animation animation = AnimationUtils.loadAnimation(this, animationId);
		animation.setAnimationListener(listener);
		view.startAnimation(animation);
	}

	/** Opens the store's list of the maker's games. */
	protected void moreGames() {
		String maker = getPackageName().split("\\.")[1];
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + maker)));
	}
}
