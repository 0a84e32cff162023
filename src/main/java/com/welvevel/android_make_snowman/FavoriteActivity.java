/*
 * Shows saved pictures in a grid and lets the user share one, add it to the album or delete it.
 * These actions come either from a picture dialog opened by tapping an item or from a long-press
 * context menu. Both paths first store the touched position in mtouchItemIndex before calling the
 * inherited share, album or delete helpers. The dialog's layout and button IDs are passed to the
 * base class through initNecessaryInfo. The shared background music is restarted on resume and
 * stopped on pause.
 */
package com.welvevel.android_make_snowman;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.zenlerix.framework.app.base.BaseFavoriteActivity;

public class FavoriteActivity extends BaseFavoriteActivity implements
		AdapterView.OnItemClickListener {

	/** get current class name */
	private String TAG = FavoriteActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_favorites);

		// The grid is looked up after setContentView. It is registered for the context menu so
		// that long presses reach onContextItemSelected.
		mGridView = (GridView) findViewById(R.id.favorite_gridView);
		mGridView.setOnItemClickListener(this);
		registerForContextMenu(mGridView);

		initLockScreenReceiver(TAG);
	}

	/**
	 * Handles the picture dialog's buttons, whose IDs are the ones given in initNecessaryInfo. The
	 * item they refer to was stored in mtouchItemIndex when the grid item was tapped.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.favorite_dialog_imageButton_share:
			sharePicture(getString(R.string.email_subject),
					getString(R.string.email_content));
			break;
		case R.id.favorite_dialog_imageButton_album:
			album();
			break;
		case R.id.favorite_dialog_ImageButton_close:
			dismissDialog(PICTURE_DIALOG);
			break;

		default:
			break;
		}
	}

	@Override
	public void initNecessaryInfo() {
		mPictureDialogContentID = R.layout.activity_favorite_dialog_picture;
		mImageButton_shareID = R.id.favorite_dialog_imageButton_share;
		mImageButton_albumID = R.id.favorite_dialog_imageButton_album;
		mImageButton_closeID = R.id.favorite_dialog_ImageButton_close;
		mImageView_pictureID = R.id.favorite_dialog_imageView_picture;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The long-pressed position is stored before any action runs, so share, album and delete
		// all see this item's index.
		mtouchItemIndex = info.position;

		switch (item.getItemId()) {
		case R.id.menu_item_share:
			sharePicture(getString(R.string.email_subject),
					getString(R.string.email_content));
			return true;

		case R.id.menu_item_album:
			album();
			return true;

		case R.id.menu_item_delete:

			// The dialog is built here, before showDialog is called.
			getDeleteVerifyDialog(getString(R.string.delete_fav_title),
					getString(R.string.delete_fav_content));
			showDialog(DELETE_DIALOG);
			return true;

		}
		// Menu IDs not handled above return false, so the event is not consumed here.
		return false;
	}

	/**
	 * Shows a short toast that reports whether addToAlbum returned true or false.
	 */
	private void album() {
		if (addToAlbum()) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.favorite_add_album_ok),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(),
					getString(R.string.favorite_add_album_failed),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		mtouchItemIndex = position;
		loadSpecificBitmap(position);
	}

	protected void onResume() {

		super.onResume();

		// resume the music if it was stopped
		if (!isUnlock && SnowmanApplication.myMusic != null) {

			if (!SnowmanApplication.myMusic.isPlaying())
			{
				SnowmanApplication.myMusic.play();
				SnowmanApplication.myMusic.setLooping(true);
				SnowmanApplication.myMusic.setVolume(0.8f);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// myMusic stays null until a track is created, as HomeActivity does after its logo
		// animation, so it is checked before use.
		if (SnowmanApplication.myMusic != null) {
			// /stop the music when leaving this screen
			if (SnowmanApplication.myMusic.isPlaying()) {

				SnowmanApplication.myMusic.stop();
			}
		}
	}
}
