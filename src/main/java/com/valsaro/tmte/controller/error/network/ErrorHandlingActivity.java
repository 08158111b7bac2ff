/*
 * Shows a full-screen error fragment and lets the back button close the screen only for a fixed
 * set of error codes read from the launching intent. Setup stretches the window to fill the
 * display, then adds the fragment from ErrorFragmentFactory unless the container already holds
 * one.
 */
package com.valsaro.tmte.controller.error.network;

import android.content.Intent;
import android.view.ViewGroup.LayoutParams;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valsaro.tmte.BaseActivity;
import com.valsaro.tmte.ui.error.network.ErrorFragmentFactory;
import com.valsaro.tuesdays.R;

public class ErrorHandlingActivity extends BaseActivity {

    @Override
    protected Fragment createInitialFragment() {
        return null;
    }

    @Override protected void setupContentFragment() {
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.activity_fragment_container);
        // A fragment restored by the FragmentManager after recreation already fills the container,
        // so a new one is added only when it is empty, which avoids stacking duplicates.
        if (fragment == null) {
            fragment = ErrorFragmentFactory.newInstance();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }
    @Override public void onBackPressed() {

        // Stays 0 when there is no intent or no "errorCode" extra, and 0 matches no case below.
        int errorCode = 0;
        Intent intent = getIntent();
        if (intent != null){
            errorCode = getIntent().getIntExtra("errorCode",0);
        }

        // Only these four codes finish the activity; for any other code, including the default 0,
        // super is never called and the back press has no effect.
        switch(errorCode) {
            case 1018:
            case 1019:
            case 1005:
            case 1009:
                finish();
                break;
        }
    }
}
