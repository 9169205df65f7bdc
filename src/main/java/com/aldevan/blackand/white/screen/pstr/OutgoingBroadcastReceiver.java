/*
 * Passes the dialled number from the outgoing-call broadcast to the same openSplash path, with no
 * state check, so every such broadcast opens Splash.
 */
package com.aldevan.blackand.white.screen.pstr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Opens Splash with the dialled number when a call goes out.
 */
public class OutgoingBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		IncomingBroadcastReceiver.openSplash(context,
				intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
	}
}
