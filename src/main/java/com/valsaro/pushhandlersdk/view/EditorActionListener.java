package com.valsaro.pushhandlersdk.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;


public final class EditorActionListener implements TextView.OnEditorActionListener {
        public final PinActivity activity;

        public EditorActionListener(PinActivity activity) {
            this.activity = activity;
        }

        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action submits and consumes the event. Other actions return false so
            // the system handles them.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity.viewModel.submitPin(activity.binding.pinEditText.getText().toString());
                activity.binding.pinEditText.clearFocus();
                return true;
            }
            return false;
        }
    }
