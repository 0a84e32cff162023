/*
 * Tests the dialog opened by the first menu item from the home or make screen: the music track
 * list and the sound-effects check box. Track choices are read back from
 * SnowmanApplication.myMusic and from the index kept in SnowmanApplication.mySharedPreferences. A
 * second home start shows each choice persists. CountingSound replaces SnowmanActivity.pickSound
 * so effect plays can be counted without audio.
 */
package com.zenlerix.framework.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.welvevel.android_make_screen.MyDialog;
import com.welvevel.android_make_snowman.AppTestSupport;
import com.welvevel.android_make_snowman.R;
import com.welvevel.android_make_snowman.SnowmanActivity;
import com.welvevel.android_make_snowman.SnowmanApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest extends AppTestSupport {

	/** Counts its plays. */
	private static class CountingSound extends Sound {
		int plays;

		CountingSound() {
			super(null, 0);
		}

		/**
		 * Counts each play call and makes no sound.
		 */
		@Override
		public void play(float volume) {
			plays++;
		}
	}

	private static MyDialog openSettings(Activity activity) {
		shadowOf(activity).clickMenuItem(Menu.FIRST);
		return (MyDialog) ShadowDialog.getLatestDialog();
	}

	private static ListView tracks(MyDialog dialog) {
		return dialog.findViewById(R.id.snowman_dialog_listview);
	}

	private static int checkedRow(MyDialog dialog) {
		ListView list = tracks(dialog);
		// -1 means no row is checked; a second visible check image fails the assert, so at most
		// one row may show it.
		int checked = -1;
		for (int row = 0; row < list.getAdapter().getCount(); row++) {
			if (list.getAdapter().getView(row, null, list).findViewById(
					R.id.setting_lv_item_image).getVisibility() == View.VISIBLE) {
				assertEquals(-1, checked);
				checked = row;
			}
		}
		return checked;
	}

	@Test
	public void userPicksATrackThatPlaysNowAndAtTheNextStart() throws Exception {
		MyDialog dialog = openSettings(startHome().get());
		Music first = SnowmanApplication.myMusic;
		// Eleven rows, None first; by default row 1 is checked and the effects box is on.
		assertEquals(11, tracks(dialog).getAdapter().getCount());
		assertEquals("None", tracks(dialog).getAdapter().getItem(0));
		assertEquals(1, checkedRow(dialog));
		assertTrue(((CheckBox) dialog.findViewById(R.id.checkBox1)).isChecked());

		// Row 3 starts a new player and stores index 2, one less than the row because row 0 is
		// None.
		tracks(dialog).performItemClick(null, 3, 3);
		assertNotSame(first, SnowmanApplication.myMusic);
		assertTrue(SnowmanApplication.myMusic.isPlaying());
		assertEquals(2, SnowmanApplication.mySharedPreferences.getInt("index", 0));
		assertEquals(3, checkedRow(dialog));

		// A fresh home start plays the kept track and checks row 3 again.
		dialog = openSettings(startHome().get());
		assertTrue(SnowmanApplication.myMusic.isPlaying());
		assertEquals(3, checkedRow(dialog));
	}

	@Test
	public void noneStopsTheMusicForGood() throws Exception {
		MyDialog dialog = openSettings(startHome().get());
		// None (row 0) drops the player and stores -1, and a later home start keeps the music off.
		tracks(dialog).performItemClick(null, 0, 0);
		assertNull(SnowmanApplication.myMusic);
		assertEquals(-1, SnowmanApplication.mySharedPreferences.getInt("index", 0));

		dialog = openSettings(startHome().get());
		assertNull(SnowmanApplication.myMusic);
		assertEquals(0, checkedRow(dialog));
	}

	@Test
	public void theSoundBoxTurnsTheEffectsOffAndOnAndIsKept() throws Exception {
		SnowmanActivity make = startMakeScreen();
		CountingSound pick = new CountingSound();
		// The counting sound goes into the static field the make screen plays on each pick.
		SnowmanActivity.pickSound = pick;
		CheckBox sound = openSettings(make).findViewById(R.id.checkBox1);

		// Unchecking silences the pick and is kept: a dialog opened from a new home screen shows
		// the box unchecked.
		sound.setChecked(false);
		pickItem(make, 1, 0);
		assertEquals(0, pick.plays);
		assertFalse(((CheckBox) openSettings(startHome().get()).findViewById(R.id.checkBox1))
				.isChecked());

		// Checking it again restores the sound, so the same pick now plays once.
		sound.setChecked(true);
		pickItem(make, 1, 0);
		assertEquals(1, pick.plays);
	}
}
