/*
 * Screen opened when a push payload's authentication order starts with "bio". It blocks
 * screenshots, inflates the bio layout and places a PushBioConfirmationFragment with empty
 * arguments into fragment_container.
 */
package com.valsaro.pushhandlersdk.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.valsaro.commonssdk.utils.KotlinExtenstionsKt;
import com.valsaro.pushhandlersdk.R;

public class BioActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KotlinExtenstionsKt.preventScreenshots(this);
        DataBindingUtil.setContentView(this, R.layout.activity_push_bio);

        Bundle args = new Bundle();
        Fragment fragment = new PushBioConfirmationFragment();
        fragment.setArguments(args);

        // This runs on every onCreate, including recreation after a configuration change, so a
        // restored fragment is replaced by a fresh one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
