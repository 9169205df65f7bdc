/*
 * Main screen that hosts the dialpad, contacts, recents and settings fragments in R.id.container
 * and switches between them from four buttons. onCreate makes the window fullscreen, fills in the
 * more-apps settings, loads a banner when online, and makes sure "SERVICE-ON" exists. It then
 * binds the views and picks the first fragment from the launching intent. Each tab click hides the
 * ad frame, requests a new banner, shows only the matching header, marks only the tapped button as
 * selected and replaces the fragment. The back button always leads to the MoreApps activity.
 */
package com.aldevan.blackand.white.screen.pstr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.moreapps.collections.CCOfMoreApps;
import com.moreapps.collections.CustomGridViewAdapter;
import com.moreapps.collections.MoreApps;

public class Splash extends FragmentActivity implements View.OnClickListener {

	Button recentsBTN, contactsBTN, dialpadBTN, settingBTN;
	RelativeLayout headerContactFragment, headerSettingFragment,
			headerNewContactFragment, headerRecentFragment, headerInfoFragment;
	String contact = null;
	FrameLayout adBar;
	AdView adView;
	Handler bannerHandler;
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; called afterwards, the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);
		// These static values are set on every launch, before onBackPressed can start MoreApps.
		configMoreAppData();
		adBar = (FrameLayout) findViewById(R.id.adBar);
		// Load the first banner ad
		if (isNetworkAvailable()) {
			// When offline at start, no banner is requested here, and adBar keeps its layout
			// state; tab clicks call LoadBannerAd without checking the network.
			LoadBannerAd(adBar);
		}

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(Splash.this);
		SharedPreferences.Editor editor = preferences.edit();
		// SERVICE-ON is true on the first launch and keeps what Setting_Fragment stored since, as the
		// receivers' enabled state does.
		editor.putBoolean("SERVICE-ON", preferences.getBoolean("SERVICE-ON", true));
		// Writing back the value just read changes nothing once the key exists; it only adds true
		// when the key is missing.
		editor.commit();

		// Must run after setContentView and before the else branch below, which uses the header
		// fields it assigns.
		findViewId(Splash.this);

		Intent intent = getIntent();

		try {
			// Without extras getExtras returns null, getString then throws NullPointerException,
			// and the empty catch leaves contact null, so the dialpad is shown.
			Bundle bundle = intent.getExtras();
			contact = bundle.getString("contact");
		} catch (Exception e) {
		}

		// Only whether contact is null matters here; its value is not passed to Contact_Fragment.
		if (contact == null) {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.replace(R.id.container, new Dialpad_Fragment(),
					"Dialpad Fragment");
			ft.commit();
		} else {
			// The contacts header is shown, but the button drawables are not changed, so the bar
			// keeps its layout state.
			headerSettingFragment.setVisibility(View.GONE);
			headerInfoFragment.setVisibility(View.GONE);
			headerNewContactFragment.setVisibility(View.GONE);
			headerRecentFragment.setVisibility(View.GONE);
			headerContactFragment.setVisibility(View.VISIBLE);

			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.replace(R.id.container, new Contact_Fragment(),
					"Contact Fragment");
			ft.commit();
		}
	}

	public void configMoreAppData() {
		CCOfMoreApps.catName = "screen acnts";
		CCOfMoreApps.moreAppUrl = "http://moreapps.example/SpecialMoreapps/json.php";
		CustomGridViewAdapter.LOGO_URL_WEB = "http://moreapps.example/SpecialMoreapps/";
		// className is this app's package name plus ".SplashMoreApps", so it follows whatever
		// package the app is built with.
		CCOfMoreApps.className = getPackageName() + ".SplashMoreApps";
	}

	// Handle MoreApps Activity
	@Override
	public void onBackPressed() {
		// MoreApps is started on every back press, and finish() ends this activity even when super
		// only popped a fragment.
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), MoreApps.class));
		finish();
	}

	private void findViewId(Activity activity) {
		recentsBTN = (Button) activity.findViewById(R.id.recentsBTN);
		recentsBTN.setOnClickListener(this);

		contactsBTN = (Button) activity.findViewById(R.id.contactsBTN);
		contactsBTN.setOnClickListener(this);

		dialpadBTN = (Button) activity.findViewById(R.id.dialpadBTN);
		dialpadBTN.setOnClickListener(this);

		settingBTN = (Button) activity.findViewById(R.id.settingBTN);
		settingBTN.setOnClickListener(this);

		headerContactFragment = (RelativeLayout) activity
				.findViewById(R.id.headerContactFragment);

		headerSettingFragment = (RelativeLayout) activity
				.findViewById(R.id.headerSettingFragment);

		headerNewContactFragment = (RelativeLayout) activity
				.findViewById(R.id.headerNewContactFragment);

		headerRecentFragment = (RelativeLayout) activity
				.findViewById(R.id.headerRecentFragment);

		headerInfoFragment = (RelativeLayout) activity
				.findViewById(R.id.headerInfoFragment);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recentsBTN:
			// The frame is hidden before the new banner is requested; it becomes visible again
			// only when the handler built in LoadBannerAd receives message 121.
			adBar.setVisibility(View.GONE);
			LoadBannerAd(adBar);
			headerContactFragment.setVisibility(View.GONE);
			headerInfoFragment.setVisibility(View.GONE);
			headerSettingFragment.setVisibility(View.GONE);
			headerNewContactFragment.setVisibility(View.GONE);
			headerRecentFragment.setVisibility(View.VISIBLE);
			contactsBTN.setBackgroundResource(R.drawable.contact_unselect);
			dialpadBTN.setBackgroundResource(R.drawable.keypad_unselect);
			settingBTN.setBackgroundResource(R.drawable.setting_unselect);
			recentsBTN.setBackgroundResource(R.drawable.recent_selected);

			// Recent_Fragment reads "ALL" from its arguments under the key "which".
			Fragment fragment = new Recent_Fragment();
			Bundle b = new Bundle();
			b.putString("which", "ALL");
			fragment.setArguments(b);
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			// This tag and "Dial Pad Fragment" below differ from those in onCreate, so a lookup by
			// tag would have to allow for both spellings.
			ft.replace(R.id.container, fragment, "Recent Fragment");
			ft.commit();

			break;

		case R.id.contactsBTN:
			adBar.setVisibility(View.GONE);
			LoadBannerAd(adBar);
			headerSettingFragment.setVisibility(View.GONE);
			headerInfoFragment.setVisibility(View.GONE);
			headerNewContactFragment.setVisibility(View.GONE);
			headerRecentFragment.setVisibility(View.GONE);
			headerContactFragment.setVisibility(View.VISIBLE);
			dialpadBTN.setBackgroundResource(R.drawable.keypad_unselect);
			settingBTN.setBackgroundResource(R.drawable.setting_unselect);
			recentsBTN.setBackgroundResource(R.drawable.recent_unselect);
			contactsBTN.setBackgroundResource(R.drawable.contact_selected);
			FragmentTransaction ft3 = getSupportFragmentManager()
					.beginTransaction();
			// A contact fragment opened from this button gets no arguments, unlike the
			// Recent_Fragment case.
			ft3.replace(R.id.container, new Contact_Fragment(),
					"Contact Fragment");
			ft3.commit();
			break;

		case R.id.dialpadBTN:
			adBar.setVisibility(View.GONE);
			LoadBannerAd(adBar);
			headerSettingFragment.setVisibility(View.GONE);
			headerInfoFragment.setVisibility(View.GONE);
			headerNewContactFragment.setVisibility(View.GONE);
			headerRecentFragment.setVisibility(View.GONE);
			headerContactFragment.setVisibility(View.GONE);
			settingBTN.setBackgroundResource(R.drawable.setting_unselect);
			recentsBTN.setBackgroundResource(R.drawable.recent_unselect);
			contactsBTN.setBackgroundResource(R.drawable.contact_unselect);
			dialpadBTN.setBackgroundResource(R.drawable.keypad_selected);

			FragmentTransaction ft1 = getSupportFragmentManager()
					.beginTransaction();
			ft1.replace(R.id.container, new Dialpad_Fragment(),
					"Dial Pad Fragment");
			ft1.commit();
			break;

		case R.id.settingBTN:
			adBar.setVisibility(View.GONE);
			LoadBannerAd(adBar);
			headerNewContactFragment.setVisibility(View.GONE);
			headerRecentFragment.setVisibility(View.GONE);
			headerInfoFragment.setVisibility(View.GONE);
			headerContactFragment.setVisibility(View.GONE);
			headerSettingFragment.setVisibility(View.VISIBLE);
			recentsBTN.setBackgroundResource(R.drawable.recent_unselect);
			contactsBTN.setBackgroundResource(R.drawable.contact_unselect);
			dialpadBTN.setBackgroundResource(R.drawable.keypad_unselect);
			settingBTN.setBackgroundResource(R.drawable.setting_selected);
			FragmentTransaction ft2 = getSupportFragmentManager()
					.beginTransaction();
			// Setting_Fragment requests its own interstitial on each creation, so this tab also
			// brings a full-screen ad besides the banner.
			ft2.replace(R.id.container, new Setting_Fragment(),
					"Setting Fragment");
			ft2.commit();
			break;

		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which counts as offline
		// here.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private void LoadBannerAd(FrameLayout frame) {
		// A new handler is built on every call, on the UI thread, so it runs on the main looper.
		// Returning false lets the message also reach the handler's own handleMessage.
		bannerHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 121) {
					adBar.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});
		// The previous banner is destroyed before it is replaced, so at most one AdView stays
		// alive.
		if (adView != null) {
			adView.destroy();
		}
		frame.removeAllViews();
		adView = new AdView(Splash.this);
		adView.setAdUnitId(getResources().getString(R.string.banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		// The listener is given bannerHandler, which is how message 121 can reach the callback
		// above.
		adView.setAdListener(new BannerAdListner(Splash.this, bannerHandler));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL);
		// The previous AdView was destroyed and removed above, so the frame holds only this one.
		frame.addView(adView, params);
		adView.loadAd(new AdRequest.Builder().build());
		// Prints a line to standard output each time a banner is requested.
		System.out.println("admob called");
	}

}
