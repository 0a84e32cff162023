package com.google.android.c2dm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the push service (a server, not rebuilt here). An app registers under a sender
 * id; a message sent under that id is delivered to the app as the RECEIVE broadcast, which only
 * receivers holding the app's C2D_MESSAGE permission get.
 */
public final class PushService {
	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	/** package name -> the sender id it registered with */
	private static final Map<String, String> registrations = new HashMap<>();

	private PushService() {
	}

	public static synchronized void register(Context context, String senderId) {
		registrations.put(context.getPackageName(), senderId);
	}

	/**
	 * Delivers the message to the app when it registered with senderId.
	 * 
	 * @return whether it was delivered
	 */
	public static synchronized boolean send(Context context, String senderId, Bundle message) {
		String packageName = context.getPackageName();
		if (!senderId.equals(registrations.get(packageName))) {
			return false;
		}
		Intent intent = new Intent(ACTION_RECEIVE).setPackage(packageName).putExtras(message);
		context.sendBroadcast(intent, packageName + ".permission.C2D_MESSAGE");
		return true;
	}
}
