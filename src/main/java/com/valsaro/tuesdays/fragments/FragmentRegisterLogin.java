/*
 * Collects a phone number in a dash-formatted field, verifies it with the account service, and
 * then opens either the SMS PIN step or an error screen. onResume attaches the text watcher, touch
 * listener and key listener, and onStop removes them. The watcher keeps the text in the
 * XXX-XXX-XXXX shape and submits automatically once 12 characters are present. A submit, from the
 * button or from the watcher, goes through sendNumber, which strips the dashes, and then signIn.
 * signIn ends in onSuccessUI or onFailedUI, and both of those run on the main thread.
 */
package com.valsaro.tuesdays.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.PhoneEditText;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.textview.KyobiAutoFitTextView;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.services.accounts.AccountService;
import com.valsaro.tuesdays.services.caches.Preferences;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import javax.inject.Inject;

public class FragmentRegisterLogin extends FragmentBean {

    @ViewById(R.id.buttonStartItUp)
    protected KyobiButton buttonStartItUp;

    @ViewById(R.id.editTextEnterYourCode)
    protected PhoneEditText editTextEnterYourCode;

    @Inject
    protected AccountService accountService;

    @Inject
    protected Preferences preferences;

    /**
     * Holds the field text while it is checked, then the ten digits without dashes; signIn sends
     * this value and onSuccessUI passes it on to the PIN screen.
     */
    private String msisdn;

    /**
     * playGame and offer are not read here except to be passed on to the PIN verification fragment
     * after a successful check.
     */
    protected boolean playGame;

    protected MyStuffItem offer;

    /**
     * Guards the automatic submit in the watcher: it is set once a 12-character number triggers
     * buttonStartItUp and cleared whenever the length is anything else, so one complete number
     * submits once even though the watcher runs again after each of its own edits.
     */
    private boolean mAlreadyLoaded;

    private boolean success;

    @ViewById(R.id.tvTermsConditionsLink)
    protected KyobiAutoFitTextView tvTermsConditionsLink;

    @ViewById(R.id.tvNoPurchaseNecessary)
    protected KyobiAutoFitTextView tvNoPurchaseNecessary;

    @ViewById(R.id.frameLayout)
    protected FrameLayout frameLayout;

