/*
 * Builds a chooser dialog fragment that lays out a title, an optional dropdown and then
 * caller-supplied buttons in one vertical column. The Builder writes title, dropdown flag and
 * buttons straight into the fragment's fields, and onCreateDialog reads them when the dialog is
 * created. The dropdown writes a mock-server host name into Preferences as soon as an entry is
 * selected. Back presses and outside taps are blocked, so the user closes the dialog by pressing
 * one of the buttons, each of which cancels it after running its listener.
 */
package com.valsaro.tuesdays.components.testing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valsaro.tuesdays.components.Resources_;
import com.valsaro.tuesdays.components.dialog.MyDialogFragment;
import com.valsaro.tuesdays.services.caches.Preferences;

import java.util.LinkedList;
import java.util.List;

public class OnOffDayChooseDialog extends MyDialogFragment {
	private String title;
	/**
	 * Buttons created by Builder.addButton, kept in the order they were added and placed below the
	 * title and dropdown.
	 */
	private List<View> views = new LinkedList<View>();
	/**
	 * When true, a host-selection Spinner is inserted between the title and the buttons.
	 */
	private boolean hasDropdown;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		LinearLayout ll = new LinearLayout(getContext());
		ll.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(getContext());
		tv.setPadding(15, 5, 5, 7);
		tv.setTextColor(Resources_.getInstance_(getContext()).getColor(2131755018));
		tv.setText(title);
		ll.addView(tv);
		if (hasDropdown) {

			Spinner dropdown = new Spinner(getContext());
			// Fixed height of 100 pixels with full parent width.
			dropdown.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
			String[] labels = new String[] { "Tester A", "Tester B", "Tester C", "Tester D", "Tester E", "Tester F", "Tester G", "Tester I", "Tester H", "Nevermind" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, labels);
			dropdown.setAdapter(adapter);
			dropdown.setSelection(7);
			dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Selecting Nevermind (position 9) matches no case, so whatever host name was
					// stored before stays in Preferences.
					switch (position) {
					case 0:
						Preferences.setMockServerHostName("http://mock-tester-a.example");
						break;

					case 1:
						Preferences.setMockServerHostName("http://mock-tester-b.example");
						break;
					case 2:
						Preferences.setMockServerHostName("http://mock-tester-c.example");
						break;
					case 3:
						Preferences.setMockServerHostName("http://mock-tester-d.example");
						break;
					case 4:
						Preferences.setMockServerHostName("http://mock-tester-e.example");
						break;
					case 5:
						Preferences.setMockServerHostName("http://mock-tester-f.example");
						break;
					case 6:
						Preferences.setMockServerHostName("http://mock-tester-g.example");
						break;
					case 7:
						Preferences.setMockServerHostName("http://mock-tester-i.example");
						break;
					case 8:
						Preferences.setMockServerHostName("http://mock-tester-h.example");
						break;
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
			ll.addView(dropdown);

		}

		// Added after the dropdown, so buttons always appear below it in addButton call order.
		for (View view : views) {
			ll.addView(view);
		}
		alert.setView(ll);
		Dialog dialog = alert.create();
		// Together with the key listener below, this prevents dismissal by back press or outside
		// tap.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// Returning true for KEYCODE_BACK consumes the key; every other key returns false and gets
		// normal handling.
		dialog.setOnKeyListener((dialog1, keyCode, event) -> {
			// Back Button Block
				return keyCode == KeyEvent.KEYCODE_BACK;
		});
		return dialog;
	}

	public static Builder create(Context context, String title, boolean hasDropdown) {
		return new Builder(context, title, hasDropdown);
	}

	/**
	 * Fills a single fragment instance; the same instance is returned by build, so buttons added
	 * after build would still show if added before onCreateDialog runs.
	 */
	public static class Builder {
		private OnOffDayChooseDialog dialog;
		private Context context;

		public Builder(Context context, String title, boolean hasDropdown) {
			this.context = context;
			this.dialog = new OnOffDayChooseDialog();
			this.dialog.title = title;
			this.dialog.hasDropdown = hasDropdown;
		}

		public Builder addButton(String message, View.OnClickListener listener) {
			Button button = new Button(context);
			button.setText(message);
			button.setOnClickListener(v -> {
				listener.onClick(v);
				// Cancels only after the caller's listener has finished, so that listener still
				// runs while the dialog is on screen; getDialog() is non-null only once the
				// fragment is showing.
				dialog.getDialog().cancel();
			});
			this.dialog.views.add(button);

			return this;
		}

		public OnOffDayChooseDialog build() {
			return dialog;
		}
	}
}
