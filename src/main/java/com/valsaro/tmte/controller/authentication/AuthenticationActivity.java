/*
 * Hosts the authentication fragment and copies the launch intent's extras into that fragment's
 * arguments. onCreate starts an SMS retriever task. When the task succeeds, a receiver is created
 * that pulls the first four-digit code from a retrieved SMS and passes it to the listener set by
 * setListener. The receiver is registered only while the activity is resumed. The resumed flag
 * lets a task that finishes late still register it, and onPause unregisters it. A location
 * permission grant is forwarded to the hosted BaseFragment2.
 */
package com.valsaro.tmte.controller.authentication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.a0;

import com.google.android.gms.common.api.Status;
import com.valsaro.tmte.BaseActivity;
import com.valsaro.tmte.BaseFragment2;
import com.valsaro.tmte.util.LaunchUtils;
import com.valsaro.tmte.util.LocationPermissionCallback;
import com.valsaro.tuesdays.R;

import e.a.b.c.i.k_2;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Authentication Activity hosts all the
 * fragments related to Authentication.
 */

public class AuthenticationActivity extends BaseActivity implements LocationPermissionCallback {

    /**
     * Set by the fragment through setListener. While it is null, codes that are found are dropped.
     */
    private OnSmsCodeListener listener;
    /**
     * Stays null until the SMS retriever task succeeds. onResume and onPause both check for null
     * before using it.
     */
    private BroadcastReceiver smsReceiver;
    /**
     * True between onResume and onPause. It tells registerSmsReceiver, which runs when the task
     * succeeds, whether to register now or leave it to the next onResume.
     */
    private boolean resumed;

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing instance in the task are
     * cleared.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.authentication_fragment;
    }

    @Override
    protected Fragment createFragment() {
        // The "" and location arguments are added to later by addFragment, which writes location
        // and the other extras into the same bundle.
        return AuthenticationFragment.newInstance(isBackgroundWelcomeScreen(), "", getIntent().getStringExtra("location"));
    }

    @Override
    protected void setupViews() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A fragment is added only when the container is empty. After recreation the fragment
        // manager has already restored one, so a second is not stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container) == null) {
            addFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		//Set the entry / exit animation for AuthenticationActivity
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Outside touches do not finish the activity on their own; onTouchOutsideDialog calls
        // finish explicitly.
        setFinishOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color_black));
        }
        startSmsRetriever();
    }

	
	//Updating the intent with new data.
    @Override
    protected void onNewIntent(Intent intent) {
        // A null intent is ignored completely, including the super call. An intent carrying
        // "location" runs addFragment again, without the empty-container check that setupViews
        // uses.
        if (intent != null) {
            super.onNewIntent(intent);
            setIntent(intent);
            if (intent.getStringExtra("location") != null) {
                addFragment();
            }
        }
    }

    /**
     * Existing arguments from createFragment are kept, and location, isFromWelcomeScreen and
     * isFromBottomMenu (default 0) are added. A background welcome screen selects
     * auth_slide_in_bottom for u, and otherwise fade_in is used.
     */
    private void addFragment() {
        Fragment newFragment = createFragment();
        a0 transaction = getSupportFragmentManager().beginTransaction();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle;
            if (newFragment.getArguments() != null) {
                bundle = newFragment.getArguments();
            } else {
                bundle = new Bundle();
            }
            bundle.putString("location", intent.getStringExtra("location"));
            bundle.putBoolean("isFromWelcomeScreen", isFromWelcomeScreen());
            bundle.putInt("isFromBottomMenu", intent.getIntExtra("isFromBottomMenu", 0));
            newFragment.setArguments(bundle);
            if (isBackgroundWelcomeScreen()) {
                transaction.u(R.anim.auth_slide_in_bottom, 0);
            } else {
                transaction.u(R.anim.fade_in, 0);
            }
        }
        transaction.c(R.id.activity_fragment_container, newFragment);
        transaction.k();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // If the task has not succeeded yet, smsReceiver is null here, and registerSmsReceiver
        // registers it later because resumed is now true.
        if (smsReceiver != null && LaunchUtils.canUseSmsRetriever(this)) {
            registerReceiver(smsReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when the task succeeded while paused. That case is caught and
        // passed to o.a.a.d.
        try {
            if (LaunchUtils.canUseSmsRetriever(this)) {
                if (smsReceiver != null) {
                    unregisterReceiver(smsReceiver);
                }
            }
        } catch (IllegalArgumentException e) {
            o.a.a.d(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first result is checked. An empty result array counts as not granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Hooray!! Location Permission Granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Location Permission Not granted :(", Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLocationPermissionDenied() {
    }

    @Override
    public void onLocationPermissionGranted() {
        // The container's fragment must be a BaseFragment2, and an empty container is skipped.
        BaseFragment2 baseFragment2 = (BaseFragment2) getSupportFragmentManager()
                .findFragmentById(R.id.activity_fragment_container);
        if (baseFragment2 != null) {
            baseFragment2.handleLocationPermissionGranted();
        }
    }

    /**
     * Defaults to false when the extra is missing, and isFromWelcomeScreen does the same.
     */
    private boolean isBackgroundWelcomeScreen() {
        return getIntent().getBooleanExtra("isBackgroundWelcomeScreen", false);
    }

    private boolean isFromWelcomeScreen() {
        return getIntent().getBooleanExtra("isFromWelcomeScreen", false);
    }

    public void onTouchOutsideDialog(@Nullable View view) {
        finish();
    }

    void setListener(OnSmsCodeListener listener) {
        this.listener = listener;
    }

    public void startSmsRetriever() {
        // onSmsRequestDone is attached through g and o.a.a::d through e. The receiver is created
        // only by onSmsRequestDone.
        k_2<Void> task = e.a.b.c.a.a.d.a.a(this).s();
        task.g(this::onSmsRequestDone);
        task.e(o.a.a::d);
    }

    private void onSmsRequestDone(Void aVoid) {
        registerSmsReceiver();
    }

    private void registerSmsReceiver() {
        // Extras that are present but lack EXTRA_STATUS end handling, and so does a null message.
        // Only a status whose u() equals 0 is read further. The first run of four digits is taken,
        // so "Code: 58213" gives "5821".
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        if (extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") == null) {
                            return;
                        }
                    }
                    Objects.requireNonNull(extras);
                    Status status = (Status) extras
                            .get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                    if (status != null && status.u() == 0) {
                        String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        Pattern pattern = Pattern.compile("[0-9]{4}");
                        if (message == null) {
                            return;
                        }
                        Matcher m = pattern.matcher(message);
                        if (m.find()) {
                            String code = m.group(0);
                            if (listener != null) {
                                listener.onSmsCodeReceived(code);
                            }
                        }
                    }
                }
            }
        };
        // When not resumed, registration is left to onResume, which sees the now non-null
        // smsReceiver.
        if (resumed && LaunchUtils.canUseSmsRetriever(this)) {
            IntentFilter smsFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            registerReceiver(smsReceiver, smsFilter);
        }
    }

    /**
     * Receives the four-digit string taken from a retrieved SMS.
     */
    public interface OnSmsCodeListener {
        void onSmsCodeReceived(String code);
    }
}
