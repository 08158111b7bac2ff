/*
 * Shows a terms-and-conditions screen where the user must tick a checkbox and press accept before
 * the app continues. init wires the policy link, the links inside the description and the accept
 * button. checkBoxTC and onResume dim the button while the box is unchecked. Accepting online
 * marks the cached user as accepted and calls the account service. On success, continueFlow routes
 * by nextPage to a redeem, play, show-and-go or gift screen, carrying offer into the next screen
 * where that screen uses it.
 */
package com.valsaro.tuesdays.fragments;

import android.text.Html;
import android.widget.CheckBox;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.KyobiLinkMovementMethod;
import com.valsaro.tuesdays.components.clickHandling.OnKyobiLinkListener;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.components.textview.CustomFontTextView;
import com.valsaro.tuesdays.fragments.enums.TermsAndConditionContinueFlowEnum;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.FragmentOfferEvergreenDetails;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.RedeemOfferProcessor;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.showandgo.FragmentOfferShowAndGoDoubleConfirm_;
import com.valsaro.tuesdays.fragments.mystuff.redeem.FragmentRewardRedeemed_;
import com.valsaro.tuesdays.fragments.ondayhomescreen.PlayOnPrize;
import com.valsaro.tuesdays.prizelogic.model.AddressRequest;
import com.valsaro.tuesdays.prizelogic.model.OfferResponse;
import com.valsaro.tuesdays.prizelogic.model.ParticipantRequest;
import com.valsaro.tuesdays.prizelogic.model.ParticipantResponse;
import com.valsaro.tuesdays.prizelogic.model.RedemptionMethodEnumResponse;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import retrofit.client.Response;

/**
 * This class accepts TC from user
 */
public class FragmentTermsAndConditionCheckbox extends  FragmentBean {

    // Xml binding
    protected CustomFontTextView termsAndConditionLink;
    protected CheckBox checkBoxTC;
    protected KyobiButton button;
    protected CustomFontTextView description;

    /**
     * policyType and playGame are filled from the fragment arguments in the subclass when those
     * keys are present.
     */
    protected String policyType;
    protected boolean playGame;
    /**
     * The item read from the "offer" argument; continueFlow passes it to every next screen except
     * PLAY_GAME.
     */
    MyStuffItem offer;
    /**
     * Read from the "nextPage" argument; selects which branch continueFlow takes after the server
     * accepts the terms.
     */
    TermsAndConditionContinueFlowEnum nextPage;

    protected PlayOnPrize playOnPrize;
    protected RedeemOfferProcessor redeemOfferProcessor;
    protected ConnectivityReceiver connectivityReceiver;


    /**
     * Runs each time the view is bound, after the view fields are set, so it must not assume the
     * listeners from an earlier view survive.
     */
    protected void init() {
        termsAndConditionLink.setText(Html.fromHtml(getString(R.string.terms_and_condition_terms_and_conditions)));

        button.setButtonLabel(getString(R.string.terms_and_condition_accept));
        button.setButtonContentDescription(getString(R.string.terms_and_condition_accept_button_content_description));

        // Opens the policy screen in "TERMS_WITHOUT_BUTTON" mode, pushed on the back stack with
        // the back button shown and the hamburger hidden, so the user returns to this checkbox.
        termsAndConditionLink.setOnClickListener((v) -> {
            changeFragment()
                    .changeBuilder(FragmentPolicy_.builder().policyType("TERMS_WITHOUT_BUTTON").build())
                    .setHamburgerButtonActive(false)
                    .setBackButtonActive(true)
                    .setAddFragmentToBackStack(true)
                    .setAnimationType(ChangeFragment.AnimationType.STANDARD)
                    .change();
        });
        // The button stays clickable while dimmed, so the checkbox is re-checked here. Unchecked
        // shows an error. Checked and online calls markTCUpdated. Checked and offline opens the
        // not-connected screen. A null app object does nothing.
        button.setOnSingleButtonClickListener(() -> {
            if (!checkBoxTC.isChecked()) {
                getMainActivity().showErrorDialog(getString(R.string.checkbox_tc_click_error));
            } else if (getKyobiApp() != null) {
                if (connectivityReceiver.isInternetConnection())
                    markTCUpdated();
                else {
                    changeFragment().change(new FragmentNotConnected_(), true, true);
                }
            }

        });

        KyobiLinkMovementMethod kyobiLinkMovementMethod = new KyobiLinkMovementMethod(getContext());
        // Links inside the description text reach this listener; tapping one opens the same policy
        // screen as the terms link.
        kyobiLinkMovementMethod.setOnKyobiLinkListener(new OnKyobiLinkListener() {
            @Override
            public void onKyobiLink(String link) {
                changeFragment()
                        .changeBuilder(FragmentPolicy_.builder().policyType("TERMS_WITHOUT_BUTTON").build())
                        .setHamburgerButtonActive(false)
                        .setBackButtonActive(true)
                        .setAddFragmentToBackStack(true)
                        .setAnimationType(ChangeFragment.AnimationType.STANDARD)
                        .change();

            }

            @Override
            public void onNormalLink(String link) {

            }
        });

        description.setText(Html.fromHtml(getString(R.string.terms_and_condition_description)));
        // The movement method is what makes the links in the HTML description clickable and routes
        // them to the listener above.
        description.setMovementMethod(kyobiLinkMovementMethod);
    }

    /**
     * Called on each checkbox click. Checking reports a tracking event and sets full opacity;
     * unchecking sets half opacity.
     */
    protected void checkBoxTC() {
        if (checkBoxTC.isChecked()) {
            // TRACKING
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("TermsandConditionsAcceptance", "CheckBoxclick", "App_TermsandConditionsAcceptance_CheckBoxclick");
            button.setAlpha(1f);
        } else
            button.setAlpha(0.5f);
    }

