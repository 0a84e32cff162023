/*
 * Runs the start screen: it opens the "index" preferences, sets the billing key, registers for
 * push messages and the lock-screen receiver, and wires the four menu buttons. In progressCallback
 * it builds the shared background pixmap and the per-category icon map in SnowmanApplication. In
 * resultCallback it slides the logo in, shows the buttons and starts the saved music track. Taps
 * open the favorites or shop screens, show more games, or load the background and open the snowman
 * screen. The start sound is created in onResume and disposed in onPause, so those two calls must
 * stay paired.
 */
package com.welvevel.android_make_snowman;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.porting.common.billing.Security;
import com.welvevel.android_make_screen.MyDialog;
import com.flurry.android.FlurryAgent;
import com.zenlerix.framework.app.base.BaseHomeActivity;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.graphics.Graphics;
import com.zenlerix.framework.util.AsyncTaskFactory;

import java.util.HashMap;

public class HomeActivity extends BaseHomeActivity implements
		View.OnClickListener {

	private ImageView logoImageView;
	private ImageView startImageButton;
	private ImageView shopImageButton;
	private ImageView favoriteImageButton;
	private ImageView moreImageButton;

	/** get index */
	private int songIndex = 0;
	/** get current class name */
	private String TAG = HomeActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home);
		// Preferences file "index", private to this app.
		SnowmanApplication.mySharedPreferences = getSharedPreferences("index", MODE_PRIVATE);

		Security.setPublickey(getString(R.string.security_pub_key));
		initNewsBlast(32);
		findViews();

		initGCM(getApplicationContext(), getString(R.string.gcm_sendID),
				getClass());

		inquireIABLocal();

		initLockScreenReceiver(TAG);
	}

	private Sound start;

	/*
	 * reload the start sound and resume the home music if it was stopped
	 */
	protected void onResume() {
		super.onResume();

		// A new sound is created on each resume because onPause disposes the previous one.
		start = mAudio.newSound(SnowmanApplication.SOUNDS_START);

		// /play music
		if (!isUnlock && SnowmanApplication.myMusic != null) {

			// The track restarts only when isUnlock is false and the shared track exists but is
			// stopped. It then loops at volume 0.8.
			if (!SnowmanApplication.myMusic.isPlaying()) {
				SnowmanApplication.myMusic.play();
				SnowmanApplication.myMusic.setLooping(true);
				SnowmanApplication.myMusic.setVolume(0.8f);
			}

		}
	}

	private boolean isScreenLocked(Context mContext) {
		KeyguardManager mKeyguardManager = (KeyguardManager) mContext
				.getSystemService(Context.KEYGUARD_SERVICE);

		return !mKeyguardManager.inKeyguardRestrictedInputMode();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Android always resumes before it pauses, so start here is the sound made in the latest
		// onResume.
		start.dispose();

		if (SnowmanApplication.myMusic != null
				&& SnowmanApplication.myMusic.isPlaying()) {
			// /stop the music when leaving this screen
			SnowmanApplication.myMusic.stop();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private void findViews() {
		logoImageView = (ImageView) findViewById(R.id.logoimageview);
		startImageButton = (ImageButton) findViewById(R.id.startimagebutton);
		// Each button sends its taps to onClick in this class.
		startImageButton.setOnClickListener(this);
		shopImageButton = (ImageButton) findViewById(R.id.shopimagebutton);
		shopImageButton.setOnClickListener(this);
		favoriteImageButton = (ImageButton) findViewById(R.id.myfavimagebutton);
		favoriteImageButton.setOnClickListener(this);
		moreImageButton = (ImageButton) findViewById(R.id.moreimagebutton);
		moreImageButton.setOnClickListener(this);
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	private Intent intent;

	@Override
	public void progressCallback(AsyncTaskFactory.AsyncResult result) {
		// The full background is decoded as RGB565 and kept in SnowmanApplication for later
		// drawing.
		SnowmanApplication.app_background = mFileIO.newPixmap(
				SnowmanApplication.BACKGROUND_FULL_PATH, Graphics.PixmapFormat.RGB565, false);

		// Sized to the category count before loadCategoryIcons fills it with one entry per category.
		SnowmanApplication.types_icons = new HashMap<>(
				mCategoriesNames.length);

		// This call must come after the map is created, because loadCategoryIcons only puts
		// entries into types_icons and never creates the map.
		loadCategoryIcons();

	}

	@Override
	public void resultCallback(AsyncTaskFactory.AsyncResult result) {
		// The logo slides in first, and the menu buttons are made visible only when the animation
		// ends.
		playAnimation(logoImageView, R.anim.translate,
				new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						// Keeps the logo at its final translated position instead of snapping
						// back.
						animation.setFillAfter(true);

						startImageButton.setVisibility(View.VISIBLE);
						shopImageButton.setVisibility(View.VISIBLE);
						favoriteImageButton.setVisibility(View.VISIBLE);
						moreImageButton.setVisibility(View.VISIBLE);

						getSharePreferences();
						// getInt falls back to 0, so -1 appears only if it was stored, and then no
						// new track starts. A stored 2, for example, plays MUSIC[2].
						if (songIndex != -1) {

							// A track of an earlier visit is released before it is replaced.
							if (SnowmanApplication.myMusic != null) {
								SnowmanApplication.myMusic.dispose();
							}
							SnowmanApplication.myMusic = HomeActivity.this.mAudio
									.newMusic(SnowmanApplication.MUSIC[songIndex]);
							SnowmanApplication.myMusic.setLooping(true);
							SnowmanApplication.myMusic.setVolume(0.8f);
							SnowmanApplication.myMusic.play();

						}

					}
				});
	}

	@Override
	public void initNecessaryInfo() {
		stringArrayClass = R.array.class;
		// When IAP_TEST is set, the test package list replaces the showPacakgeNames list.
		if (SnowmanApplication.IAP_TEST) {
			showPackageNames = getResources()
					.getStringArray(R.array.test_package);
		} else {
			showPackageNames = getResources().getStringArray(
					R.array.showPacakgeNames);
		}

	}

	/**
	 * load the png icons of every category
	 */
	protected void loadCategoryIcons() {
		// For a category named "hat", icons load from folder images/icons/icon_hat, using names
		// that start with icon_hat and end with .png. A repeated category name overwrites the
		// earlier map entry.
		int length = mCategoriesNames.length;
		for (int i = 0; i < length; ++i) {
			SnowmanApplication.types_icons
					.put(mCategoriesNames[i], mFileIO.loadPixmapsFromFolder(
							"images/icons/icon_" + mCategoriesNames[i], "icon_"
									+ mCategoriesNames[i], ".png", false));
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.myfavimagebutton:
			intent = new Intent(HomeActivity.this, FavoriteActivity.class);
			startActivity(intent);
			break;
		case R.id.startimagebutton:
			// The background pixmap is built inside the task's progress callback, just before
			// SnowmanActivity is started.
			AsyncTaskFactory.getNewInstance().addSyncTask(
					new AsyncTaskFactory.IProgressCallback() {

						@Override
						public void progressCallback(AsyncTaskFactory.AsyncResult result) {
							SnowmanApplication.app_background = mFileIO
									.newPixmap(
											SnowmanApplication.BACKGROUND_FULL_PATH,
											Graphics.PixmapFormat.RGB565, false);
							intent = new Intent(HomeActivity.this,
									SnowmanActivity.class);
							startActivity(intent);

						}
					}, null);

			// The start sound plays at volume 0.8, and only when isPlayMusic is set.
			if (SnowmanApplication.isPlayMusic) {
				playSound(this.start, 0.8f);
			}
			break;
		case R.id.moreimagebutton:
			moreGames();
			break;
		case R.id.shopimagebutton:
			intent = new Intent(HomeActivity.this, ShopActivity.class);
			startActivity(intent);
			break;

		}

	}

	/**
	 * get the Share preference
	 */
	public void getSharePreferences() {
		// Reopens the "index" preferences file and reads the saved track index, which is 0 when
		// none is stored.
		SnowmanApplication.mySharedPreferences = this.getSharedPreferences(
				"index", MODE_PRIVATE);
		songIndex = SnowmanApplication.mySharedPreferences.getInt("index", 0);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Android calls this each time the menu opens, so clearing it first keeps a single
		// Settings entry.
		menu.clear();
		final int SETTINGS_ID = Menu.FIRST;
		menu.add(0, SETTINGS_ID, 1, "Settings").setIcon(
				android.R.drawable.ic_menu_manage);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Any selected item reloads the shared preferences field and then opens the settings
		// dialog with the current audio object.
		SnowmanApplication.mySharedPreferences = this.getSharedPreferences(
				"index", MODE_PRIVATE);

		MyDialog mDialog = new MyDialog(this, mAudio);
		mDialog.show();

		return true;
	}

	@Override
	public void initFlurry() {
		// Starts an analytics session using the key stored in the string resources.
		FlurryAgent.onStartSession(getApplicationContext(), getResources()
				.getString(R.string.flurry_key));

	}

}
