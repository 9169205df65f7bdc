/*
 * Shows a settings screen whose button turns call listening on or off, plus two rows that open
 * market pages, and loads a full-screen ad each time its view is built. The "SERVICE-ON"
 * preference drives both the button's drawable and whether OutgoingBroadcastReceiver and
 * IncomingBroadcastReceiver are enabled. onClick changes the preference, the drawable and both
 * receivers together so the three stay in step. findViewId has to run on the inflated view before
 * any click can arrive, because onClick uses the button field it sets.
 */
package com.aldevan.blackand.white.screen.pstr;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Setting_Fragment extends Fragment implements View.OnClickListener {

	Button activeDeactiveBTN;
	RelativeLayout rateUsLayout, moreAppLayout;
	InterstitialAd interstitialAd;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout params are not resolved against the
		// container; the fragment manager attaches the returned view itself.
		View v = inflater.inflate(R.layout.setting_fragment, null);
		findViewId(v);
		loadFullScreenAd();
		return v;
	}

	private void findViewId(View v) {
		activeDeactiveBTN = (Button) v.findViewById(R.id.activeDeactiveBTN);
		activeDeactiveBTN.setOnClickListener(this);
		// Only the off state sets a drawable here; when on, the button keeps whatever background
		// the layout gives it.
		if (!PreferenceManager.getDefaultSharedPreferences(getActivity())
				.getBoolean("SERVICE-ON", true)) {
			activeDeactiveBTN.setBackgroundResource(R.drawable.off_button);
		}

		rateUsLayout = (RelativeLayout) v.findViewById(R.id.rateUsLayout);
		rateUsLayout.setOnClickListener(this);
		moreAppLayout = (RelativeLayout) v.findViewById(R.id.moreAppLayout);
		moreAppLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.activeDeactiveBTN:
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(getActivity());
			// A missing key counts as on, as Splash stores it on the first launch.
			Boolean serviceOn = preferences.getBoolean("SERVICE-ON", true);
			if (serviceOn) {

				// we need to disable the components that are listening
				// to the incoming call, so that we are not disturbing
				// the user.

				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("SERVICE-ON", false);
				// commit writes synchronously, so the new value is stored before the receivers
				// change and before the next findViewId reads it.
				editor.commit();
				activeDeactiveBTN.setBackgroundResource(R.drawable.off_button);

				ComponentName outgoingComponentName = new ComponentName(
						getActivity(), OutgoingBroadcastReceiver.class);
				ComponentName incomingComponetName = new ComponentName(
						getActivity(), IncomingBroadcastReceiver.class);
				PackageManager pm = getActivity().getPackageManager();

				// DONT_KILL_APP keeps the app's process alive while the state changes. A disabled
				// receiver gets no broadcasts until the else branch enables it again.
				pm.setComponentEnabledSetting(outgoingComponentName,
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
						PackageManager.DONT_KILL_APP);

				pm.setComponentEnabledSetting(incomingComponetName,
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
						PackageManager.DONT_KILL_APP);

			} else {
				// now, since the user turned-on this setting, we need
				// to update the prefs, enable the broadcast receivers
				// and display the button as "on"

				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("SERVICE-ON", true);
				editor.commit();
				activeDeactiveBTN.setBackgroundResource(R.drawable.on_button);

				ComponentName outgoingComponentName = new ComponentName(
						getActivity(), OutgoingBroadcastReceiver.class);
				ComponentName incomingComponetName = new ComponentName(
						getActivity(), IncomingBroadcastReceiver.class);
				PackageManager pm = getActivity().getPackageManager();

				pm.setComponentEnabledSetting(outgoingComponentName,
						PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
						PackageManager.DONT_KILL_APP);

				pm.setComponentEnabledSetting(incomingComponetName,
						PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
						PackageManager.DONT_KILL_APP);
			}
			break;

		case R.id.rateUsLayout:
			// Opens this app's own listing through the market scheme. Without an app that handles
			// that scheme, the tap does nothing.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="
								+ getActivity().getPackageName())));
			} catch (ActivityNotFoundException e) {
			}
			break;

		// Opens a market search for the publisher's apps; a missing handler is swallowed just as
		// for the rate row.
		case R.id.moreAppLayout:
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:Example Publisher")));
			} catch (ActivityNotFoundException e) {
			}
			break;
		}
	}

	private void loadFullScreenAd() {
		// A new interstitial is created on every onCreateView, so each time the settings tab is
		// opened, a fresh ad is requested.
		interstitialAd = new InterstitialAd(getActivity()
				.getApplicationContext());
		interstitialAd.setAdUnitId(getResources().getString(R.string.full_id));

		interstitialAd.loadAd(new AdRequest.Builder().build());

		interstitialAd.setAdListener(new FullAdListener(getActivity()
				.getApplicationContext()) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The ad is shown at once when loading finishes and isLoaded confirms it, with no
				// user action needed.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A failed load is only passed to FullAdListener; nothing is shown and no retry is
				// made here.
				super.onAdFailedToLoad(errorCode);
			}
		});
	}

}
