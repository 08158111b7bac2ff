package com.valsaro.pushhandlersdk.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public final class EditorActionListener implements TextView.OnEditorActionListener {
        public final PinActivity activity;

        public EditorActionListener(PinActivity activity) {
            this.activity = activity;
        }

        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action submits and consumes the event. Other actions return false so
            // the system handles them. A failed submit is only printed, and focus is cleared
            // either way.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    activity.viewModel.submitPin(activity.binding.pinEditText.getText().toString());
                } catch (ASDKException e) {
                    e.printStackTrace();
                }
                activity.binding.pinEditText.clearFocus();
                return true;
            }
            return false;
        }
    }
