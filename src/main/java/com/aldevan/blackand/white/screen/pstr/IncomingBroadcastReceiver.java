/*
 * Reacts to phone-state broadcasts by launching Splash; openSplash is shared with the outgoing
 * receiver so both call directions open the same screen.
 */
package com.aldevan.blackand.white.screen.pstr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Opens Splash with the caller's number when the phone rings.
 */
public class IncomingBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Comparing from the constant means a missing state extra counts as not ringing; idle and
		// off-hook broadcasts start nothing.
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent
				.getStringExtra(TelephonyManager.EXTRA_STATE))) {
			openSplash(context, intent
					.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
		}
	}

	static void openSplash(Context context, String number) {
		Intent splash = new Intent(context, Splash.class);
		// A receiver's context is not an activity, so starting one from it needs a new task.
		splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		splash.putExtra("contact", number);
		context.startActivity(splash);
	}
}
