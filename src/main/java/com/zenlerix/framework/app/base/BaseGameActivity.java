package com.zenlerix.framework.app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ToggleButton;

import com.zenlerix.framework.Game;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.graphics.Graphics;
import com.zenlerix.framework.graphics.Pixmap;
import com.zenlerix.framework.input.Input;
import com.zenlerix.framework.io.AndroidFileIO;
import com.zenlerix.framework.screen.base.DecorationScreen;
import com.zenlerix.framework.screen.base.Screen;
import com.zenlerix.framework.widget.GameBackgroundView;
import com.zenlerix.framework.widget.GameForegroundView;
import com.zenlerix.framework.widget.adapter.DecorationGridViewAdapter;

/**
 * Hosts the game's screens on the game views, with the category buttons and the items grid.
 */
public abstract class BaseGameActivity extends BaseActivity implements Game,
		View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		AdapterView.OnItemClickListener {
	protected Screen mCurrentScreen;
	protected GameBackgroundView mGameBackgroundView;
	protected GridView mItemsIconsGridView;
	protected DecorationGridViewAdapter mItemsAdapter;
	/** tagged with their category names */
	protected ToggleButton[] mTypeButtons;

	private final Graphics mGraphics = new Graphics();
	private final Input mInput = new Input();
	private Pixmap mStartBackground;

	/** the screen the game starts with */
	public abstract Screen getStartScreen();

	/** Opens the shop, where locked items are bought. */
	protected abstract void goToShopActivity();

	/** Binds the backdrop view and the view the screens are drawn on. */
	protected void initGameViews(int backgroundViewId, int foregroundViewId) {
		mGameBackgroundView = (GameBackgroundView) findViewById(backgroundViewId);
		mStartBackground = BaseApplication.app_background;
		mGameBackgroundView.changeBackground(mStartBackground.getBitmap());
		((GameForegroundView) findViewById(foregroundViewId)).setGame(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mCurrentScreen.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		InAppBilling.setIABListener(null);
		mCurrentScreen.destroy();
	}

	@Override
	public Graphics getGraphics() {
		return mGraphics;
	}

	@Override
	public Input getInput() {
		return mInput;
	}

	@Override
	public AndroidFileIO getFileIO() {
		return mFileIO;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public Screen getCurrentScreen() {
		return mCurrentScreen;
	}

	@Override
	public void setScreen(Screen screen) {
		mCurrentScreen.dispose();
		screen.resume();
		mCurrentScreen = screen;
	}

	/** The listener is told when a purchase unlocks items. */
	protected void setIABListener(InAppBilling.IABListener listener) {
		InAppBilling.setIABListener(listener);
	}

	protected void clearToggleButtonsStatus() {
		for (ToggleButton button : mTypeButtons) {
			button.setChecked(false);
		}
	}

	/** A checked category shows its items in the grid; with none checked the grid hides. */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			for (ToggleButton button : mTypeButtons) {
				if (button != buttonView) {
					button.setChecked(false);
				}
			}
			String name = (String) buttonView.getTag();
			mItemsAdapter.setCategory(BaseApplication.types_icons.get(name),
					InAppBilling.getCategory(name));
			mItemsIconsGridView.setVisibility(View.VISIBLE);
		} else if (mItemsAdapter.getCategory().getCategoryName().equals(buttonView.getTag())) {
			mItemsIconsGridView.setVisibility(View.GONE);
		}
	}

	/** A free item goes to the screen; a locked one opens the shop. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InAppBilling.Category category = mItemsAdapter.getCategory();
		if (category.isLocked(position)) {
			goToShopActivity();
		} else {
			((DecorationScreen) mCurrentScreen).itemClick(category, position);
		}
	}

	/**
	 * Asks to start again; yes runs listener, or without one gives a new start screen on the
	 * first backdrop.
	 */
	protected Dialog getRestartDialog(String title, String text,
			DialogInterface.OnClickListener listener) {
		return getYesNoDialog(title, text, listener != null ? listener
				: new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Screen old = mCurrentScreen;
						setScreen(getStartScreen());
						old.destroy();
						BaseApplication.app_background = mStartBackground;
						mGameBackgroundView.changeBackground(mStartBackground.getBitmap());
					}
				});
	}

	/** Asks to clear the current screen. */
	protected Dialog getResetDialog(String title, String text) {
		return getYesNoDialog(title, text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mCurrentScreen.reset();
			}
		});
	}
}
