/*
 * Builds a cursor-backed list when the fragment is created: onCreate passes the contacts phone
 * table to showList, which Recent_Fragment also uses for the call log.
 */
package com.aldevan.blackand.white.screen.pstr;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.ListFragment;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the phone's contacts, name and number, sorted by name.
 */
public class Contact_Fragment extends ListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showList(this, Phone.CONTENT_URI, Phone.DISPLAY_NAME, Phone.NUMBER,
				Phone.DISPLAY_NAME);
	}

	// Lists two columns of a provider's rows in a built-in two-line item.
	static void showList(ListFragment fragment, Uri uri, String first,
			String second, String sortOrder) {
		// Null projection and selection fetch every column and row, and the query runs
		// synchronously on the main thread during onCreate.
		Cursor cursor = fragment.getActivity().getContentResolver()
				.query(uri, null, null, null, sortOrder);
		// CursorAdapter needs an _id column in the cursor; flag 0 registers no content observer,
		// so the list does not refresh when the provider changes.
		fragment.setListAdapter(new SimpleCursorAdapter(fragment
				.getActivity(), android.R.layout.simple_list_item_2, cursor,
				new String[] { first, second }, new int[] { android.R.id.text1,
						android.R.id.text2 }, 0));
	}
}
