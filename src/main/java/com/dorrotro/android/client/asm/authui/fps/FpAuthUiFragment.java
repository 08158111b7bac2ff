/*
 * Shows the fingerprint prompt, either as a bottom sheet or as a plain dialog hosted by
 * FpActivity. It listens for a fingerprint through FpUiHandler and records the outcome in result
 * and authResult. onCreateView reads cryptoObject and fallbackText, so they must be set before the
 * view is created; it then starts FingerprintManager.authenticate with uiHandler as the callback.
 * The Callback methods map each outcome to a RESULT and dismiss. onPause stops listening and hands
 * result and authResult to FpActivity.finishWithResult, so whatever result holds at that moment is
 * what the caller receives.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorrotro.android.client.asm.json.FingerprintUIConfig;
import com.dorrotro.android.client.asm.sdk.IMatcher.RESULT;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.Logger;

public class FpAuthUiFragment extends BottomSheetDialogFragment implements TextView.OnEditorActionListener, FpUiHandler.Callback
{
    /**
     * Created only when fallbackText is non-blank; otherwise it stays null, which onFailed checks
     * before touching it.
     */
    public Button              fallbackButton = null;
    public ImageView           iconView = null;
    public FpUiHandler         uiHandler = null;
    public FingerprintManager.CryptoObject cryptoObject = null;
    public String statusText = null;
    public String fallbackText = null;
    /**
     * Outcome passed to FpActivity in onPause; it starts as SYSTEM_CANCELED, so a pause before any
     * button or fingerprint event reports a system cancel.
     */
    public RESULT result = RESULT.SYSTEM_CANCELED;
    /**
     * Set only in onSuccess; it remains null for every other outcome.
     */
    public FingerprintManager.AuthenticationResult authResult = null;
    /**
     * Loaded in onCreate and read by onCreateDialog, onViewCreated and onStart to pick the dialog
     * kind and the per-device display mode.
     */
    public FingerprintUIConfig uiConfig;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // make the container behind the dialog transparent
        View v = (View)getView().getParent();
        // getView().getParent() is the container the dialog wraps around this layout; clearing its
        // background leaves only the inflated layout's own drawing visible.
        v.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiConfig = FingerprintUIConfig.getConfig(getContext());
        // Retaining keeps this instance, with result, cryptoObject and uiHandler, across
        // configuration changes instead of recreating it.
        setRetainInstance(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // The bottom-sheet branch uses BottomSheetDialogFragment's default dialog; onViewCreated
        // casts getDialog() to BottomSheetDialog only under this same flag.
        if (uiConfig.useBottomSheetDialog) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            // use a plain dialog with the configured style
            setStyle(STYLE_NORMAL, 2132083269);
            // create dialog
            dialog = new Dialog(getActivity(), getTheme());
        }
        FpActivity activity = (FpActivity) getActivity();
        // Keyguard flags are added only when FpActivity's showWhenLocked is set and the device is
        // currently locked.
        if (activity.showWhenLocked) {
            KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager.isKeyguardLocked()) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
        return dialog;
    }

    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View layout = inflater.inflate(2131558760, container, false);
        View leftLayout = layout.findViewById(R.id.left_layout);
        // Cancel button.
        Button cancelButton = layout.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                result = RESULT.CANCEL;
                dismiss();
            }
        });
        iconView = leftLayout.findViewById(R.id.fingerprint_icon);
        // A null cryptoObject takes the not-enrolled path: result is preset to USER_NOT_ENROLLED,
        // the texts change and no fingerprint listening starts; pressing cancel still overwrites
        // result with CANCEL.
        if (cryptoObject == null) {
            // fingerprint is not enrolled in the device
            result = RESULT.USER_NOT_ENROLLED;
            ((TextView) leftLayout.findViewById(R.id.fingerprint_status)).setText(2132023540);
            cancelButton.setText(2132023542);
            statusText = getString(2132023537);
        } else {
            // Null, empty or whitespace-only fallback text leaves fallbackButton null, so onFailed
            // has nothing to reveal.
            if (fallbackText != null && !fallbackText.trim().isEmpty()) {
                fallbackButton = layout.findViewById(R.id.fallback_button);
                fallbackButton.setText(fallbackText);
                fallbackButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        result = RESULT.FALLBACK;
                        dismiss();
                    }
                });
            }
            cancelButton.setText(2132023535);
            uiHandler = new FpUiHandler(iconView, (TextView) layout.findViewById(R.id.fingerprint_status), this);
            // start listening for a fingerprint if the sensor is available and enrolled
            FingerprintManager fingerprintManager = uiHandler.fingerprintManager;
            // Listening starts only with hardware present and at least one enrolled finger;
            // otherwise the dialog stays open with no listener and result keeps its value until a
            // button or pause ends it.
            if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                // A fresh signal and stopped=false pair with onPause, which sets stopped before
                // cancelling so the error callback caused by the cancel is not forwarded to
                // onError.
                uiHandler.cancelSignal = new CancellationSignal();
                uiHandler.stopped = false;
                uiHandler.fingerprintManager.authenticate(cryptoObject, uiHandler.cancelSignal, 0, uiHandler, null);
                uiHandler.iconView.setImageResource(2131235237);
            }
        }
        getDialog().setTitle(getString(2132023543));
        ((TextView)leftLayout.findViewById(R.id.signTransactionDescription)).setText(statusText);
        return layout;
    }

    @Override
    public boolean onEditorAction(@NonNull TextView v, int actionId, @Nullable KeyEvent event) {
        // Consumes the IME Go action by returning true without acting on it; any other action
        // returns false for default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(FingerprintManager.AuthenticationResult authResult)
    {
        // Skipped when the fragment is detached; otherwise the hosting FpActivity's intent is
        // passed to ActivityStarter.resetTimeout.
        if (getActivity() != null)
            ActivityStarter.resetTimeout(((FpActivity) getActivity()).getIntent());
        // result and authResult are both set before dismiss so the pair is complete when onPause
        // hands it to FpActivity.
        result = RESULT.SUCCESS;
        this.authResult = authResult;
        dismiss();
    }

    @Override
    public void onError(int errMsgId)
    {
        Logger.e("FpAuthUiFragment", "Fingerprint returned error code: " + errMsgId);
        if (getActivity() != null)
            ActivityStarter.resetTimeout(((FpActivity) getActivity()).getIntent());
        // Both lockout codes become USER_LOCKOUT, a system cancel becomes SYSTEM_CANCELED, a user
        // cancel becomes CANCEL, and every other code becomes ERRORAUTH.
        switch (errMsgId) {
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
                result = RESULT.USER_LOCKOUT;
                break;
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                result = RESULT.SYSTEM_CANCELED;
                break;
            case FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED:
                result = RESULT.CANCEL;
                break;
            default:
                result = RESULT.ERRORAUTH;
        }
        dismiss();
    }

    @Override
    public void onPause()
    {
        Logger.v("FpAuthUiFragment", "onPause");
        super.onPause();
        // Until FpActivity reports being attached to a window, a pause neither stops listening nor
        // finishes the activity.
        if (!((FpActivity)getActivity()).attachedToWindow) {
            return;
        }
        // stop listening for fingerprints
        if (uiHandler != null && uiHandler.cancelSignal != null) {
            // stopped is set before cancel so FpUiHandler drops the error callback this
            // cancellation produces, leaving result unchanged; clearing cancelSignal makes a later
            // pause skip this block.
            uiHandler.stopped = true;
            uiHandler.cancelSignal.cancel();
            uiHandler.cancelSignal = null;
        }
        ((FpActivity)getActivity()).finishWithResult(result, authResult);
        dismiss();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // apply the configured mode for this device, if any
        String mode = uiConfig.getModeForDeviceIfExists(getContext());
        // The device mode can hide the whole dialog, without cancelling authentication, or hide
        // just the icon; any other value leaves the UI as built.
        if (mode.equalsIgnoreCase("hide")) {
            // hide fingerprint UI
            getDialog().hide();
        } else if (mode.equalsIgnoreCase("no_icon")) {
            // hide fingerprint icon
            iconView.findViewById(R.id.fingerprint_icon).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (uiConfig.useBottomSheetDialog) {
            final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Runs on every global layout pass, forcing the sheet fully expanded and
                    // setting the peek height to zero so that a collapsed state would show
                    // nothing.
                    BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setPeekHeight(0);
                }
            });
        }
    }

    @Override
    public void onFailed() {
        // A non-matching finger keeps the sensor listening and leaves result untouched; it only
        // makes the fallback button visible, if one was created.
        if (getActivity() != null) {
            ActivityStarter.resetTimeout(((FpActivity) getActivity()).getIntent());
        }
        if (fallbackButton != null) {
            fallbackButton.setVisibility(View.VISIBLE);
        }
    }
}
