/*
 * Turns the ad library's load callback into an empty message on the given handler, so the reaction
 * runs on that handler's thread.
 */
package com.aldevan.blackand.white.screen.pstr;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * Tells Splash through its handler (message 121) that a banner has loaded, so the ad bar is shown.
 */
public class BannerAdListner extends AdListener {

	Handler handler;

	public BannerAdListner(Context context, Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onAdLoaded() {
		handler.sendEmptyMessage(121);
	}
}