    /**
     * Reports the submit event, records acceptance locally, then asks the account service to
     * update terms acceptance under a progress dialog.
     */
    private void markTCUpdated() {

        // TRACKING
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("TermsandConditionsAcceptance", "SubmitbuttonClick", "App_TermsandConditionsAcceptance_SubmitbuttonClick");

        // The flag is set and cached before the server replies, so the local user stays marked as
        // accepted even when the call fails.
        getKyobiApp().getUserProvider().getActiveUser().setIsTermsConditionAccepted(true);
        getKyobiApp().getUserProvider().updateUserInCache();
        ParticipantRequest updateParticipantRequest = new ParticipantRequest();
        updateParticipantRequest.setHasAgreedToTerms(true);
        AddressRequest addressRequest = new AddressRequest();
        updateParticipantRequest.setAddress(addressRequest);

        // This dialog is closed by continueFlow on success or on failure, by displayDialog when
        // the failure is reported.
        getMainActivity().showProgressDialog();
        getKyobiApp().getAccountService().updateTermsAndCondition(new ServiceCallback<ParticipantResponse>() {

            @Override
            public void success(ParticipantResponse participantResponse, Response response) {
                continueFlow();
            }

            @Override
            public void failure(ServiceError error) {
                // Online failures show the service error text. Offline failures only close the
                // progress dialog, with no message, and only if the activity is still attached.
                if (connectivityReceiver.isInternetConnection())
                    displayDialog(error.getError().getMessage());
                else if (getMainActivity() != null)
                    getMainActivity().dismissProgressDialog();
            }


        });
    }

    @Override
    public void onResume() {
        // Puts the button back to its dimmed look when the page resumes with the box unchecked; a
        // checked box keeps its current alpha.
        if (!checkBoxTC.isChecked()) {
            button.setAlpha(0.5f);
        }

        super.onResume();

    }

    protected void continueFlow() {
        // The dialog is dismissed before the displaying check, so it closes even when the user has
        // already left this screen and no navigation happens.
        getMainActivity().dismissProgressDialog();
        if (!isDisplaying())
            return;

        switch (nextPage) {
            case REDEEM_PRIZE:
                changeFragment().change(FragmentConfirmRedeem_.builder().offer(offer).build(), true, true, ChangeFragment.AnimationType.STANDARD);
                break;
            case REDEEM_OFFER:
                // Without an offer this branch shows a generic error and navigates nowhere.
                if(offer == null){
                    getMainActivity().showErrorDialog(getString(R.string.generic_error));
                    break;
                }
                // A second progress dialog for the details fetch, closed in showRedemptionOffer,
                // on a failed fetch, or before going straight to the redeemed page.
                getMainActivity().showProgressDialog();
                // EXTERNAL offers need their transfer status, so details are fetched by prize
                // confirmation key and handled in showRedemptionOffer. Any other method skips the
                // fetch and opens the redeemed page with the offer's own redemption code.
                if (offer.getRedemptionMethod() == RedemptionMethodEnumResponse.EXTERNAL) {
                    getPrizeService().getOfferDetails(offer.getPrizeConfirmationKey(), new ServiceCallback<OfferResponse>() {
                        @Override
                        public void success(OfferResponse offerDetails, Response response) {
                            showRedemptionOffer(offerDetails);
                        }

                        @Override
                        public void failure(ServiceError error) {
                            getMainActivity().dismissProgressDialog();
                            getMainActivity().showErrorDialog(getString(R.string.generic_error));
                        }
                    });
                }  else {
                    getMainActivity().dismissProgressDialog();
                    gotoRedeemPage(offer.getRedemptionCode());
                }
                break;
            case PLAY_GAME:
                // Errors from play show the server-error screen, but only if the activity is still
                // attached when the callback fires.
                playOnPrize.play((msg) -> {
                    if (getMainActivity() != null)
                        getMainActivity().runFragmentServerError();
                });
                break;
            case REDEEM_OFFER_SHOW_AND_GO:
                changeFragment().change(FragmentOfferShowAndGoDoubleConfirm_.builder().arg("offer", offer).build(), true, true, ChangeFragment.AnimationType.NEXT_FRAGMENT_POP_FROM_STACK);
                break;
            case GIFT:
                changeFragment().change(FragmentGiftingAlert_.builder().offer(offer).build(), false, true);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the progress dialog, then picks the next screen. A "Completed" transfer status opens
     * the redeemed page. A null or different status, for example "Pending", opens the evergreen
     * offer details. A null response shows the server-error screen. With no activity attached,
     * nothing runs.
     */
    protected void showRedemptionOffer(OfferResponse offerResponse) {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.dismissProgressDialog();
            if (offerResponse != null) {
                if (offerResponse.getTransferStatus() != null && offerResponse.getTransferStatus().equals("Completed")) {
                    gotoRedeemPage(offer.getRedemptionCode());
                } else {
                    changeFragment().change(FragmentOfferEvergreenDetails.getInstance(offer), true, true, true);
                }
            } else {
                activity.runFragmentServerError();
            }
        }
    }

    /**
     * Only dismisses the progress dialog while the fragment is not displayed.
     */
    protected void displayDialog(String errorMessage) {
        if (getMainActivity() != null)
            getMainActivity().dismissProgressDialog();
        if(!isDisplaying())
            return;

        // The message is the one taken from the service error in markTCUpdated's failure callback.
        getMainActivity().showErrorFragmentDialog(errorMessage);
    }

    /**
     * Uses the offer field together with the given code.
     */
    public void gotoRedeemPage(String redemptionCode) {
        changeFragment().change(FragmentRewardRedeemed_.builder().offer(offer).redemptionCode(redemptionCode).build(), true, true, true);
    }


}
