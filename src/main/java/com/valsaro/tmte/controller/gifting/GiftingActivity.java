/*
 * Shows a full-screen gifting screen whose content is a GiftingFragment built from the wallet
 * details passed to newIntent. newIntent stores the WalletDetailsData under the key
 * "CurrentMyStuffData", and createFragment hands the whole extras bundle to the fragment as its
 * arguments, so that key is what the fragment receives. Any result delivered back to this activity
 * closes it.
 */
package com.valsaro.tmte.controller.gifting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valsaro.tmte.BaseActivity;
import com.valsaro.tmte.BaseFragment2;
import com.valsaro.tmte.models.wallet.WalletDetailsData;
import com.valsaro.tuesdays.R;

public class GiftingActivity extends BaseActivity {

    public static Intent newIntent(Context context, WalletDetailsData walletDetailsData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("CurrentMyStuffData", walletDetailsData);

        Intent intent = new Intent(context, GiftingActivity.class);
        intent.putExtras(bundle);
        // If a GiftingActivity is already in the task, the activities above it are cleared instead
        // of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        Bundle bundle = getIntent().getExtras();

        BaseFragment2 fragment = new GiftingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void showFragment() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already in the container, such as one restored after recreation, is reused so
        // that no duplicate is created.
        Fragment fragment = fragmentManager.findFragmentById(R.id.gifting_activity_fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            fragmentManager.beginTransaction()
                    .c(R.id.gifting_activity_fragment_container, fragment)
                    .k();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes on every result, whatever the request or result code.
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gifting_activity);
    }
}
