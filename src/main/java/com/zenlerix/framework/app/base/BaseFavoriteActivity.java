/*
 * Lists the files in the favourites directory as thumbnails in a grid and lets the user open,
 * share, add to the album or delete the picked one. mPictures and mThumbnails are parallel lists:
 * both are filled on each resume and both are shortened together on delete. mtouchItemIndex
 * selects the entry that the dialogs and the share and album actions use. Subclasses must set
 * mGridView before onResume, and the dialog layout and view ids before showDialog(PICTURE_DIALOG).
 */
package com.zenlerix.framework.app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenlerix.framework.R;
import com.zenlerix.framework.io.AndroidFileIO;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The favourite pictures in a grid. Dialog 1 shows one picture with the buttons the subclass
 * names in initNecessaryInfo; dialog 2 asks before a picture is deleted.
 */
public abstract class BaseFavoriteActivity extends BaseActivity implements View.OnClickListener {
	protected static final int PICTURE_DIALOG = 1;
	protected static final int DELETE_DIALOG = 2;

	protected GridView mGridView;
	/** the picture the dialogs and the context menu act on */
	protected int mtouchItemIndex;

	protected int mPictureDialogContentID;
	protected int mImageButton_shareID;
	protected int mImageButton_albumID;
	protected int mImageButton_closeID;
	protected int mImageView_pictureID;

	private final List<File> mPictures = new ArrayList<>();
	private final List<Bitmap> mThumbnails = new ArrayList<>();
	private Dialog mDeleteVerifyDialog;

	private final BaseAdapter mPicturesAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mThumbnails.size();
		}

		@Override
		public Object getItem(int position) {
			return mPictures.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView, when given, is a recycled cell, so only its bitmap is replaced.
			ImageView view = (ImageView) convertView;
			if (view == null) {
				view = new ImageView(BaseFavoriteActivity.this);
				// Converts 120 density-independent pixels into physical pixels, for example 240 at
				// a density of 2.0.
				int size = (int) (120 * getResources().getDisplayMetrics().density);
				view.setLayoutParams(new AbsListView.LayoutParams(size, size));
				view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
			view.setImageBitmap(mThumbnails.get(position));
			return view;
		}
	};

	/** Shows the pictures kept now, oldest first. */
	@Override
	protected void onResume() {
		super.onResume();
		mPictures.clear();
		mThumbnails.clear();
		File[] files = AndroidFileIO.getFavoritesDir(this).listFiles();
		if (files != null) {
			// Files sort by path name, so the grid follows the files' name order.
			Arrays.sort(files);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at a quarter of each side, which is a sixteenth of the pixels: an 800x480
			// picture gives a 200x120 thumbnail.
			options.inSampleSize = 4;
			for (File file : files) {
				mPictures.add(file);
				// A file that can't be decoded adds a null thumbnail, which keeps both lists the
				// same length and aligned.
				mThumbnails.add(BitmapFactory.decodeFile(file.getPath(), options));
			}
		}
		// The adapter is set once; later resumes only tell it that the lists changed.
		if (mGridView.getAdapter() == null) {
			mGridView.setAdapter(mPicturesAdapter);
		}
		mPicturesAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.favorite_menu, menu);
	}

	/** Opens the picture dialog on the picture at position. */
	protected void loadSpecificBitmap(int position) {
		mtouchItemIndex = position;
		showDialog(PICTURE_DIALOG);
	}

	protected void sharePicture(String subject, String text) {
		sharePicture(mPictures.get(mtouchItemIndex).getPath(), subject, text);
	}

	/** Adds the picture to the device's pictures. */
	protected boolean addToAlbum() {
		Bitmap picture = BitmapFactory.decodeFile(mPictures.get(mtouchItemIndex).getPath());
		return picture != null && AndroidFileIO.addToAlbum(this, picture);
	}

	/** Builds the dialog that showDialog(2) shows: yes deletes the picture. */
	protected Dialog getDeleteVerifyDialog(String title, String text) {
		// The dialog is built on the first call only, so the title and text of later calls are not
		// used.
		if (mDeleteVerifyDialog == null) {
			mDeleteVerifyDialog = getYesNoDialog(title, text,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The file is deleted and the entry is removed from both lists at the
							// same index, so the lists stay aligned.
							mPictures.get(mtouchItemIndex).delete();
							mPictures.remove(mtouchItemIndex);
							mThumbnails.remove(mtouchItemIndex);
							mPicturesAdapter.notifyDataSetChanged();
						}
					});
		}
		return mDeleteVerifyDialog;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DELETE_DIALOG) {
			return mDeleteVerifyDialog;
		}
		if (id != PICTURE_DIALOG) {
			return null;
		}
		Dialog dialog = new Dialog(this);
		// onCreateDialog runs once per id, so the buttons are bound here and the picture is set in
		// onPrepareDialog.
		dialog.setContentView(mPictureDialogContentID);
		dialog.findViewById(mImageButton_shareID).setOnClickListener(this);
		dialog.findViewById(mImageButton_albumID).setOnClickListener(this);
		dialog.findViewById(mImageButton_closeID).setOnClickListener(this);
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs before every showing, so the full-size picture at the current mtouchItemIndex is
		// decoded each time.
		if (id == PICTURE_DIALOG) {
			((ImageView) dialog.findViewById(mImageView_pictureID)).setImageBitmap(BitmapFactory
					.decodeFile(mPictures.get(mtouchItemIndex).getPath()));
		}
	}
}
