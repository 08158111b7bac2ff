/*
 * Activity that hosts FpAuthUiFragment for a fingerprint request passed in through
 * ActivityStarter. It reads the prompt, fallback and lock-screen extras from the intent, and uses
 * the ActivityStarter state to tell a fresh launch from a recreation while running or after
 * completion. finishWithResult is the exit that stores an FpMatcher.ActivityStarterResult with
 * ActivityStarter.setResult and finishes. Back, or resuming or pausing under the lock screen
 * without permission to show there, also ends the request through it.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrotro.android.client.asm.sdk.IMatcher.RESULT;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ShowWhenLocked;

import java.security.Signature;

public class FpActivity extends FragmentActivity {
    public Signature signature;
    public FPS_ACTION action;
    public String transactionText = null;
    public enum FPS_ACTION {
        REGISTER, AUTHENTICATE, ACTION_MAX
    }

    /**
     * Set once the window is attached, so onPause can tell a pause after the UI appeared from an
     * earlier one.
     */
    public boolean attachedToWindow = false;
    public String fallbackText = null;
    public String promptText = null;
    /**
     * When true, the keyguard checks in onResume and onPause never end the request.
     */
    public boolean showWhenLocked = false;

    @Override
    public final void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fallbackText = getIntent().getStringExtra("KEY_FALLBACK_TEXT");
        promptText = getIntent().getStringExtra("KEY_PROMPT_TEXT");

        if (getIntent().getBooleanExtra("KEY_SHOW_WHEN_LOCKED", false)) {
            showWhenLocked = true;
            ShowWhenLocked.enable(this);
        }

        setContentView(R.layout.fragment_container);
        final Intent intent = getIntent();

        // New is a first launch, Started a recreation while the request is still running, and
        // Completed a recreation after the result was already delivered.
        switch (ActivityStarter.getState(intent)) {
            case New:
                ActivityStarter.setActivity(this, intent);
                // The extra must be an ordinal from 0 to 2. A missing extra gives ACTION_MAX, and
                // onCreate returns here without showing the fragment or setting a result.
                action = FPS_ACTION.values()[intent.getIntExtra("FPS_ACTION", FPS_ACTION.ACTION_MAX.ordinal())];
                if(FPS_ACTION.ACTION_MAX.equals(action)) {
                    return;
                }

                transactionText = intent.getStringExtra("TRANS_TEXT");
                if(null != transactionText) {
                    Logger.d(getClass().getSimpleName(), "Transaction Text: " + transactionText);
                }

                Logger.d(getClass().getSimpleName(), "Starting Identify and Sign Action");
                // The incoming data must be an FpMatcher.ActivityParams. Its signature becomes the
                // fragment's crypto object.
                FpMatcher.ActivityParams data = (FpMatcher.ActivityParams) ActivityStarter.getIncomingData(getIntent());
                signature = data.signature;

                if (null == signature)
                {
                    Logger.e(getClass().getSimpleName(), "Signature crypto object is null");
                    finishWithResult(RESULT.ERRORAUTH, null);
                    return;
                }

                // A locked-out user gets USER_LOCKOUT at once, without the fragment ever being
                // shown.
                if (data.lockedOut)
                {
                    Logger.e(getClass().getSimpleName(), "FPMatcher.UserLockout");
                    finishWithResult(RESULT.USER_LOCKOUT, null);
                } else {
                    showAuthenticationFragment();
                }
                break;

            // Only re-registers this activity instance and adds no new fragment.
            case Started:
                ActivityStarter.setActivity(this, intent);
                break;

            case Completed:
                Logger.e(getClass().getSimpleName(), "Activity had been recreated in Completed state and will be finished.");
                finish();
                break;
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled, and it expects at least one grant result. A denial is
        // just logged and the activity stays open.
        if (requestCode == 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.d(getClass().getSimpleName(), "FPS permission granted, performing authentication");
            showAuthenticationFragment();
        } else
            Logger.d(getClass().getSimpleName(), "FPS permission not granted");
    }


    @Override
    public final void onResume() {
        super.onResume();

        final KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Coming back while the keyguard is locked ends the request as CANCEL, unless showing over
        // the lock screen was requested.
        if(km.isKeyguardLocked() && (false == showWhenLocked))
        {
            finishWithResult(RESULT.CANCEL, null);
        }
    }

    @Override
    public final void onPause() {
        Logger.v(getClass().getSimpleName(), "onPause");
        super.onPause();

        final KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // A pause under the keyguard, or any pause after the window was attached, ends the request
        // as SYSTEM_CANCELED. The exception is when showWhenLocked is set.
        if(!showWhenLocked && (km.isKeyguardLocked() || attachedToWindow))
        {
            finishWithResult(RESULT.SYSTEM_CANCELED, null);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.i(getClass().getSimpleName(), "onAttachedToWindow");
        attachedToWindow = true;
    }

    @Override
    public final void onBackPressed() {
        Logger.v(getClass().getSimpleName(), "onBackPressed");
        finishWithResult(RESULT.CANCEL, null);
    }

    /**
     * Throws in the New state because no activity has been registered yet. Completed skips
     * setResult and only finishes, so a request is reported at most once through here.
     */
    public final void finishWithResult(RESULT result, FingerprintManager.AuthenticationResult authentication_result) {
        ActivityStarter.State state = ActivityStarter.getState(getIntent());
        switch (state)
        {
            case New:
                throw new IllegalStateException("Illegal ActivityStarter state, should call ActivityStarter.setActivity first");
            case Inactive:
                // A timed-out activity still reports its result
                result = RESULT.TIMEOUT;
                state = ActivityStarter.State.Started;
                break;
        }

        Logger.d(getClass().getSimpleName(), "Activity: " + this + " onCompleted, authSuccess = " + result);
        // Only Started, including an Inactive state rewritten above, stores a result.
        if (state == ActivityStarter.State.Started) {
            final FpMatcher.ActivityStarterResult authResult = new FpMatcher.ActivityStarterResult();
            authResult.result = result;

            // A SUCCESS without a crypto object is turned into ERRORAUTH. Example: SUCCESS with a
            // null authentication_result gives ERRORAUTH and a null cryptoObject.
            if (result == RESULT.SUCCESS) {
                if (authentication_result != null && authentication_result.getCryptoObject() != null) {
                    authResult.cryptoObject = authentication_result.getCryptoObject();
                }
                else
                {
                    authResult.result = RESULT.ERRORAUTH;
                    authResult.cryptoObject = null;
                }
            }

            ActivityStarter.setResult(getIntent(), authResult);
        }

        finish();
    }

    /**
     * Reuses a fragment already added under the tag, for example after recreation, and otherwise
     * adds one. Fields are set on the instance after commit, so they apply to the fragment either
     * way.
     */
    public final void showAuthenticationFragment() {
        Logger.d(getClass().getSimpleName(), "showAuthenticationFragment");
        String fragment_tag = "FPSFragment";
        FragmentManager mgr = getSupportFragmentManager();
        FpAuthUiFragment authFragment = (FpAuthUiFragment) mgr.findFragmentByTag(fragment_tag);
        if (null == authFragment) {
            authFragment = new FpAuthUiFragment();
            FragmentTransaction trans = mgr.beginTransaction();
            trans.add(authFragment, fragment_tag);
            trans.commit();
        }
        authFragment.cryptoObject = new FingerprintManager.CryptoObject(signature);
        // Priority: non-empty promptText, then registration text, then transaction text, then
        // authentication text. Only the last case also passes fallbackText to the fragment.
        if (null == promptText || promptText.isEmpty()) {
            if (FPS_ACTION.REGISTER.equals(action)) {
                authFragment.statusText = getString(R.string.fps_registration_instruction);
            } else if (null != transactionText) {
                authFragment.statusText = getString(R.string.transaction_instruction);
            } else {
                authFragment.statusText = getString(R.string.authentication_instruction);
                if (null != fallbackText) {
                    authFragment.fallbackText = fallbackText;
                }
            }
        } else {
            authFragment.statusText = promptText;
        }
    }


}
