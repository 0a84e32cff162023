package com.zenlerix.framework.app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.zenlerix.framework.R;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.audio.Audio;
import com.zenlerix.framework.audio.Music;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.io.AndroidFileIO;
import com.zenlerix.framework.io.AppSettings;
import com.zenlerix.framework.io.PictureProvider;

import java.io.File;

/**
 * What every screen of the app shares: audio, assets, the categories and packages, the screen
 * lock and sharing.
 */
public abstract class BaseActivity extends Activity {
	/** the app's R.array class, which the categories and packages are read from */
	protected static Class<?> stringArrayClass;
	/** the product ids of the packages for sale */
	protected static String[] showPackageNames;

	protected String[] mCategoriesNames;
	protected Audio mAudio;
	protected AndroidFileIO mFileIO;
	/** true from the screen going off until the user unlocks it */
	protected boolean isUnlock = false;

	private BroadcastReceiver mLockScreenReceiver;
	/** true from an onResume that ran while the screen was locked until the next onPause */
	private boolean resumedWhileLocked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAudio = new Audio(this);
		mFileIO = AndroidFileIO.getInstance(getAssets(), BaseApplication.Width_Scale,
				BaseApplication.Height_Scale);
		initNecessaryInfo();
		if (stringArrayClass != null) {
			InAppBilling.init(this, stringArrayClass, showPackageNames);
		}
		mCategoriesNames = InAppBilling.getCategoriesNames();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumedWhileLocked = isUnlock;
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumedWhileLocked = false;
	}

	/**
	 * Gives the screen what its onResume skipped while the screen was locked: here the music;
	 * screens that load more on resume add theirs.
	 */
	protected void resumeAfterUnlock() {
		Music music = Music.getCurrent();
		if (music != null && !music.isPlaying()) {
			music.play();
		}
	}

	/** Sets what the screen needs before it is built. */
	public void initNecessaryInfo() {
	}

	/** Plays the effect when the user has sound effects on. */
	public static void playSound(Sound sound, float volume) {
		if (sound != null && AppSettings.getInstance().getSoundEnabled()) {
			sound.play(volume);
		}
	}

	/**
	 * Keeps the music off while the screen is locked: the screen going off sets isUnlock, and
	 * unlocking clears it and, when the shown screen resumed while locked, resumes it after all.
	 */
	protected void initLockScreenReceiver(final String tag) {
		mLockScreenReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.d(tag, intent.getAction());
				if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
					isUnlock = true;
				} else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
					isUnlock = false;
					if (resumedWhileLocked) {
						resumedWhileLocked = false;
						resumeAfterUnlock();
					}
				}
			}
		};
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(mLockScreenReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mLockScreenReceiver != null) {
			unregisterReceiver(mLockScreenReceiver);
		}
	}

	/** Offers the picture file to the e-mail apps. */
	protected void sharePicture(String path, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, PictureProvider.getUri(this, new File(path)));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(intent, getString(R.string.choose_client)));
	}

	/** A dialog whose yes button runs onYes and whose no button only closes it. */
	protected Dialog getYesNoDialog(String title, String text,
			DialogInterface.OnClickListener onYes) {
		return new AlertDialog.Builder(this).setTitle(title).setMessage(text)
				.setPositiveButton(R.string.alert_dialog_yes, onYes)
				.setNegativeButton(R.string.alert_dialog_no, null).create();
	}
}
