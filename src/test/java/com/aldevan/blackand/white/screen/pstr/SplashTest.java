/*
 * Robolectric tests drive Splash through its buttons and check which fragment fills the container,
 * which header shows, what the lists display and which activities start. Every helper reads the
 * splash field that start sets, so each test calls start first. The ad stubs post their load
 * reports to the main looper, so ad checks come after idle, which click runs after each press.
 */
package com.aldevan.blackand.white.screen.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowLog;

import com.moreapps.collections.MoreApps;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	Splash splash;

	/**
	 * setup takes the activity through create, start, resume and visible; a null intent launches
	 * it with a default intent.
	 */
	void start(Intent intent) {
		splash = Robolectric.buildActivity(Splash.class, intent).setup().get();
	}

	void idle() {
		// Runs everything posted to the main looper, including the ad stubs' load callbacks and
		// the handler messages they lead to.
		shadowOf(Looper.getMainLooper()).idle();
	}

	View view(int id) {
		return splash.findViewById(id);
	}

	void click(int id) {
		view(id).performClick();
		idle();
	}

	Fragment shown() {
		return splash.getSupportFragmentManager().findFragmentById(
				R.id.container);
	}

	SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(splash);
	}

	int background(int id) {
		// Gives the drawable resource the background was created from, so it can be compared with
		// R.drawable ids.
		return shadowOf(view(id).getBackground()).getCreatedFromResId();
	}

	// Only the given header of the five is visible (0: none).
	void assertHeader(int visible) {
		// No view id is 0, so passing 0 requires all five to be not visible; gone and invisible
		// both count as hidden.
		for (int id : new int[] { R.id.headerContactFragment,
				R.id.headerSettingFragment, R.id.headerNewContactFragment,
				R.id.headerRecentFragment, R.id.headerInfoFragment }) {
			assertEquals(id == visible, view(id).getVisibility() == View.VISIBLE);
		}
	}

	/**
	 * Registers the cursor for that URI with the resolver shadow; this must happen before the
	 * fragment is created, because showList queries in onCreate. The _id column is the one
	 * CursorAdapter needs.
	 */
	RoboCursor provide(Uri uri, String first, String second, Object[][] rows) {
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList("_id", first, second));
		cursor.setResults(rows);
		shadowOf(splash.getContentResolver()).setCursor(uri, cursor);
		return cursor;
	}

	String row(int position) {
		ListFragment list = (ListFragment) shown();
		// Builds the row fresh from the adapter and joins its two text views with a space, so 111
		// and Ann give 111 Ann.
		View row = list.getListAdapter().getView(position, null,
				list.getListView());
		return ((TextView) row.findViewById(android.R.id.text1)).getText()
				+ " " + ((TextView) row.findViewById(android.R.id.text2)).getText();
	}

	Intent started() {
		// Pops the next started intent, so each call sees a newer one, and gives null when nothing
		// has started.
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void startOpensDialpadTurnsServiceOnAndShowsLoadedBanner() {
		start(null);
		assertTrue(shown() instanceof Dialpad_Fragment);
		assertHeader(0);
		assertTrue(preferences().getBoolean("SERVICE-ON", false));
		// The banner's loaded report is still queued after setup, so the bar is checked only after
		// idle.
		idle();
		assertEquals(View.VISIBLE, view(R.id.adBar).getVisibility());
	}

	@Test
	public void contactExtraOpensContactsWithOnlyItsHeader() {
		// The same extra the call receivers attach.
		start(new Intent().putExtra("contact", "555"));
		assertTrue(shown() instanceof Contact_Fragment);
		assertHeader(R.id.headerContactFragment);
	}

	@Test
	public void recentsListsEveryCallNewestFirstAndBannerReturns() {
		start(null);
		RoboCursor calls = provide(Calls.CONTENT_URI, Calls.NUMBER,
				Calls.CACHED_NAME, new Object[][] { { 1, "111", "Ann" },
						{ 2, "222", "Bob" } });
		// Clicked without idle, so the bar can be seen gone before the new banner's load report
		// runs.
		view(R.id.recentsBTN).performClick();
		assertEquals(View.GONE, view(R.id.adBar).getVisibility());
		idle();
		assertEquals(View.VISIBLE, view(R.id.adBar).getVisibility());
		// One child means the old banner was replaced rather than stacked beside the new one.
		assertEquals(1, ((ViewGroup) view(R.id.adBar)).getChildCount());
		assertHeader(R.id.headerRecentFragment);
		assertEquals(R.drawable.recent_selected, background(R.id.recentsBTN));
		assertEquals(R.drawable.keypad_unselect, background(R.id.dialpadBTN));
		assertEquals("ALL", shown().getArguments().getString("which"));
		// RoboCursor records the sort order the query was given.
		assertEquals(Calls.DEFAULT_SORT_ORDER, calls.sortOrder);
		assertEquals("111 Ann", row(0));
		assertEquals("222 Bob", row(1));
	}

	@Test
	public void contactsListsNamesAndNumbers() {
		start(null);
		provide(Phone.CONTENT_URI, Phone.DISPLAY_NAME, Phone.NUMBER,
				new Object[][] { { 1, "Ann", "111" }, { 2, "Bob", "222" } });
		click(R.id.contactsBTN);
		assertHeader(R.id.headerContactFragment);
		assertEquals("Ann 111", row(0));
		assertEquals("Bob 222", row(1));
	}

	@Test
	public void dialpadCallsTypedNumberOnly() {
		start(null);
		// Leaving and returning checks that the dial pad comes back with every header hidden.
		click(R.id.settingBTN);
		click(R.id.dialpadBTN);
		assertHeader(0);
		assertTrue(shown() instanceof Dialpad_Fragment);
		// An empty field must start nothing.
		click(R.id.callBTN);
		assertNull(started());
		((EditText) view(R.id.numberET)).setText("5551234");
		click(R.id.callBTN);
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5551234", call.getDataString());
	}

	@Test
	public void settingsShowsInterstitialOnceLoaded() {
		start(null);
		click(R.id.settingBTN);
		assertHeader(R.id.headerSettingFragment);
		assertTrue(shown() instanceof Setting_Fragment);
		// The interstitial stub's show only logs under its tag, so a log entry proves show ran
		// once the posted load had arrived.
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}

	// SERVICE-ON, both receivers and the button all say on (or all say off).
	void assertService(boolean on) {
		// Defaulting to the opposite value makes a missing key fail either way.
		assertEquals(on, preferences().getBoolean("SERVICE-ON", !on));
		for (Class<?> receiver : new Class<?>[] {
				IncomingBroadcastReceiver.class, OutgoingBroadcastReceiver.class }) {
			assertEquals(on ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
					: PackageManager.COMPONENT_ENABLED_STATE_DISABLED, splash
					.getPackageManager().getComponentEnabledSetting(
							new ComponentName(splash, receiver)));
		}
		assertEquals(on ? R.drawable.on_button : R.drawable.off_button,
				background(R.id.activeDeactiveBTN));
	}

	@Test
	public void onOffFlipsServiceReceiversAndButtonAndOffOutlastsRelaunch() {
		start(null);
		click(R.id.settingBTN);
		click(R.id.activeDeactiveBTN);
		assertService(false);
		// A second start makes a new activity but reads the same preferences, so off must survive
		// it.
		start(null);
		click(R.id.settingBTN);
		assertService(false);
		click(R.id.activeDeactiveBTN);
		assertService(true);
	}

	@Test
	public void rateUsAndMoreAppsOpenTheMarket() {
		start(null);
		click(R.id.settingBTN);
		click(R.id.rateUsLayout);
		// Each click is followed by started, which pops the intent that press produced.
		assertEquals("market://details?id=" + splash.getPackageName(),
				started().getDataString());
		click(R.id.moreAppLayout);
		assertEquals("market://search?q=pub:Example Publisher",
				started().getDataString());
	}

	@Test
	public void backOpensMoreAppsAndFinishes() {
		start(null);
		// Back must start MoreApps and finish Splash.
		splash.onBackPressed();
		assertEquals(MoreApps.class.getName(), started().getComponent()
				.getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void callReceiversOpenSplashWithTheNumber() {
		Application app = RuntimeEnvironment.getApplication();
		Intent phoneState = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE);
		// The idle state must start nothing before the ringing case is tried.
		new IncomingBroadcastReceiver().onReceive(app, phoneState);
		assertNull(shadowOf(app).getNextStartedActivity());
		// Reusing the intent overwrites the state extra with ringing and adds the caller's number.
		phoneState.putExtra(TelephonyManager.EXTRA_STATE,
				TelephonyManager.EXTRA_STATE_RINGING).putExtra(
				TelephonyManager.EXTRA_INCOMING_NUMBER, "111");
		new IncomingBroadcastReceiver().onReceive(app, phoneState);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
		assertEquals("111", opened.getStringExtra("contact"));
		// The outgoing receiver checks no state, so a bare outgoing-call intent is enough.
		new OutgoingBroadcastReceiver().onReceive(app, new Intent(
				Intent.ACTION_NEW_OUTGOING_CALL).putExtra(
				Intent.EXTRA_PHONE_NUMBER, "222"));
		assertEquals("222", shadowOf(app).getNextStartedActivity()
				.getStringExtra("contact"));
	}
}
