/*
 * Enables the submit button, and styles it as active, only while the PIN field holds at least six
 * characters. The other two callbacks do nothing.
 */
package com.valsaro.pushhandlersdk.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.valsaro.pushhandlersdk.R;

/**
 * TextWatcher for PIN entry length validation.
 */
public final class PinTextWatcher implements TextWatcher {
    public final PinActivity activity;

    public PinTextWatcher(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A length above 5 means six or more characters. Typing the sixth digit enables the
        // button, and deleting back to five disables and greys it again. An empty field takes the
        // disabled branch.
        if (s.toString().length() > 5) {
            activity.binding.submitButton.setEnabled(true);
            activity.binding.submitButton.setBackgroundResource(R.color.purple_button);
            activity.binding.submitButton.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.binding.submitButton.setEnabled(false);
            activity.binding.submitButton.setBackgroundResource(R.color.grey_btn);
            activity.binding.submitButton.setTextColor(activity.getResources().getColor(R.color.grey700));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
