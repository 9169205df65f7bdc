/*
 * Inflates the dial pad layout, wires its Call button back to this fragment, and turns the typed
 * text into a call intent.
 */
package com.aldevan.blackand.white.screen.pstr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

/**
 * Dial pad: Call places a call to the typed number.
 */
public class Dialpad_Fragment extends Fragment implements View.OnClickListener {

	EditText numberET;
	Button callBTN;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialpad_fragment, container, false);
		findViewId(v);
		return v;
	}

	private void findViewId(View v) {
		numberET = (EditText) v.findViewById(R.id.numberET);
		callBTN = (Button) v.findViewById(R.id.callBTN);
		callBTN.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimming first means input of only spaces counts as empty and places no call.
		String number = numberET.getText().toString().trim();
		if (number.length() > 0) {
			// fromParts keeps the number as the opaque part, so 5551234 becomes tel:5551234;
			// ACTION_CALL dials at once rather than opening the dialer.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel",
					number, null)));
		}
	}
}
