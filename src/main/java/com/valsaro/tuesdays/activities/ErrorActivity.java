/*
 * Activity that only shows the error_activity layout when it is created; it keeps no state and
 * handles no input.
 */
package com.valsaro.tuesdays.activities;

import android.app.Activity;
import android.os.Bundle;

import com.valsaro.tuesdays.R;

public class ErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_activity);
    }
}
