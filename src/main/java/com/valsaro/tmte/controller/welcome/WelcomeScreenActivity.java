/*
 * Hosts the welcome fragment and routes the user on after sign-in. createFragment turns the
 * "deeplink_key" and "location" extras sent by the splash screen into fragment arguments. When the
 * sign-in flow returns with request code 1, a successful result opens MainActivity with the
 * returned location or data URI and closes this screen. Any other result tells the fragment that
 * sign-in was cancelled. Feature flags are requested on creation to set the usage logger's
 * NonTmoExp visibility.
 */
package com.valsaro.tmte.controller.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valsaro.tmte.BaseActivity;
import com.valsaro.tmte.MainActivity;
import com.valsaro.tmte.featureflags.FeatureFlagListener;
import com.valsaro.tmte.featureflags.FeatureFlagManager;
import com.valsaro.tmte.models.featuretoggle.FeatureFlag;
import com.valsaro.tmte.utils.FeatureUsageLogger;
import com.valsaro.tuesdays.R;

public class WelcomeScreenActivity extends BaseActivity implements FeatureFlagListener {

    public static final int WELCOME_REQ_CODE = 1;

    @Override
    protected Fragment createFragment() {
        // Defaults apply when there is no intent: no login-failed flag and an empty location. With
        // an intent, a missing "location" extra becomes null rather than empty.
        String location = "";
        boolean isLoginFailed = false;
        Intent intent = getIntent();
        if (intent != null) {
            // The splash screen sets "deeplink_key" to true whenever it forwards a location or
            // data URI, so here it marks that a deep link is pending.
            isLoginFailed = getIntent().getBooleanExtra("deeplink_key", false);
            location = getIntent().getStringExtra("location");
        }
        return WelcomeFragment.newInstance(isLoginFailed, location);
    }

    @Override
    protected void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.activity_fragment_container);

        // A new fragment is built only when the container is empty. After recreation, the fragment
        // restored by the FragmentManager is kept rather than stacked with a duplicate.
        if (fragment == null) {
            fragment = createFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.c(R.id.activity_fragment_container, fragment);
            fragmentTransaction.k();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code get only the super call.
        if (requestCode == WELCOME_REQ_CODE) {
            if (resultCode == RESULT_OK) {
                Intent homeIntent = new Intent(this, MainActivity.class);
                homeIntent.putExtra("isFromWelcomeScreen", true);
                // The "location" extra wins over the data URI. Example: a result with both carries
                // only the location to MainActivity, and a result with neither opens MainActivity
                // with just isFromWelcomeScreen set.
                if (data != null) {
                    if (data.getStringExtra("location") != null) {
                        homeIntent.putExtra("location",
                                data.getStringExtra("location"));
                    } else {
                        Uri dataUri = data.getData();
                        if (dataUri != null) {
                            homeIntent.setData(dataUri);
                        }
                    }
                }
                startActivity(homeIntent);
                // Finishing removes the welcome screen, so pressing back in MainActivity does not
                // return here.
                finish();
            } else {
                // Any non-OK result, including a cancel, reaches the fragment only if the
                // container currently holds a WelcomeFragment.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container);
                if (fragment instanceof WelcomeFragment) {
                    ((WelcomeFragment) fragment).onSignInCancelled();
                }
                if (data != null) {
                    // Drop the pending deep link from the result
                    data.removeExtra("location");
                    data.setData(null);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        FeatureFlagManager.getInstance().requestFeatureFlags(this, false);
    }

    @Override
    public void onFeatureFlagsLoaded(Object featureFlag) {
        if (featureFlag != null) {
            FeatureFlag model = (FeatureFlag) featureFlag;
            FeatureUsageLogger.setNonTmoExpVisible(model.getNonTmoExpFeature().isVisible());
        }
    }

    @Override
    public void onFeatureFlagsError(Object featureFlag) {

    }

    @Override
    public void onError(Throwable e) {
        o.a.a.d(e);
    }
}
