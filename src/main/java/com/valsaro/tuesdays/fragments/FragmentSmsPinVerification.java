/*
 * Runs the SMS code step of account verification: it shows the phone number from the fragment
 * arguments, takes a code typed into the edit text, and lets the user submit it or ask for a new
 * one. A submitted code goes to accountService.refreshToken. Success updates the terms and
 * conditions and then opens the confirmation fragment with the same offer and playGame arguments.
 * Failure either opens a fragment chosen by the error code or shows an error dialog. The code
 * field is written by buttonEnter before refreshToken reads it, and the Handler made in onCreate
 * carries the resend results back to the thread that created it.
 */
package com.valsaro.tuesdays.fragments;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.KyobiEditText;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.prizelogic.model.ParticipantResponse;
import com.valsaro.tuesdays.services.accounts.AccountService;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.caches.Preferences;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import retrofit.client.Response;

@EFragment(R.layout.fragment_sms_pin_verification)
public class FragmentSmsPinVerification extends FragmentBean {

    @FragmentArg
    protected boolean playGame;

    @FragmentArg
    protected String phoneNUmber;

    @ViewById(R.id.buttonEnterResend)
    protected KyobiButton buttonEnterResend;

    @ViewById(R.id.textViewSmsPinFAQSLink)
    protected TextView textViewSmsPinFAQSLink;

    @ViewById(R.id.tvPhoneNumber)
    protected TextView tvPhoneNumber;

    @ViewById(R.id.editTextEnterYourCode)
    protected KyobiEditText editTextEnterYourCode;

    @ViewById(R.id.textViewHaventReceived)
    protected TextView textViewHaventReceived;

    @ViewById(R.id.textViewHaventReceived2)
    protected TextView textViewHaventReceived2;

    private String code;

    /**
     * Guards the auto-submit in the text watcher: it is set after a 4-character code is submitted
     * and cleared whenever the length is anything else. Typing 1234 submits once; deleting to 123
     * clears the flag, so typing 5 submits 1235.
     */
    private boolean mAlreadyLoaded;

    @Bean
    protected AccountService accountService;

    @Bean
    protected UserProvider userProvider;

    @Bean
    protected Preferences preferences;

    @Bean
    protected ConnectivityReceiver connectivityReceiver;

    /**
     * Made in onCreate and used only by verifyUser to post its callbacks; it is set to null in
     * onDestroy.
     */
    private Handler handler;

    private boolean success;

    @FragmentArg
    MyStuffItem offer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clears the auto-submit guard when the fragment is created without saved state, so a
        // reused instance starts fresh.
        if (savedInstanceState == null && mAlreadyLoaded) {
            mAlreadyLoaded = false;
        }

