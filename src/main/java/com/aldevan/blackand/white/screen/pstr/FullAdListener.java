/*
 * Adds no behaviour to AdListener; the constructor drops its Context, so subclasses must keep
 * their own.
 */
package com.aldevan.blackand.white.screen.pstr;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Listener for the full-screen ad; Setting_Fragment overrides what it needs.
 */
public class FullAdListener extends AdListener {

	public FullAdListener(Context context) {
	}
}
