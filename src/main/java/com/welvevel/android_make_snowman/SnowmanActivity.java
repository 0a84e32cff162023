/*
 * Runs the snowman game's main screen. It wires the category toggles, the item grid, the
 * navigation buttons and the result buttons to the game views, then switches which of them are
 * visible whenever a message reaches mHandler. The start screen is a MakeScreen that receives
 * mHandler. Each message carries a screen type in what and a requested action in arg1. Sound
 * effects are created in onResume or resumeAfterUnlock and disposed in onPause. The ad banner is
 * shown only while InAppBilling.isShowADs() is true and the eat screen is not current.
 */
package com.welvevel.android_make_snowman;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.welvevel.android_make_screen.MakeScreen;
import com.welvevel.android_make_screen.MyDialog;
import com.welvevel.android_make_screen.WatchScreen;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.base.BaseGameActivity;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.graphics.Graphics;
import com.zenlerix.framework.io.AndroidFileIO;
import com.zenlerix.framework.io.AppSettings;
import com.zenlerix.framework.screen.base.Screen;
import com.zenlerix.framework.util.AsyncTaskFactory;
import com.zenlerix.framework.widget.adapter.DecorationGridViewAdapter;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.io.File;

public class SnowmanActivity extends BaseGameActivity implements
		MobclixAdViewListener {
	/**
	 * Passed to initLockScreenReceiver in onCreate.
	 */
	private String TAG = "SnowmanActivity";

	/**
	 * Order must match mCategoriesNames, because onCreate tags button i with mCategoriesNames[i];
	 * index 0, background, is also the category whose icons the grid shows first.
	 */
	private static final int[] typeButtonsIDs = new int[] {
			R.id.snowman_toggleButton_background, // 0
			R.id.snowman_toggleButton_body, // 1
			R.id.snowman_toggleButton_arms, // 2
			R.id.snowman_toggleButton_face, // 3
			R.id.snowman_toggleButton_scarves, // 4
			R.id.snowman_toggleButton_clothing, // 5
			R.id.snowman_toggleButton_accessories, // 6
			R.id.snowman_toggleButton_extras // 7

	};
	private ImageView snowman_left;
	private ImageView snowman_next;
	private ImageButton snowman_reset;
	private ImageButton snowman_settings;

	// next screen
	private ImageButton snowman_last_previous;
	private ImageButton snowman_last_share;
	private ImageButton snowman_last_save;
	private ImageButton snowman_last_favorite;
	private ImageButton snowman_last_new;

	private RelativeLayout selectGoods;

	private HorizontalScrollView mHorizontalScrollView;

	private MobclixMMABannerXLAdView adView;

	// variables
	private String path;

	private int radioIndex = 0;
	/**
	 * Built lazily and reused by the options menu, while the settings button creates a new one on
	 * every click.
	 */
	private MyDialog myDialog = null;
	private AppSettings myAppSettings;

	// sounds
	public static Sound biteSound;
	/**
	 * Static so other classes can play them; of these six, only nextSound, resetSound and
	 * pickSound are assigned in this class.
	 */
	public static Sound flipSound;
	public static Sound nextSound;
	public static Sound pickSound;
	public static Sound resetSound;
	public static Sound rollSound;

	/**
	 * Screen type codes, used as msg.what for the sender, as msg.arg1 for the action, and compared
	 * with getScreenType().
	 */
	public static final int MAKE_SCREEN = 1;
	public static final int EAT_SCREEN = 2;
	public static final int DIALOG_SCREEN = 3;
	/**
	 * Dialog ids for showDialog; onClick also passes the literal ids 1 for restart and 2 for
	 * reset, so these values must stay distinct from them.
	 */
	public static final int DIALOG_NO_GLASS = 10;
	public static final int DIALOG_ROLL_IT_UP = 11;

	// //Handler
	public Handler mHandler = new Handler() {
		// The outer switch picks the sending screen and the inner switch picks the action. From
		// the eat screen only the EAT_SCREEN action changes anything, and messages from the dialog
		// screen change nothing.
		public void handleMessage(Message msg) {// define handler reaction
			switch (msg.what) {
			case MAKE_SCREEN: {
				switch (msg.arg1) {
				case MAKE_SCREEN: {
					// Restores the make controls: reset, next and the category bar become visible,
					// the item grid is hidden, and the five eat-screen buttons are hidden.
					snowman_reset.setVisibility(View.VISIBLE);
					mItemsIconsGridView.setVisibility(View.GONE);
					selectGoods.setVisibility(View.VISIBLE);
					snowman_next.setVisibility(View.VISIBLE);

					snowman_last_previous.setVisibility(View.GONE);
					snowman_last_new.setVisibility(View.GONE);
					snowman_last_favorite.setVisibility(View.GONE);
					snowman_last_share.setVisibility(View.GONE);
					snowman_last_save.setVisibility(View.GONE);
					if (adView != null && InAppBilling.isShowADs()) {
						adView.setVisibility(View.VISIBLE);
					}
					// The cast requires mCurrentScreen to be a MakeScreen when this action
					// arrives, otherwise it throws ClassCastException.
					setIABListener((MakeScreen) mCurrentScreen);

				}
					break;
				case EAT_SCREEN: {
					clearToggleButtonsStatus();
				}
					break;
				case DIALOG_SCREEN: {
					// Shows the DIALOG_NO_GLASS notice built in onCreateDialog.
					showDialog(DIALOG_NO_GLASS);
				}
					break;
				// arg2 picks the asset file and is stored in the path field; for example, arg2 3
				// gives images/background/background3.jpg, the same naming as
				// BACKGROUND_FULL_PATH.
				case MakeScreen.CHANGE_BACKGROUND: {
					// change the background to the selected one
					path = "images/background" + File.separator + "background"
							+ msg.arg2 + ".jpg";
					changeBackgroundBitmap(path);
				}
				default:
					break;
				}
			}
				break;
			case EAT_SCREEN: {
				switch (msg.arg1) {
				case EAT_SCREEN: {
					snowman_reset.setVisibility(View.GONE);
					snowman_next.setVisibility(View.GONE);
					mItemsIconsGridView.setVisibility(View.GONE);
					selectGoods.setVisibility(View.GONE);
					snowman_last_previous.setVisibility(View.VISIBLE);
					snowman_last_new.setVisibility(View.VISIBLE);
					snowman_last_favorite.setVisibility(View.VISIBLE);
					snowman_last_share.setVisibility(View.VISIBLE);
					snowman_last_save.setVisibility(View.VISIBLE);
					// The transition sound plays only while the isPlayMusic setting is on.
					if (SnowmanApplication.isPlayMusic) {
						playSound(nextSound, 0.8f);
					}
					// Hides the banner even when ads are enabled, and onSuccessfulLoad also
					// refuses to show it while the eat screen is current.
					if (adView != null) {
						adView.setVisibility(View.GONE);
					}
				}
					break;
				case MAKE_SCREEN: {
				}
					break;
				case DIALOG_SCREEN: {
				}
					break;
				default:
					break;
				}
			}
				break;
			case DIALOG_SCREEN: {
				switch (msg.arg1) {
				case DIALOG_SCREEN: {
				}
					break;
				case MAKE_SCREEN: {
				}
					break;
				case EAT_SCREEN: {
				}
					break;
				default:
					break;
				}
			}
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// define the window style
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		// set layout file
		setContentView(R.layout.activity_snowman);
		// Must follow setContentView, because the two ids refer to views inside the inflated
		// layout.
		initGameViews(R.id.mygamefaceview, R.id.mywidgetmyforeground);

		// init the screens cache
		SnowmanApplication.mScreensCache = new SparseArray<>(3);

		// init activity UI

		// init toggle button
		mTypeButtons = new ToggleButton[typeButtonsIDs.length];
		for (int i = 0, count = typeButtonsIDs.length; i < count; i++) {
			ToggleButton button = (ToggleButton) findViewById(typeButtonsIDs[i]);
			// The tag carries the category name, so the shared checked-change listener can tell
			// which category was toggled.
			button.setTag(mCategoriesNames[i]);
			button.setOnCheckedChangeListener(this);
			mTypeButtons[i] = button;
		}

		// init the GridViews in the LinearLayout
		mItemsIconsGridView = (GridView) this
				.findViewById(R.id.snowman_gridView_iconslist);
		// The grid starts with the first category's icons and that category's InAppBilling
		// purchase info; the last two ids are the item image and its lock overlay inside each
		// cell.
		mItemsAdapter = new DecorationGridViewAdapter(getApplicationContext(),
				SnowmanApplication.types_icons.get(mCategoriesNames[0]),
				InAppBilling.getCategory(mCategoriesNames[0]),
				R.layout.activity_snowman_ui_gridview,
				R.id.snowman_imageView_gridview_item,
				R.id.snowman_imageView_gridview_item_lock);
		mItemsIconsGridView.setAdapter(mItemsAdapter);
		mItemsIconsGridView.setOnItemClickListener(this);

		// next button
		snowman_next = (ImageView) this.findViewById(R.id.right_imagebutton);
		snowman_next.setOnClickListener(this);

		// reset
		snowman_reset = (ImageButton) this
				.findViewById(R.id.reset_imagebutton);
		snowman_reset.setOnClickListener(this);

		// settings
		snowman_settings = (ImageButton) this
				.findViewById(R.id.settings_imagebutton);
		snowman_settings.setOnClickListener(this);

		selectGoods = (RelativeLayout) this
				.findViewById(R.id.snowman_include1);

		// eat UI
		snowman_last_previous = (ImageButton) this
				.findViewById(R.id.snowman_eat_imageButton_previous);
		snowman_last_previous.setOnClickListener(this);
		snowman_last_share = (ImageButton) this
				.findViewById(R.id.snowman_eat_imageButton_share);
		snowman_last_share.setOnClickListener(this);
		snowman_last_save = (ImageButton) this
				.findViewById(R.id.snowman_eat_imageButton_save);
		snowman_last_save.setOnClickListener(this);
		snowman_last_favorite = (ImageButton) this
				.findViewById(R.id.snowman_eat_imageButton_favorite);
		snowman_last_favorite.setOnClickListener(this);
		snowman_last_new = (ImageButton) this
				.findViewById(R.id.snowman_eat_imageButton_new);
		snowman_last_new.setOnClickListener(this);

		// init horizontalScrollView
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.snowman_horizontalScrollView_categoriesBar);

		// left button
		snowman_left = (ImageView) this.findViewById(R.id.left_imagebutton);
		snowman_left.setOnClickListener(this);

		// Created only after every view field above is assigned, because the screen receives
		// mHandler and the handler's cases dereference those fields.
		mCurrentScreen = getStartScreen();

		initLockScreenReceiver(TAG);

		// adView stays null when ads are off, which is why every later use checks it for null
		// first.
		if (InAppBilling.isShowADs()) {
			adView = (MobclixMMABannerXLAdView) findViewById(R.id.adview);
			adView.addMobclixAdViewListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Hides a banner that was created while ads were on if they have since been turned off.
		if (!InAppBilling.isShowADs() && adView != null) {
			adView.setVisibility(View.GONE);
		}

		// check if go to other activity
		if (!isUnlock) {
			// Check if player is working.
			if (SnowmanApplication.myMusic != null
					&& !SnowmanApplication.myMusic.isPlaying()) {
				// Music restarts only if it exists and is not already playing, then loops at
				// volume 0.8.
				SnowmanApplication.myMusic.play();
				SnowmanApplication.myMusic.setLooping(true);
				SnowmanApplication.myMusic.setVolume(0.8f);
			}

			// Fresh sound objects are created on each resume, balancing the three dispose calls in
			// onPause.
			nextSound = mAudio.newSound(SnowmanApplication.SOUNDS_NEXT);
			resetSound = mAudio.newSound(SnowmanApplication.SOUNDS_RESET);
			pickSound = mAudio.newSound(SnowmanApplication.SOUNDS_PICK);

		}
	}

	/** Loads the three sounds that onResume skipped while the screen was locked. */
	@Override
	protected void resumeAfterUnlock() {
		super.resumeAfterUnlock();
		nextSound = mAudio.newSound(SnowmanApplication.SOUNDS_NEXT);
		resetSound = mAudio.newSound(SnowmanApplication.SOUNDS_RESET);
		pickSound = mAudio.newSound(SnowmanApplication.SOUNDS_PICK);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Relies on onResume or resumeAfterUnlock having created these three sounds before any
		// pause.
		pickSound.dispose();
		nextSound.dispose();
		resetSound.dispose();

		if (SnowmanApplication.myMusic != null
				&& SnowmanApplication.myMusic.isPlaying()) {
			// Music is stopped rather than paused, so onResume starts it again with play().
			SnowmanApplication.myMusic.stop();
		}
	}

	/**
	 * get the start screen at here
	 * 
	 * @return the make screen
	 */
	@Override
	public Screen getStartScreen() {
		return new MakeScreen(this, mHandler, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settings_imagebutton: {
			// Stores the index preferences in SnowmanApplication before the settings dialog is
			// built; onOptionsItemSelected does the same.
			SnowmanApplication.mySharedPreferences = getSharedPreferences("index",
					MODE_PRIVATE);
			myDialog = new MyDialog(this, mAudio);
			myDialog.show();
		}
			break;
		case R.id.reset_imagebutton: {
			// Reset is offered only on the make screen, and onCreateDialog builds dialog id 2 for
			// it.
			if (mCurrentScreen.getScreenType() == MAKE_SCREEN) {
				// reset dialog
				showDialog(2);
			}
		}
			break;
		case R.id.left_imagebutton: {
			// restart dialog
			showDialog(1);
		}
			break;
		case R.id.right_imagebutton: {
			// The current screen advances itself; this case changes no views directly.
			mCurrentScreen.nextScreen();
		}
			break;
		// eat UI
		case R.id.snowman_eat_imageButton_previous: {
			mCurrentScreen.preScreen();
			// The next button is made visible here at once instead of waiting for a handler
			// message.
			snowman_next.setVisibility(View.VISIBLE);
		}
			break;
		case R.id.snowman_eat_imageButton_share: {
			// The share, save and favorite casts require mCurrentScreen to be a WatchScreen when
			// these buttons are pressed.
			String path = ((WatchScreen) mCurrentScreen).sharePicture();
			// Shares the file path returned by the screen, together with the localized subject and
			// body strings.
			sharePicture(path, this.getString(R.string.email_subject),
					this.getString(R.string.email_content));
		}
			break;
		case R.id.snowman_eat_imageButton_save: {
			// The toast reports whether the screen's save call returned true.
			if (((WatchScreen) mCurrentScreen).savePicture()) {
				Toast.makeText(getApplicationContext(), R.string.save_ok,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), R.string.save_faileds,
						Toast.LENGTH_SHORT).show();
			}

		}
			break;
		case R.id.snowman_eat_imageButton_favorite: {
			if (((WatchScreen) mCurrentScreen).addToFavorite()) {
				Toast.makeText(getApplicationContext(),
						R.string.add_to_favorite, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), R.string.save_failed,
						Toast.LENGTH_SHORT).show();
			}
		}
			break;
		case R.id.snowman_eat_imageButton_new: {
			// restart dialog
			showDialog(1);
		}
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Stays null for any id not handled below.
		Dialog dialog = null;
		switch (id) {
		// Restart dialog, shared by the left button and the new button.
		case 1:
			// restart dialog
			dialog = getRestartDialog(getString(R.string.restart_title),
					getString(R.string.restart_info), null);
			break;
		// Reset dialog, reached only from the make screen's reset button.
		case 2: {
			// reset dialog
			dialog = getResetDialog(getString(R.string.reset_title),
					getString(R.string.reset_info));
		}
			break;
		case DIALOG_NO_GLASS: {
			// A plain notice whose OK button only dismisses it.
			dialog = new AlertDialog.Builder(SnowmanActivity.this)
					.setMessage(R.string.no_glass)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();
		}
		default:
			break;
		}
		return dialog;
	}

	@Override
	public String keywords() {
		// No ad targeting keywords are supplied, and query() likewise returns null.
		return null;
	}

	@Override
	public void onAdClick(MobclixAdView view) {
	}

	@Override
	public void onCustomAdTouchThrough(MobclixAdView view, String string) {
	}

	@Override
	public void onFailedLoad(MobclixAdView view, int errorCode) {
		// The error code goes to the log only when DEBUG_INFO is set, but it is always written to
		// standard output.
		if (SnowmanApplication.DEBUG_INFO) {
			Log.e("Mobclix", "onFailedLoad() " + errorCode);
		}
		System.out.println("onFailedLoad() " + errorCode);
		// Hides the view only when it is not on screen and ads are off.
		if (!view.isShown() && !InAppBilling.isShowADs()) {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onOpenAllocationLoad(MobclixAdView view, int openAllocationCode) {
		return false;
	}

	@Override
	public void onSuccessfulLoad(MobclixAdView view) {
		if (SnowmanApplication.DEBUG_INFO) {
			Log.i("Mobclix", "onSuccessfulLoad()");
		}
		// A loaded ad appears only when ads are enabled and the eat screen is not current,
		// matching the handler's rules.
		if (InAppBilling.isShowADs()
				&& mCurrentScreen.getScreenType() != EAT_SCREEN) {
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public String query() {
		return null;
	}

	@Override
	protected void goToShopActivity() {
		Intent intent = new Intent(SnowmanActivity.this, ShopActivity.class);
		startActivity(intent);
	}

	/**
	 * The async task of change background
	 */
	private void changeBackgroundBitmap(final String path) {
		// The progress callback reads the asset through the AssetManager, scales it by the app's
		// width and height factors in RGB565, keeps it in BaseApplication.app_background and hands
		// its bitmap to the background view; the result callback does nothing.
		AsyncTaskFactory.getNewInstance().addSyncTask(
				new AsyncTaskFactory.IProgressCallback() {
					public void progressCallback(AsyncTaskFactory.AsyncResult result) {
						AssetManager am = SnowmanActivity.this.getResources()
								.getAssets();
						BaseApplication.app_background = AndroidFileIO.getInstance(am,
								BaseApplication.Width_Scale,
								BaseApplication.Height_Scale).newPixmap(path,
								Graphics.PixmapFormat.RGB565, false);
						mGameBackgroundView.changeBackground(BaseApplication.app_background
								.getBitmap());
					}
				}, new AsyncTaskFactory.IResultCallback() {
					public void resultCallback(AsyncTaskFactory.AsyncResult result) {
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The base class handles the selection, and this override only adds the pick sound while
		// isPlayMusic is true.
		super.onItemClick(parent, view, position, id);
		if (SnowmanApplication.isPlayMusic) {
			playSound(pickSound, 0.8f);
		}
	}

	/*****
	 * Implement the options menu below when user click menu button
	 ******/
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Cleared each time so that reopening the menu does not add a second Settings item.
		menu.clear();
		menu.add(Menu.NONE, Menu.FIRST, Menu.FIRST, "Settings").setIcon(
				android.R.drawable.ic_menu_manage);
		return true;
	}

	// When user select which menu item trigged
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any selected item opens settings, since the menu built above holds only the Settings
		// entry.
		SnowmanApplication.mySharedPreferences = getSharedPreferences("index",
				MODE_PRIVATE);
		// Reuses one dialog across menu selections.
		if (myDialog == null) {
			myDialog = new MyDialog(this, mAudio);
		}
		myDialog.show();
		return true;
	}
}
