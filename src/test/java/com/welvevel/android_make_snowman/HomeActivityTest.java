/*
 * Checks the home screen: its four buttons are visible and the saved track plays. Each button must
 * start the expected screen or a market link, and the first menu item must open a MyDialog. Both
 * tests reach the screen through startHome and read started intents from the activity's shadow,
 * which hands them out one at a time in start order.
 */
package com.welvevel.android_make_snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.welvevel.android_make_screen.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestSupport {

	@Test
	public void homeShowsItsButtonsPlaysTheSavedTrackAndOpensEachScreen() throws Exception {
		HomeActivity home = startHome().get();

		for (int id : new int[] { R.id.startimagebutton, R.id.shopimagebutton,
				R.id.myfavimagebutton, R.id.moreimagebutton }) {
			assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
		}
		assertTrue(SnowmanApplication.myMusic.isPlaying());

		click(home.findViewById(R.id.startimagebutton));
		// Pending background work is run before the intent is read, so any start the button defers
		// has happened by then.
		finishBackgroundWork();
		assertEquals(SnowmanActivity.class.getName(), shadowOf(home).getNextStartedActivity()
				.getComponent().getClassName());
		click(home.findViewById(R.id.shopimagebutton));
		assertEquals(ShopActivity.class.getName(), shadowOf(home).getNextStartedActivity()
				.getComponent().getClassName());
		click(home.findViewById(R.id.myfavimagebutton));
		assertEquals(FavoriteActivity.class.getName(), shadowOf(home).getNextStartedActivity()
				.getComponent().getClassName());
		click(home.findViewById(R.id.moreimagebutton));
		// More opens no app screen, only a view intent with a market URI, so only the action and
		// scheme are checked.
		Intent more = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market", more.getData().getScheme());

		// Menu.FIRST is the id of the menu's first item.
		shadowOf(home).clickMenuItem(android.view.Menu.FIRST);
		assertTrue(ShadowDialog.getLatestDialog() instanceof MyDialog);
	}

	@Test
	public void homeOpenedAgainReleasesTheTrackOfTheEarlierVisit() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every MediaPlayer created from here on is recorded in creation order, so index 0 is the
		// earlier visit's track and index 1 the new one.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// The first home screen goes through its whole life before the second starts: its player
		// must end (END) while the new one is STARTED.
		startHome().pause().stop().destroy();
		startHome();
		assertEquals(2, players.size());
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
	}
}
