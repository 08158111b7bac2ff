/*
 * Implements IMatcher on the platform BiometricPrompt. register and authenticate both call
 * runBiometricPrompt, which reads the prompt text and options from the request extensions. It then
 * builds and shows the prompt on the main looper and blocks the calling thread on a semaphore
 * until BiometricAuthenticationCallback fills in a BiometricResult. Calling these methods from the
 * main thread would block the very looper the prompt is posted to. The subclasses differ only in
 * isStrongBiometric. It decides whether the prompt is bound to the request's Signature, whether
 * strong authenticators are requested, and which level enrolment is checked against.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherInParams;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.utils.Logger;

import app.callbacks.ApiLevelUtils;
import app.callbacks.HardwareCompat;

import java.security.InvalidParameterException;
import java.security.Signature;
import java.util.List;
import java.util.concurrent.Semaphore;

@TargetApi(Build.VERSION_CODES.P)
abstract public class BiometricMatcher implements IMatcher {
    public final Context context;
    /**
     * Instance state shared across calls. It is written on the calling thread and read inside the
     * runnable posted to the main thread.
     */
    public String promptText = null;

    /**
     * Shows the prompt without a CryptoObject, so authSignature stays null. Above Q it checks
     * enrolment at BIOMETRIC_WEAK.
     */
    public static class WeakMatcher extends BiometricMatcher {

        public WeakMatcher(Context context, ProtocolType protocolType) {
            super(context, protocolType);
        }

        @Override
        public boolean isStrongBiometric() {
            return false;
        }
    }

    /**
     * Binds the prompt to the request's Signature and checks enrolment at BIOMETRIC_STRONG. Its
     * params must therefore be KSMatcherInParams.
     */
    public static class StrongMatcher extends BiometricMatcher {

        public StrongMatcher(Context ctx, ProtocolType protocolType) {
            super(ctx, protocolType);
        }

        @Override
        public boolean isStrongBiometric() {
            return true;
        }
    }

    public abstract boolean isStrongBiometric();


    public BiometricMatcher(Context ctx, ProtocolType protocolType) {
        context = ctx;

    }


    /**
     * The defaults ERRORAUTH and null stand until a callback overwrites them. The semaphore starts
     * with zero permits, so acquire blocks until the callback's single release.
     */
    static public class BiometricResult {
        public RESULT matchResult = RESULT.ERRORAUTH;
        public Signature authSignature = null;
        public final Semaphore completion = new Semaphore(0, true);
    }


    /**
     * Returns only after the prompt ends with an error, a user cancel or a success. registration
     * only chooses the fallback description text.
     */
    public final BiometricResult runBiometricPrompt(final MatcherInParams params, final boolean registration) {

        final BiometricResult result = new BiometricResult();

        // The loop clears promptText on each non-matching entry and stops at the first
        // "dorrotro.prompt". If the list is null or empty, the value from an earlier call is kept.
        if((null != params.getExtensions())) {
            for (Extension itr : params.getExtensions()) {
                if (itr.id.equals("dorrotro.prompt")) {
                    // The data is decoded as URL-safe Base64 without padding or wrapping, and the
                    // bytes become a String in the platform default charset.
                    promptText = new String(Base64.decode(itr.data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                    break;
                } else {
                    promptText = null;
                }
            }
        }

        /* The prompt is shown on the main thread. The callback owns a cancellation signal
         that is cancelled when its timeout timer runs out; the calling thread waits
         until the callback releases the result. */
        final Handler uiThreadHandler = new Handler(context.getMainLooper());
        uiThreadHandler.post (new Runnable()
        {
            public void run()
            {
                final BiometricAuthenticationCallback callback = new BiometricAuthenticationCallback(result);
                // Description priority: non-empty promptText, then registration text, then
                // transaction text if getTransText is non-null, else authentication text. Example:
                // promptText "", registration false, transText set gives transaction_instruction.
                BiometricPrompt.Builder builder = new BiometricPrompt.Builder(context)
                        .setTitle(context.getString(R.string.str_blue_biometric_dialog_title))
                        .setDescription( (promptText != null && !promptText.isEmpty()) ? promptText : (registration) ? context.getString(R.string.fps_registration_instruction) : ((params.getTransText() != null) ? context.getString(R.string.transaction_instruction) : context.getString(R.string.authentication_instruction)))
                        .setNegativeButton(context.getString(R.string.str_blue_biometric_dialog_cancel), context.getMainExecutor(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Routing the button through the error callback makes a user
                                // cancel yield CANCEL and release the waiting thread like any
                                // other ending.
                                callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Canceled by user");
                            }
                        });
                // Confirmation stays required when the extension, its data or the
                // "confirmationRequired" key is missing, or when the data is not a JSON object.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    boolean confirm = true;
                    List<Extension> extensions = params.getExtensions();
                    if(null != extensions && extensions.size() != 0) {
                        for (Extension itr : extensions) {
                            // Only the first extension with this id is read, because of the break
                            // below, and one with null data leaves confirm true.
                            if (itr.id.equals("dorrotro.auth.biometric_options")) {
                                if(null != itr.data) {
                                    String ext_biometric_options = new String(itr.data);
                                    try {
                                        JsonObject jsonObject = JsonParser.parseString(ext_biometric_options).getAsJsonObject();
                                        confirm = (jsonObject.has("confirmationRequired")) ? jsonObject.get("confirmationRequired").getAsBoolean() : true;
                                    } catch (RuntimeException e) {
                                        Logger.e("BiometricMatcher", "Invalid biometric options extension", e);
                                        confirm = true;
                                    }
                                }
                                break;
                            }
                        }
                    }
                   // Only the false case changes the builder. Otherwise the builder keeps its own
                   // setting.
                   if(!confirm) {
                       HardwareCompat.disableConfirmationRequired(builder);
                   }
                }

                // Applies only to the strong matcher and only from R on. Below R, or for the weak
                // matcher, the builder is left unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (isStrongBiometric()) {
                        ApiLevelUtils.setAllowedAuthenticators(builder);
                    }
                }

                BiometricPrompt prompt = builder.build();
                if (isStrongBiometric()) {
                    // Requires params to be a KSMatcherInParams carrying the Signature the prompt
                    // unlocks.
                    Signature s = ((KSMatcherInParams) params).getSignatureObject();
                    // The signal is read right after the callback is built, before its timer can
                    // have cleared it.
                    prompt.authenticate(new BiometricPrompt.CryptoObject(s), callback.cancellationSignal, context.getMainExecutor(), callback);
                } else {
                    prompt.authenticate(callback.cancellationSignal, context.getMainExecutor(), callback);
                }
            }
        });
        try {
            // Blocks until the callback's release. An interruption is rethrown as
            // IllegalStateException instead of returning the default result.
            result.completion.acquire();
        } catch (Exception e) {
            throw new IllegalStateException("Problem during wait", e);
        }
        return result;

    }

    /**
     * Above Q it asks BiometricManager at the matcher's level, and on Q it uses the no-argument
     * check. In both cases only NONE_ENROLLED counts as not enrolled, so a device reporting no
     * hardware returns ENROLLED. Below Q a missing FingerprintManager, missing hardware or no
     * fingerprints all give NOT_ENROLLED.
     */
    @Override
    public EnrollState isUserEnrolled() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            int reqAuthLvl = BiometricManager.Authenticators.BIOMETRIC_WEAK;
            if(isStrongBiometric()) {
                reqAuthLvl = BiometricManager.Authenticators.BIOMETRIC_STRONG ;
            }
            return (context.getSystemService(BiometricManager.class).canAuthenticate(reqAuthLvl) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) ?
                    EnrollState.NOT_ENROLLED : EnrollState.ENROLLED;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            return (context.getSystemService(BiometricManager.class).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) ?
                    EnrollState.NOT_ENROLLED : EnrollState.ENROLLED;
        } else {
            FingerprintManager fpm = context.getSystemService(FingerprintManager.class);
            if (fpm == null || !fpm.isHardwareDetected() || !fpm.hasEnrolledFingerprints()) {
                return EnrollState.NOT_ENROLLED;
            }
            return EnrollState.ENROLLED;
        }
    }

    @Override
    public void cancel() {
    }

    /**
     * Accepts any user ID, including null or empty arrays.
     */
    @Override
    public boolean isUserIDValid(byte[] userID) {
        return true;
    }

    /**
     * Only null params throw. Every prompt outcome, including cancel and timeout, comes back as
     * the match result in the output params.
     */
    @Override
    public IMatcher.MatcherOutParams authenticate(final IMatcher.MatcherInParams params) {
        if (params == null)
            throw new InvalidParameterException("Invalid KeyMatcherInparams");

        final BiometricResult biometricResult =  runBiometricPrompt(params, false);
        final KSMatcherOutParams kmp = new KSMatcherOutParams.KSMatcherOutParamsBuilder().setAuthSignature(biometricResult.authSignature).setMatchResult(biometricResult.matchResult).createKSMatcherOutParams(context);
        return kmp;
    }

    /**
     * Unlike authenticate, a RuntimeException here, including the null-params check, is logged and
     * null is returned.
     */
    @Override
    public IMatcher.MatcherOutParams register(final IMatcher.MatcherInParams params) {
        KSMatcherOutParams kmp = null;
        try {
            Logger.i("BiometricMatcher", "Creating Protected Key");
            if (params == null)
                throw new InvalidParameterException("Invalid KeyMatcherInparams");

            final BiometricResult biometricResult =  runBiometricPrompt(params, true);
            kmp = new KSMatcherOutParams.KSMatcherOutParamsBuilder().setAuthSignature(biometricResult.authSignature).setMatchResult(biometricResult.matchResult).createKSMatcherOutParams(context);

        } catch (RuntimeException re) {
            Logger.e("BiometricMatcher", "Key Generation failed", re);
        }
        return kmp;
    }

    @Override
    public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList() {
        return new MatcherDefinedParamsClassList(KSMatcherInParams.class, KSMatcherOutParams.class, MatcherSettingsInParams.class, MatcherSettingsOutParams.class);
    }

    /**
     * Settings are not handled: every call returns ERRORAUTH.
     */
    @Override
    public MatcherSettingsOutParams settings(MatcherSettingsInParams params) {
        return new MatcherSettingsOutParams(RESULT.ERRORAUTH);

    }

}
