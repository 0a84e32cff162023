/*
 * Stores which activity push notifications open and registers with the push service, then turns
 * each received message into a notification. register must run first, because onReceive reads the
 * class name it saves and does nothing without it.
 */
package com.android.porting.common.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.android.c2dm.PushService;

/**
 * Shows each push message as a notification that opens the class given at registration.
 */
public class GCMReceiver extends BroadcastReceiver {
	public static final String EXTRA_MESSAGE = "message";
	private static final String PREFERENCES = "gcm";
	private static final String OPEN_CLASS = "open_class";
	private static final String CHANNEL = "push";
	private static final int NOTIFICATION_ID = 1;

	/**
	 * Registers the app with the push service under senderId; the app's manifest must declare
	 * the C2D_MESSAGE permission, or no message can reach it.
	 */
	public static void register(Context context, String senderId, Class<?> openClass) {
		try {
			// getPermissionInfo throws NameNotFoundException when no installed package defines the
			// permission; that becomes an IllegalStateException here.
			context.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("The manifest must declare the permission "
					+ Manifest.permission.C2D_MESSAGE, e);
		}
		// commit writes synchronously, so the class name is stored before registration can lead to
		// any message.
		preferences(context).edit().putString(OPEN_CLASS, openClass.getName()).commit();
		PushService.register(context, senderId);
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String className = preferences(context).getString(OPEN_CLASS, null);
		String message = intent.getStringExtra(EXTRA_MESSAGE);
		// Ignores broadcasts that arrive before register has stored a class or that carry no
		// message extra.
		if (className == null || message == null) {
			return;
		}
		Intent open = new Intent().setClassName(context, className)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent,
		// updated in place.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel that already exists changes nothing, so this can run on every
		// message.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Messages",
				NotificationManager.IMPORTANCE_DEFAULT));
		Notification notification = new Notification.Builder(context, CHANNEL)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(message).setContentIntent(contentIntent).setAutoCancel(true)
				.build();
		// The fixed id makes each new message replace the previous notification rather than add
		// another.
		manager.notify(NOTIFICATION_ID, notification);
	}
}