    @ViewById(R.id.layoutParent)
    protected LinearLayout layoutParent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setIsHamburgerVisible(false);
        setIsBackButtonVisible(true);
        // With no saved state the auto-submit guard starts cleared, so a fresh instance can submit
        // again.
        if (savedInstanceState == null) {
            if (mAlreadyLoaded) {
                mAlreadyLoaded = false;
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Drops the references to views, watcher and injected services and empties both containers
        // before the base class teardown.
        if (buttonStartItUp != null) {
            buttonStartItUp = null;
        }
        if (editTextEnterYourCode != null) {
            editTextEnterYourCode = null;
        }
        if (tvTermsConditionsLink != null) {
            tvTermsConditionsLink = null;
        }
        if (tvNoPurchaseNecessary != null) {
            tvNoPurchaseNecessary = null;
        }
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            frameLayout = null;
        }
        if (layoutParent != null) {
            layoutParent.removeAllViews();
            layoutParent = null;
        }
        if (phoneWatcher != null) {
            phoneWatcher = null;
        }
        if (accountService != null) {
            accountService = null;
        }
        if (preferences != null) {
            preferences = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        TrackingSystem_.getInstance_(getContext()).setScreen("Registration");
        final MainActivity mainActivity = getMainActivity();
        if (mainActivity != null && mainActivity.getAppLogo() != null) {
            mainActivity.getAppLogo().setVisibility(View.GONE);
        }
        // The parent is made taller than the display by the registration_bonus_height dimension;
        // on a 1920-pixel display with a 200-pixel dimension it becomes 2120 pixels, and
        // requestLayout applies the changed params.
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        int heightScreen = size.y + (int) getResources().getDimension(R.dimen.registration_bonus_height);
        layoutParent.getLayoutParams().height = heightScreen;
        layoutParent.requestLayout();

        // This listener and those in setEditTextEnterYourCode are attached on every resume and
        // removed in onStop, so they are live only while the screen is shown.
        buttonStartItUp.setOnSingleButtonClickListener(() -> buttonStartItUp());

        setEditTextEnterYourCode();
    }

    @Override
    public void onStop() {
        super.onStop();
        buttonStartItUp.setOnSingleButtonClickListener(null);
        clearEditTextEnterYourCode();
    }

    @Click(R.id.tvTermsConditionsLink)
    protected void tvTermsConditionsLink() {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("Registration", "Termslinkclick", "App_Registration_Termslinkclick");
        changeFragment().change(FragmentPolicy_.builder().policyType("TERMS_WITHOUT_BUTTON").build(), false, true, true);
    }

    /**
     * Keeps the field in the XXX-XXX-XXXX shape, with dashes only at indexes 3 and 7. Any edit
     * made to the Editable inside afterTextChanged calls this watcher again, so each step below
     * must leave text that a later pass accepts unchanged.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        boolean deleteDash;
        int at;
        Character lastChar;
        Character helpCharacter;
        boolean isBadChar;
        boolean isPasteText;

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // Marks an edit that starts at index 4 or 8, just after a dash position; this turns
            // off the auto-insert steps below and turns on the deletion steps.
            deleteDash = (start == 4 || start == 8);
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            if (s.length() > 0) {
                // A dash typed as the last character anywhere but index 3 or 7 is flagged for
                // removal in afterTextChanged.
                at = s.length() - 1;
                lastChar = s.charAt(at);
                if (at == 3 || at == 7) {
                    isBadChar = false;
                } else {
                    isBadChar = lastChar.compareTo('-') == 0;
                }
            }

            if (start == 0 && count > 1) {
                isPasteText = true;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing a fourth digit inserts the first dash: 1234 has '3' at index 2, so it becomes
            // 123-4.
            if (s.length() == 4 && !deleteDash) {
                helpCharacter = s.charAt(2);
                if (helpCharacter.compareTo('-') != 0) {
                    s.insert(3, "-");
                }
            }
            // Same for the second dash: 123-4567 already has a dash at index 3, so index 6 ('6')
            // is checked and the text becomes 123-456-7.
            if (s.length() == 8 && !deleteDash) {
                helpCharacter = s.charAt(3);
                if (helpCharacter.compareTo('-') == 0) {
                    helpCharacter = s.charAt(6);
                }
                if (helpCharacter.compareTo('-') != 0) {
                    s.insert(7, "-");
                }
            }
            if (isBadChar && s.length() > 0) {
                at = s.length() - 1;
                s.delete(at, at + 1);
            }

            if ((s.length() == 3 || s.length() == 7) && deleteDash) {
                s.delete(at - 1, at);
            }
            // Example: backspacing the 4 in 123-4 starts at index 4 and leaves 123-, with at equal
            // to 3, so the trailing dash is deleted as well and 123 remains.
            if ((s.length() == 4 || s.length() == 8) && deleteDash) {
                s.delete(at, at + 1);
            }
            // Rebuilds the dashes on longer text such as pasted digits. With no dash at index 3,
            // text over 10 characters is cut to 10 and this pass ends; otherwise a dash is
            // inserted at 3. The same is then done at index 7, cutting anything past index 10.
            if (s.length() > 3) {
                helpCharacter = s.charAt(3);
                if (helpCharacter.compareTo('-') != 0) {
                    if (s.length() > 10) {
                        s.delete(10, s.length());
                        return;
                    }
                    helpCharacter = s.charAt(2);
                    if (helpCharacter.compareTo('-') != 0) {
                        s.insert(3, "-");
                    }
                }
                if (s.length() > 7) {
                    helpCharacter = s.charAt(7);
                    if (helpCharacter.compareTo('-') != 0) {
                        if (s.length() > 10) {
                            s.delete(11, s.length());
                        }
                        helpCharacter = s.charAt(6);
                        if (helpCharacter.compareTo('-') != 0) {
                            s.insert(7, "-");
                        }
                    }
                }
                if (s.length() == 1) {
                    if (s.equals("-")) {
                        s.delete(0, 1);
                    }
                }
            }
            // Ensure only 2 dashes in phone number.
            for (int i = 0; i < s.length(); i++) {
                helpCharacter = s.charAt(i);
                if (helpCharacter.compareTo('-') == 0) {
                    if (i != 3 && i != 7) {
                        // The watcher runs again after this edit and rescans, which also catches
                        // the character that shifted into index i.
                        s.replace(i, i + 1, "");
                    }
                }
            }

            // Reads the view's text rather than s; 12 characters is a complete XXX-XXX-XXXX
            // number, so the keyboard is hidden and the number is submitted once per completed
            // entry.
            if (editTextEnterYourCode.getText().length() == 12) {
                getMainActivity().hideKeyboard();
                editTextEnterYourCode.clearFocus();
                if (!mAlreadyLoaded) {
                    buttonStartItUp();
                    mAlreadyLoaded = true;
                }
            } else {
                mAlreadyLoaded = false;
            }

        }
    };

    private void setEditTextEnterYourCode() {
        editTextEnterYourCode.setMainActivity(getMainActivity());
        // Removing before adding keeps a single registration, since onResume can run again without
        // an onStop in between.
        editTextEnterYourCode.removeTextChangedListener(phoneWatcher);
        editTextEnterYourCode.addTextChangedListener(phoneWatcher);
        frameLayout.setOnTouchListener((v, event) -> touchWithoutEditText(v, event));
        editTextEnterYourCode.setOnKeyListener((v, keyCode, event) -> clearFocusEditText(v, keyCode));
    }

    private void clearEditTextEnterYourCode() {
        editTextEnterYourCode.setMainActivity(null);
        editTextEnterYourCode.removeTextChangedListener(phoneWatcher);
        frameLayout.setOnTouchListener(null);
        editTextEnterYourCode.setOnKeyListener(null);
    }

    private boolean clearFocusEditText(View v, int keyCode) {
        boolean consumed = false;
        // Only Enter is consumed, after focus is cleared and the soft keyboard is hidden; other
        // keys return false and reach the field as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            editTextEnterYourCode.clearFocus();
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            consumed = true;
        }
        return consumed;
    }

    private boolean touchWithoutEditText(View v, MotionEvent event) {
        // Only the down event of a touch is checked, and only while the field has focus; a press
        // outside the field's visible rectangle closes the keyboard. Returning false lets the
        // touch go on being processed.
        if (event.getAction() == MotionEvent.ACTION_DOWN && editTextEnterYourCode.isFocused()) {
            Rect outR = new Rect();
            editTextEnterYourCode.getGlobalVisibleRect(outR);
            if (!outR.contains((int) event.getRawX(), (int) event.getRawY())) {
                editTextEnterYourCode.clearFocus();
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return false;
    }

    @Click(R.id.tvNoPurchaseNecessary)
    protected void tvNoPurchaseNecessary() {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("Registration", "AMOEsitelinkclick", "App_Registration_AMOEsitelinkclick");
        // Opens the link from the string resource in whichever app handles ACTION_VIEW.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.no_purchase_necessary_link_oic)));
        startActivity(browserIntent);
    }

    private void sendNumber() {
        msisdn = editTextEnterYourCode.getText().toString();
        // Any length other than 12 shows the length error and sends nothing; 555-123-4567 is split
        // around indexes 3 and 7 into 555, 123 and 4567 and joined as 5551234567.
        if (msisdn.length() != 12) {
            getMainActivity().showErrorFragmentDialog(getString(R.string.number_error_length));
        } else {
            String firstPart = msisdn.substring(0, 3);
            String secondPart = msisdn.substring(4, 7);
            String thirdPart = msisdn.substring(8);
            msisdn = firstPart + secondPart + thirdPart;
            signIn();
        }
    }


    protected void signIn() {
        // The progress dialog stays up until a callback ends it; on error it is dismissed here and
        // again in onFailedUI.
        getMainActivity().showProgressDialog();
        accountService.verifyUser(msisdn, Preferences.getClientId(),
                successMessage -> onSuccessUI(),
                errorResponse -> {
                    getMainActivity().dismissProgressDialog();
                    success = false;
                    onFailedUI((ServiceError) errorResponse);
                });
    }

    @UiThread
    protected void onSuccessUI() {
        getMainActivity().dismissProgressDialog();
        changeFragment().change(FragmentSmsPinVerification_.builder().phoneNUmber(msisdn).playGame(playGame).offer(offer).build() , true, true, true);
    }

    @UiThread
    protected void onFailedUI(ServiceError serviceError) {
        getMainActivity().dismissProgressDialog();
        FragmentBean fragment;
        // Maps the service error code to the next screen: 1006 and 1008 to the non-customer
        // screen, 1012 and 1013 to the ineligible screen, -1 to the not-connected screen, 1015 to
        // a wrong-number dialog on this screen, and anything else to the maintenance screen in
        // error mode.
        switch (serviceError.getCode()) {
            case 1006:
            case 1008:
                fragment = new FragmentNonTmoCustomer_();
                break;
            case 1015:
                fragment = null;
                break;
            case -1:
                fragment = new FragmentNotConnected_();
                break;
            case 1012:
            case 1013:
                fragment = new FragmentIneligibleTMobileCustomer_();
                break;
            default:
                fragment = new FragmentMaintenance_();
                fragment = FragmentMaintenance_.builder().isError(true).build();
        }
        if (fragment != null) {
            changeFragment().change(fragment, true, true);
        } else {
            showErrorDialog(kyobiApp.getString(R.string.text_wrong_msisdn));
        }

    }

    @Click(R.id.buttonStartItUp)
    protected void buttonStartItUp() {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("Registration", "SubmitbuttonClick", "App_Registration_SubmitbuttonClick");
        sendNumber();
    }

}
