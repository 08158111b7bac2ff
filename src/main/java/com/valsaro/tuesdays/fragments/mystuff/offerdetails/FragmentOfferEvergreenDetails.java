/*
 * Shows the details of one offer from the user's stuff list and connects its buttons to the redeem
 * and gift actions of the base details screen. getInstance stores the item in the arguments under
 * "offer", and onCreate reads it back. Each onResume that has an offer rebuilds the view: it picks
 * the button layout, draws the card, then fetches fresh offer details. That reply may mark the
 * offer expired or restart an unfinished external transfer. Every button handler reports a
 * tracking event before it acts.
 */
package com.valsaro.tuesdays.fragments.mystuff.offerdetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.prizelogic.model.OfferResponse;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.helpers.WalletHelper;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.net.providers.WalletProvider;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import retrofit.client.Response;

public class FragmentOfferEvergreenDetails extends FragmentBaseOfferDetails {
    /**
     * Creates the subclass FragmentOfferEvergreenDetails_, not this class, so its dependency
     * injection and UI-thread overrides take effect. The item must be Serializable to go into the
     * Bundle.
     */
    public static FragmentOfferEvergreenDetails getInstance(MyStuffItem offer) {
        FragmentOfferEvergreenDetails fragment = new FragmentOfferEvergreenDetails_();

        Bundle args = new Bundle();
        args.putSerializable("offer", offer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate() {
        // Without arguments, offer keeps whatever value it had, and onResume skips the view setup
        // while it is null.
        if (getArguments() != null) {
            offer = (MyStuffItem) getArguments().getSerializable("offer");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the screen resets the buttons and fetches
        // the offer details again.
        if (offer != null) {
            initView();
        }
    }

    @Override
    public void leftButtonClicked() {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("OfferNotification",
                "GiftItButtonClick",
                "App_OfferNotification_OfferId_GiftItButtonClick",
                "OfferId",
                getItemContentKey());

        // canUserGift is dispatched to the subclass override, which runs the base check on the UI
        // thread.
        canUserGift();
    }

    @Override
    public void rightButtonClicked() {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("OfferNotification",
                "\tRedeemButtonClick",
                "App_OfferNotification_OfferId_RedeemButtonClick",
                "OfferId",
                getItemContentKey());

        TrackingSystem_.getInstance_(getContext()).reportKochavaEvent("Redemption");
        // The right button and redeemButtonClicked end in the same canUserRedeem check for an
        // OFFER page; only this path also reports the tracking events.
        redeemConfirm();
    }

    @Override
    public void redeemButtonClicked() {
        canUserRedeem(PageType.OFFER);
    }

    private void redeemConfirm() {
        canUserRedeem(PageType.OFFER);
    }

    @Override
    public void moreInfoClicked() {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("OfferNotification",
                "OfferDetailsClick",
                "App_OfferNotification_OfferId_OfferDetailsClick",
                "OfferId",
                getItemContentKey());
    }

    private void initView() {
        TrackingSystem_.getInstance_(getContext()).setScreen("OfferNotification");

        // Only giftable offers get the two-button redeem/gift layout. Others get a single button,
        // which reads Retry when redeemOfferProcessor records a failed redeem.
        if (!offer.getIsGiftable()) {

            if (redeemOfferProcessor.isRedeemFailed()) {
                setSingleButtonContent(R.string.retry, R.string.redeem);

            } else {
                setRedeemButtonContent();
            }
        } else {
            setDoubleButtonContent(R.string.button_redeem_therapy, R.string.button_gift_therapy,
                    R.string.button_redeem_therapy_desc, R.string.button_gift_therapy_desc);
        }

        // The card is drawn from the item already held, before the request below for the offer's
        // current server state is sent.
        setCardView(offer);

        getPrizeService().getOfferDetails(offer.getPrizeConfirmationKey(), new ServiceCallback<OfferResponse>() {
            @Override
            public void success(OfferResponse offerResponse, Response response) {
                onOfferDetailsRetrieved(offerResponse);
            }

            @Override
            public void failure(ServiceError error) {
                // Failures with code -5 are dropped silently; every other code goes to
                // onServiceError.
                if (error.getCode() != -5) {
                    onServiceError(error);
                }
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed, so it goes to the default handling.
        return false;
    }

     private void onOfferDetailsRetrieved(OfferResponse offerResponse) {
        // Expiry is tested with the server date from the reply. When it matches, the offer is
        // marked EXPIRED, the wallet cache is cleared, and the transfer check below is skipped.
        if (WalletProvider.isDateExpired(offerResponse.getServerDate(), offerResponse.getExpiresOn())) {
            offer.setStatus(StatusEnumResponse.EXPIRED);
            walletProvider.clearCache();
            showStatusOnOfferExpired();
        } else if (!TextUtils.isEmpty(offerResponse.getTransferStatus()) && !WalletHelper.isExternalOfferCompleted(offerResponse)) {
            startRedeemExternalProcess(false);
        }
     }

    protected void showStatusOnOfferExpired() {
        setStatus();
    }
}