        // A no-argument Handler binds to the Looper of the calling thread, so callbacks posted to
        // it run on the thread that ran onCreate.
        handler = new Handler();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the soft keyboard when the fragment is paused.
        getMainActivity().hideKeyboard();
    }

    @Override
    public void onDestroy() {
        // Drops the view and handler references so the destroyed fragment no longer holds them.
        if (buttonEnterResend != null) {
            buttonEnterResend = null;
        }

        if (textViewSmsPinFAQSLink != null) {
            textViewSmsPinFAQSLink = null;
        }

        if (tvPhoneNumber != null) {
            tvPhoneNumber = null;
        }

        if (editTextEnterYourCode != null) {
            editTextEnterYourCode = null;
        }

        if (textViewHaventReceived != null) {
            textViewHaventReceived = null;
        }

        if (textViewHaventReceived2 != null) {
            textViewHaventReceived2 = null;
        }

        if (handler != null) {
            handler = null;
        }

        super.onDestroy();
    }

    /**
     * Only submits while online; offline, it opens the not-connected fragment instead. The
     * progress dialog shown here is closed later by gotoNextFragment, displayDialog or
     * onRefreshTokenFailedUI.
     */
    protected void buttonEnter() {
        if (connectivityReceiver.isInternetConnection()) {
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("SMSPinVerfication", "SubmitCodeButtonClick", "App_SMSPinVerfication_SubmitCodeButtonClick");
            code = editTextEnterYourCode.getText().toString();

            // Blank is tested after trimming, so "   " is rejected, but the untrimmed text is what
            // stays in code and is sent.
            if (TextUtils.isEmpty(code.trim())) {
                dismissSecondErrorDialog();
                getMainActivity().showErrorFragmentDialog("The code you provided is invalid or empty. Please try again.");
            } else {
                getMainActivity().showProgressDialog();

                validateCode();
            }
        } else {
            changeFragment().change(new FragmentNotConnected_(), true, true);
        }
    }

    /**
     * Routes a successful token refresh to onSuccessValidation and a failure to
     * onRefreshTokenFailedUI.
     */
    protected void validateCode() {
        refreshToken(
                this::onSuccessValidation,
                error -> onRefreshTokenFailedUI(error));
    }

    protected void onSuccessValidation() {
        // Does nothing once the fragment is no longer displaying. The terms call goes through the
        // app's account service rather than the injected bean, and a failure shows that error's
        // message.
        if (isDisplaying()) {
            getKyobiApp().getAccountService().updateTermsAndCondition(new ServiceCallback<ParticipantResponse>() {
                @Override
                public void success(ParticipantResponse participantResponse, Response response) {
                    gotoNextFragment();
                }

                @Override
                public void failure(ServiceError error) {
                    displayDialog(error.getError().getMessage());
                }
            });
        }
    }

    protected void gotoNextFragment() {
        getMainActivity().dismissProgressDialog();

        // Carries the offer and playGame arguments on to the confirmation fragment.
        changeFragment().change(FragmentSmsPinConfirmation_.builder().offer(offer).playGame(playGame).build(), true, false, ChangeFragment.AnimationType.STANDARD);
    }

    /**
     * Closes any existing "dialogError" dialog first so only one error dialog is open, then the
     * progress dialog. An empty or null message closes both without showing anything.
     */
    protected void displayDialog(String failureMessage) {
        dismissSecondErrorDialog();

        getMainActivity().dismissProgressDialog();
        if (!TextUtils.isEmpty(failureMessage)) {
            getMainActivity().showErrorFragmentDialog(failureMessage);
        }
    }

    /**
     * On success the "resent" note goes through displayDialog, which also closes the progress
     * dialog; failures are handled inside verifyUser.
     */
    protected void resendCode() {
        if (connectivityReceiver.isInternetConnection()) {
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("SMSPinVerfication", "ResendCodeButtonClick", "App_SMSPinVerfication_ResendCodeButtonClick");

            getMainActivity().showProgressDialog();
            verifyUser(
                    () -> {
                        if (isDisplaying()) {
                            dismissSecondErrorDialog();

                            displayDialog("New code has been successfully resent.");
                        }
                    }
            );
        } else {
            changeFragment().change(new FragmentNotConnected_(), true, true);
        }
    }

    @Click(R.id.textViewSmsPinFAQSLink)
    protected void textViewSmsPinFAQSLink() //Go to FragHowItWorks
    {
        // Record event for the button conversion : Tracking and Analytics
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("SMSPinVerfication", "FAQlinkclick", "App_SMSPinVerfication_FAQlinkclick");
        changeFragment().change(new FragmentHowItWorks_(), false, true, true);
    }

    /**
     * The phone number argument and the stored client id are what identify the user for the
     * resend.
     */
    private void verifyUser(Runnable onSuccess) {
        // The success and failure results are both posted to the handler. A failure closes
        // the progress dialog and shows the error message.
        final Handler callbackHandler = handler;
        accountService.verifyUser(phoneNUmber, Preferences.getClientId(), successMessage -> callbackHandler.post(() -> {
            if (onSuccess != null) {
                onSuccess.run();
            }
        }), serviceError -> callbackHandler.post(() -> {
            if (isDisplaying()) {
                displayDialog(serviceError.getMessage());
            }
        }));
    }

    /**
     * Sends the code field as entered. On success it reports three tracking events, one of them
     * carrying the active user's type name, sets success, and then runs onSuccess. On failure it
     * reports the failed attempt and passes the error to onError. Neither callback is posted
     * through the handler.
     */
    private void refreshToken(Runnable onSuccess, Consumer<ServiceError> onError) {
        accountService.refreshToken(code, new ServiceCallback<Boolean>() {
            @Override
            public void success(Boolean aBoolean, Response response) {
                TrackingSystem_.getInstance_(getContext()).reportEventToBuild("UserAuthentication", "AuthenticationAttempt", "Successful");
                TrackingSystem_.getInstance_(getContext()).reportEventToBuild("UserAuthentication", "AuthenticationSuccessfulUserType", userProvider.getActiveUser().getUserType().name());
                TrackingSystem_.getInstance_(getContext()).reportKochavaEvent("Authentication");

                success = true;

                if (onSuccess != null) {
                    onSuccess.run();
                }
            }

            @Override
            public void failure(ServiceError error) {
                TrackingSystem_.getInstance_(getContext()).reportEventToBuild("UserAuthentication", "AuthenticationAttempt", "Failure");

                onError.run(error);
            }
        });
    }

    protected void onRefreshTokenFailedUI(ServiceError error) {
        // Skips all UI work when the fragment has no activity or is no longer displaying.
        if ((getMainActivity() != null) && isDisplaying()) {
            getMainActivity().dismissProgressDialog();

            FragmentBean fragmentBean = null;

            // Maps error codes to screens: -1 opens the not-connected fragment, 1006 and 1015 open
            // FragmentNonTmoCustomer_, and 1012 and 1013 open FragmentIneligibleTMobileCustomer_.
            // Any other code, such as 1007, leaves fragmentBean null and falls through to the
            // error dialog.
            switch (error.getCode()) {
                case -1:
                    fragmentBean = new FragmentNotConnected_();
                    break;
                case 1006:
                case 1015:
                    fragmentBean = new FragmentNonTmoCustomer_();
                    break;
                case 1012:
                case 1013:
                    fragmentBean = new FragmentIneligibleTMobileCustomer_();
                    break;
                default:
                    break;
            }

            if (fragmentBean != null) {
                changeFragment().change(fragmentBean, true, true);
            } else {
                displayDialog(error.getMessage());
            }
        }
    }

    @AfterViews
    void init() {
        // Hides the hamburger menu on this screen and registers it with tracking.
        setIsHamburgerVisible(false);

        TrackingSystem_.getInstance_(getContext()).setScreen("SMSPinVerfication");
        // Shows a 10-digit number as XXX-XXX-XXXX
        tvPhoneNumber.setText(phoneNUmber.replaceAll("(\\d\\d\\d)(\\d\\d\\d)(\\d\\d\\d\\d)", "$1-$2-$3"));

        editTextEnterYourCode.setMainActivity(getMainActivity());

        editTextEnterYourCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reaching exactly 4 characters hides the keyboard and submits once. Reaching 4 by
                // pasting also triggers it, but a paste straight to 5 or more characters does not.
                if (editTextEnterYourCode.getText().length() == 4) {
                    getMainActivity().hideKeyboard();
                    if (!mAlreadyLoaded) {
                        buttonEnter();
                        mAlreadyLoaded = true;
                    }
                } else {
                    mAlreadyLoaded = false;
                }
            }
        });

        // The left half of the double button submits the code and the right half asks for a new
        // one; the left half is not limited by mAlreadyLoaded.
        buttonEnterResend.setOnDoubleButtonClickListener(new KyobiButton.OnDoubleButtonClickListener() {
            @Override
            public void onLeftClicked() {
                buttonEnter();
            }

            @Override
            public void onRightClicked() {
                resendCode();
            }
        });
    }

    private void dismissSecondErrorDialog() {
        // Only looks the dialog up while displaying, because the fragment manager lookup needs an
        // attached fragment. A missing "dialogError" tag is simply ignored.
        if (isDisplaying()) {
            DialogFragment dialogError = (DialogFragment) getFragmentManager().findFragmentByTag("dialogError");
            if (dialogError != null) {
                dialogError.dismiss();
            }
        }
    }

}
