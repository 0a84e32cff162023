/*
 * Covers two app-wide reactions. A push message from the app's configured sender must post one
 * notification that carries the message and opens Home when tapped. The make screen's sounds and
 * music must follow the screen lock. The lock test sends screen-off and user-present broadcasts
 * around the activity's pause and resume. It then compares the static SnowmanActivity.pickSound
 * and SnowmanApplication.myMusic to tell which sounds were freed or loaded.
 */
package com.welvevel.android_make_snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.porting.common.gcm.GCMReceiver;
import com.google.android.c2dm.PushService;
import com.zenlerix.framework.audio.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushAndLockTest extends AppTestSupport {

	@Test
	public void aPushMessageShowsANotificationThatOpensHome() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		startHome();
		Bundle message = new Bundle();
		message.putString(GCMReceiver.EXTRA_MESSAGE, "New snowman parts");
		// A message from any sender other than gcm_sendID is refused (send returns false), so only
		// the second send may post a notification.
		assertFalse(PushService.send(app, "another sender", message));
		assertTrue(PushService.send(app, app.getString(R.string.gcm_sendID), message));
		// The receiver's work runs on the main looper, so it must be idled before the notification
		// manager is read.
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager notifications = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification also shows the refused message posted nothing.
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("New snowman parts", shadowOf(shown).getContentText());
		assertEquals(HomeActivity.class.getName(), shadowOf(shown.contentIntent)
				.getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void theMusicAndSoundsStayOffWhileTheScreenIsLockedAndComeBackOnUnlock()
			throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<SnowmanActivity> make = openMakeScreen();
		// The receiver count taken here lets the end check that destroying the make screen
		// unregisters exactly one receiver.
		int receivers = shadowOf(app).getRegisteredReceivers().size();

		// The screen goes off and on while the make screen shows: onPause frees the sounds and
		// the music, and onResume, still behind the lock, loads none of them.
		Sound freed = SnowmanActivity.pickSound;
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		make.pause().resume();
		assertFalse(SnowmanApplication.myMusic.isPlaying());
		assertSame(freed, SnowmanActivity.pickSound);

		// Unlocking reloads the sounds and restarts the music, so pickSound must now be a
		// different object than the freed one.
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(SnowmanApplication.myMusic.isPlaying());
		Sound loaded = SnowmanActivity.pickSound;
		assertNotSame(freed, loaded);

		// Off and unlocked again without a pause: the loaded sounds stay, none are loaded over them.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(loaded, SnowmanActivity.pickSound);

		make.pause().stop().destroy();
		// One receiver fewer after destroy means the screen removed the receiver it had added.
		assertEquals(receivers - 1, shadowOf(app).getRegisteredReceivers().size());
	}
}
