/*
 * Fingerprint implementation of IMatcher. register and authenticate check that the input carries a
 * Signature, then call performAuthentication, which launches FpActivity through ActivityStarter
 * with an action code, the transaction text and decoded extensions, and stores the outcome in
 * lastResult. The caller reads lastResult straight away and builds KSMatcherOutParams from the
 * match result and, on success, the Signature from the returned CryptoObject. Enrollment is judged
 * by FingerprintManager's hardware and enrolled-finger checks; settings and cancel do no matching
 * work.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.Base64;

import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherInParams;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;

import java.security.InvalidParameterException;
import java.security.Signature;

/**
 * Matcher responsible for fingerprint authentication.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FpMatcher implements IMatcher {

    private static final String TAG = "FpMatcher";
    public final Context context;
    /**
     * Local copy of the permanent-lockout error code, compared alongside the platform's
     * FINGERPRINT_ERROR_LOCKOUT in ActivityParams.
     */
    public static final int FINGERPRINT_ERROR_LOCKOUT_PERMANENT = 9;

    /**
     * Written by performAuthentication and read immediately afterwards by register and
     * authenticate; it is null when the input Signature was missing or when startActivityForResult
     * returned null.
     */
    public ActivityStarterResult lastResult;
    /**
     * Cast target for the value ActivityStarter.startActivityForResult returns;
     * performAuthentication presets result to ERRORAUTH before launching.
     */
    public static class ActivityStarterResult {
        public FingerprintManager.CryptoObject cryptoObject;
        public RESULT result;
    }

    /**
     * One instance goes both to FingerprintManager.authenticate as its callback and to
     * ActivityStarter as the activity parameters, carrying the Signature to sign with.
     */
    public static class ActivityParams extends FingerprintManager.AuthenticationCallback {
        public Signature signature;

        // onAuthenticationError sets 'lockedOut' when the error matches one of the lockout errors
        public boolean lockedOut = false;

        @Override
        public final void onAuthenticationError(final int errMsgId, final CharSequence errString) {
            Logger.e( TAG, "onAuthenticationError: " + errMsgId + ", " + errString);
            this.lockedOut = errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                    || errMsgId == FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
        }
    }

    /**
     * constructor - creates an instance.
     *
     * @param context     - Instance of android context.
     * @param protocol  - Instance of ProtocolType.
     */

    public FpMatcher(Context context, ProtocolType protocol) {
        this.context = context;
    }

    /**
     * Gets matcher defined In/Out params implementation classes
     *
     * @return - implementation classes
     */
    @Override
    public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList() {
        return new MatcherDefinedParamsClassList(KSMatcherInParams.class, KSMatcherOutParams.class,
                MatcherSettingsInParams.class, MatcherSettingsOutParams.class);
    }

    /**
     * Accepts any userID.
     *
     * @param   userID  The userID input
     * @returns always true
     */
    @Override
    public boolean isUserIDValid(byte[] userID) {
        return true;
    }

    /**
     * @return ENROLLED if fingerprint hardware is present and fingerprints are enrolled
     */
    @Override
    public EnrollState isUserEnrolled() {
        // A missing FingerprintManager service counts as NOT_ENROLLED instead of failing.
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        return fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints() ?
                EnrollState.ENROLLED : EnrollState.NOT_ENROLLED;
    }

    /**
     * @param params KSMatcherInParams contains all the mandatory input parameters
     * @return KSMatcherOutParams Matcher outputs are stored in this data structure, null on failure.
     */
    @Override
    public MatcherOutParams register(MatcherInParams params) {
        MatcherOutParams out = null;
        try {
            Logger.i(TAG, "Creating Protected Key");
            KSMatcherInParams matcherInParams = (KSMatcherInParams)params;
            // InvalidParameterException is a RuntimeException, so this check, a params object of
            // another type, or any runtime failure below is caught at the end and register returns
            // null instead of throwing.
            if (matcherInParams == null || matcherInParams.getSignatureObject() == null) {
                throw new InvalidParameterException("Invalid KeyMatcherInparams");
            }

            performAuthentication(0, params);
            Signature authSignature = null;
            // On success the signature is taken from the returned CryptoObject; any other result
            // is passed on with a null signature.
            if (lastResult.result == RESULT.SUCCESS) {
                authSignature = lastResult.cryptoObject.getSignature();
            } else {
                Logger.e(TAG, "Perform Fp Authentication failed");
            }

            out = new KSMatcherOutParams.KSMatcherOutParamsBuilder()
                    .setAuthSignature(authSignature)
                    .setMatchResult(lastResult.result)
                    .createKSMatcherOutParams(context);
        } catch (RuntimeException e) {
            Logger.e(TAG, "Key Generation failed", e);
        }
        return out;
    }

    /**
     * @param params KSMatcherInParams contains all the mandatory input parameters
     * @return KSMatcherOutParams Matcher outputs are stored in this data structure, null if the user is not enrolled.
     * @note Authenticates the user and returns the authorized signature.
     * @note Returns result in case of Error in Authentication
     */
    @Override
    public MatcherOutParams authenticate(MatcherInParams params) {
        // Check whether user enrolled
        if (isUserEnrolled() != EnrollState.ENROLLED) {
            // Not enrolled returns null before any UI appears; unlike in register, the parameter
            // check below throws to the caller.
            Logger.e(TAG, "Fingerprint not enrolled");
            return null;
        }

        KSMatcherInParams matcherInParams = (KSMatcherInParams)params;
        if (matcherInParams == null || matcherInParams.getSignatureObject() == null) {
            throw new InvalidParameterException("Invalid KeyMatcherInparams");
        }

        performAuthentication(1, params);

        Signature authSignature = null;
        // A null lastResult becomes ERRORAUTH, and SUCCESS without a CryptoObject is downgraded to
        // ERRORAUTH, so SUCCESS is reported only when a CryptoObject came back.
        RESULT matchResult = lastResult != null ? lastResult.result : RESULT.ERRORAUTH;
        if (matchResult == RESULT.SUCCESS && lastResult.cryptoObject != null) {
            authSignature = lastResult.cryptoObject.getSignature();
        } else {
            if (matchResult == RESULT.SUCCESS) {
                matchResult = RESULT.ERRORAUTH;
            }
            Logger.e(TAG, "Perform Fp Authentication failed");
        }

        MatcherOutParams out = new KSMatcherOutParams.KSMatcherOutParamsBuilder()
                .setAuthSignature(authSignature)
                .setMatchResult(matchResult)
                .createKSMatcherOutParams(context);
        return out;
    }

    /**
     * Matcher settings are not supported; always returns ERRORAUTH.
     *
     * @param params Instance of MatcherSettingsInParams
     */
    @Override
    public MatcherSettingsOutParams settings(MatcherSettingsInParams params) {
        return new MatcherSettingsOutParams(RESULT.ERRORAUTH);
    }

    /**
     * Matcher cancel operation; does nothing.
     */
    @Override
    public void cancel() {
    }

    /**
     * actionToPerform is sent as the FPS_ACTION extra: 0 from register, 1 from authenticate. The
     * do/while(false) lets the missing-signature case break straight to the final assignment,
     * leaving lastResult null.
     */
    public void performAuthentication(final int actionToPerform, final MatcherInParams params) {
        ActivityParams activityParams = new ActivityParams();
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        try {
            // Called with no CryptoObject and no CancellationSignal, with activityParams as the
            // callback; a SecurityException is logged and the flow continues.
            fingerprintManager.authenticate(null, null, 0, activityParams, null);
        } catch (SecurityException e) {
            Logger.e(TAG, "mFingerprintManager.authenticate failed with an exception", e);
        }
        ActivityStarterResult retVal = new ActivityStarterResult();
        // Kept as the outcome if an exception is caught before startActivityForResult returns.
        retVal.result = RESULT.ERRORAUTH;

        activityParams.signature = ((KSMatcherInParams)params).getSignatureObject();
        String transactionText = params.getTransText();
        do {
            if (activityParams.signature == null) {
                Logger.e(TAG, "Missing input parameters");
                retVal = null;
                break;
            }

            try {
                Intent intent = new Intent(context, FpActivity.class);
                intent.putExtra("FPS_ACTION", actionToPerform);
                intent.putExtra("TRANS_TEXT", transactionText);

                // extensions
                if (params.getExtensions() != null) {
                    for (IMatcher.Extension extension: params.getExtensions()) {
                        String id = extension.id;

                        // Unknown extension ids are ignored. Fallback and prompt data are URL-safe
                        // Base64 without padding, decoded into strings with the default charset;
                        // malformed data throws, is caught below and leaves retVal at ERRORAUTH.
                        switch (id) {
                            case "dorrotro.showWhenLocked":
                                intent.putExtra("KEY_SHOW_WHEN_LOCKED", true);
                                break;
                            case "dorrotro.fallback":
                                intent.putExtra("KEY_FALLBACK_TEXT", new String(Base64.decode(extension.data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)));
                                break;
                            case "dorrotro.prompt":
                                intent.putExtra("KEY_PROMPT_TEXT", new String(Base64.decode(extension.data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)));
                                break;
                        }
                    }
                }

                Logger.i(TAG, "performFPSAuthenticator: Starting signing operation");
                // Enrollment is checked again just before launch; when not enrolled, the activity
                // is skipped and USER_NOT_ENROLLED is reported.
                if (isUserEnrolled() == EnrollState.NOT_ENROLLED) {
                    retVal.result = RESULT.USER_NOT_ENROLLED;
                } else {
                    // Launches from the start context the params supply, with the configured
                    // inactivityTimeout; the returned object replaces retVal, so a null return
                    // leaves lastResult null.
                    retVal = (ActivityStarterResult) ActivityStarter.startActivityForResult(params.getStartContext(intent, context), intent, activityParams, AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.inactivityTimeout).getAsInt());
                    if (retVal == null || retVal.result != RESULT.SUCCESS || retVal.cryptoObject == null) {
                        Logger.e( TAG, "performFPSAuthenticator: Fp Authenticate operation failed");
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "Exception in perform FPS Authentication", e);
            }
        } while (false);

        lastResult = retVal;
    }
}
