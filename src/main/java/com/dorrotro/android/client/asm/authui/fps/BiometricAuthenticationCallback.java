/*
 * Connects BiometricPrompt callbacks to a thread waiting on a shared
 * BiometricMatcher.BiometricResult. An error or a success writes the match result, and on success
 * the signature from the crypto object, into that result. It then releases the result's semaphore
 * so the waiting thread can continue. A sixty-second timer starts at construction, restarts after
 * each failed attempt, and when it runs out cancels the prompt through the cancellation signal.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.CountDownTimer;

import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.Logger;

@TargetApi(Build.VERSION_CODES.P)
public class BiometricAuthenticationCallback extends BiometricPrompt.AuthenticationCallback {
    public final BiometricMatcher.BiometricResult result;
    public final CountDownTimer timeoutTimer;
    /**
     * Not final because it is set to null once cancelled, so it is cancelled at most once. Callers
     * must read it before the timer or an error clears it.
     */
    public CancellationSignal cancellationSignal;

    public BiometricAuthenticationCallback(BiometricMatcher.BiometricResult result){
        this.result = result;
        this.cancellationSignal = new CancellationSignal();

        // The tick interval equals the whole duration, so onTick has nothing to do and only
        // onFinish matters.
        timeoutTimer = new CountDownTimer(60 * 1000, 60 * 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // The semaphore object doubles as a lock here. onFinish does not release the
                // semaphore itself, so the waiting thread continues only once an error or success
                // callback runs.
                synchronized (result.completion){
                    if (cancellationSignal != null) {
                        cancellationSignal.cancel();
                        cancellationSignal = null;
                    }
                    Logger.d("Timer", "Time out: Biometric dialog is closed");
                }
            }
        };
        timeoutTimer.start();

    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);

        // Stopping the timer first keeps it from firing after the result has been written. This
        // method is also called directly by the negative button, so it cancels the signal itself.
        timeoutTimer.cancel();
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        result.authSignature = null;
        // Example: LOCKOUT and LOCKOUT_PERMANENT both map to USER_LOCKOUT. Any code not listed,
        // such as a hardware error, falls to ERRORAUTH.
        switch (errorCode) {
            case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
                result.matchResult = IMatcher.RESULT.CANCEL;
                break;

            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
                result.matchResult = IMatcher.RESULT.USER_LOCKOUT;
                break;

            case BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT:
                result.matchResult = IMatcher.RESULT.TIMEOUT;
                break;

            case BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS:
                result.matchResult = IMatcher.RESULT.USER_NOT_ENROLLED;
                break;

            case BiometricPrompt.BIOMETRIC_ERROR_CANCELED:
                result.matchResult = IMatcher.RESULT.SYSTEM_CANCELED;
                break;

            default:
                result.matchResult = IMatcher.RESULT.ERRORAUTH;
        }
        // The single release that wakes the acquire in runBiometricPrompt. It comes after both
        // fields are written, so the waiter sees a complete result.
        result.completion.release();
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        // A rejected attempt is not final. It gives the user a fresh sixty seconds and does not
        // release the semaphore.
        final CountDownTimer biometricDialogTimeOutTimer = timeoutTimer;
        biometricDialogTimeOutTimer.cancel();
        biometricDialogTimeOutTimer.start();
        Logger.d("BiometricAuthenticationCallback", "timeout is restarted");
    }

    @Override
    public final void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authResult) {
        super.onAuthenticationSucceeded(authResult);
        final CountDownTimer biometricDialogTimeOutTimer = timeoutTimer;
        biometricDialogTimeOutTimer.cancel();

        BiometricPrompt.CryptoObject cryptoObject = authResult.getCryptoObject();
        // When the prompt ran without a CryptoObject (the weak path), authSignature keeps its null
        // default.
        if (null != cryptoObject) {
            result.authSignature = authResult.getCryptoObject().getSignature();
        }
        result.matchResult = IMatcher.RESULT.SUCCESS;
        result.completion.release();
    }
}
