/*
 * Backdrop fragment that opens the share dialog for gifting an offer, records which share method
 * was picked, fetches a gift code and starts the share intent with it. Picking a method sets
 * isMenuSelected; the next onResume, after the user comes back from the share app, marks the offer
 * GIFTED and switches to FragmentRewardLocked. Cancelling the dialog or dismissing a gift-code
 * error goes back through onBackPressed, gated by clickTwoButtons.checkClickingTime.
 */
package com.valsaro.tuesdays.fragments;

import android.content.DialogInterface;

import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.sharing.ShareHelper;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import retrofit.client.Response;

@EFragment
public class FragmentShareDialogBackgroundForGifting extends FragmentBean {

    @FragmentArg("offer")
    protected MyStuffItem offer;

    /**
     * Becomes true on the first share-method pick and never resets; onResume reads it to decide
     * whether to move on.
     */
    private boolean isMenuSelected = false;

    protected void init() {
        // Opens the dialog only when an activity exists and no share dialog is already showing.
        if(getMainActivity() != null && !getMainActivity().isShareDialogShowing()) {
            actionShowShareDialog();
        }
    }

    protected void actionShowShareDialog() {
        TrackingSystem_.getInstance_(getContext()).setScreen("GiftingOSShare");
        // Without an offer no dialog is shown and nothing else happens.
        if(offer != null) {
            getMainActivity().showShareDialog(true, new ShareHelper.ShareItemSelectedListener() {
                @Override
                public void onItemSelected(ShareHelper.ShareMethod shareMethod, ShareHelper shareHelper) {

                    if (!isMenuSelected) {
                        isMenuSelected = true;
                    }
                    // Picks a per-method label: EMAIL yields the label ending "_Email"; a null
                    // method or one not listed falls back to the base label below.
                    String shareMethodEventLabel = null;
                    if(shareMethod != null) {
                        switch (shareMethod) {
                            case SMS:
                                shareMethodEventLabel = "App_GiftingOSShare_PrizeId_ShareMethodClick_Sms";
                                break;
                            case EMAIL:
                                shareMethodEventLabel = "App_GiftingOSShare_PrizeId_ShareMethodClick_Email";
                                break;
                            case FACEBOOK:
                                shareMethodEventLabel = "App_GiftingOSShare_PrizeId_ShareMethodClick_Facebook";
                                break;
                            case TWITTER:
                                shareMethodEventLabel = "App_GiftingOSShare_PrizeId_ShareMethodClick_Twitter";
                                break;
                        }
                    }
                    if(shareMethodEventLabel == null) {
                        shareMethodEventLabel = "App_GiftingOSShare_PrizeId_ShareMethodClick";
                    }

                    // The prize id sent with the event is derived from offer through the
                    // MyStuffItem helper.
                    TrackingSystem_.getInstance_(getContext()).reportNewEvent("GiftingOSShare", "ShareMethodClick", shareMethodEventLabel, "PrizeId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(offer));
                    TrackingSystem_.getInstance_(getContext()).reportKochavaEvent("Gifting");

                    giftOffer(shareHelper);

                }

                @Override
                public void onDialogCancelled() {
                    removeFragment();
                }
            });
        }
    }

    protected void removeFragment() {
        // Going back needs clickTwoButtons to be present and its checkClickingTime check to pass;
        // otherwise the cancel does nothing.
        if (clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
            getMainActivity().onBackPressed();
        }
    }

    
    protected void giftOffer(final ShareHelper shareHelper) {
        getMainActivity().showProgressDialog();
        if (offer != null) {

            // The prize confirmation key is exchanged for a gift code, which goes into the share
            // message.
            getKyobiApp().getPrizeService().getGiftCodeAsync(offer.getPrizeConfirmationKey(), new ServiceCallback<String>() {
                @Override
                public void success(String s, Response response) {
                    // A null code is stored as an empty string so the message is built without a
                    // null code.
                    offer.setGiftCode(s == null ? "" : s);
                    shareHelper.actionStartIntentWithMessage(offer.getContentKey(), offer.getGiftCode());
                }

                @Override
                public void failure(ServiceError error) {
                    getMainActivity().dismissProgressDialog();
                    // The error dialog's button goes back only when the activity still exists and
                    // the click-time check passes.
                    getMainActivity().showErrorDialog(error, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if(getMainActivity() != null && clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
                                getMainActivity().onBackPressed();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, so the switch to the reward view starts as soon as the
        // fragment resumes after a method was picked.
        if(isMenuSelected) {
            gotoCardGifted();
        }
        super.onResume();
    }

    public void gotoCardGifted() {
        if (offer != null) {
            // The status change is made on the local offer object, which is then passed to
            // FragmentRewardLocked.getInstance.
            offer.setStatus(StatusEnumResponse.GIFTED);
            changeFragment().change(FragmentRewardLocked.getInstance(offer), true, false);
        }
    }
}
