/*
 * Reuses Contact_Fragment.showList for the call log, showing the number first and the cached name
 * second.
 */
package com.aldevan.blackand.white.screen.pstr;

import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.support.v4.app.ListFragment;

/**
 * Lists the call log, newest first, for "which" = "ALL".
 */
public class Recent_Fragment extends ListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set before creation, or getArguments gives null and this throws; any
		// other value of which leaves the list without an adapter.
		String which = getArguments().getString("which");
		if ("ALL".equals(which)) {
			Contact_Fragment.showList(this, Calls.CONTENT_URI, Calls.NUMBER,
					Calls.CACHED_NAME, Calls.DEFAULT_SORT_ORDER);
		}
	}
}
