/*
 * Confirmation screen shown before a Show and Go offer's countdown starts. initView reports the
 * screen to tracking, reads the "offer" argument and wires the two buttons. The left button logs a
 * later-click and goes back. The right button logs a ready-click and switches to the countdown
 * fragment built with the same offer. When an offer is present, it also loads the partner logo
 * through Cms and Picasso and requests the promotion period.
 */
package com.valsaro.tuesdays.fragments.mystuff.offerdetails.showandgo;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.services.net.PromotionPeriod;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.helpers.DateHelper;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import retrofit.client.Response;

public class FragmentOfferShowAndGoDoubleConfirm extends FragmentBean {
    protected DateHelper dateHelper;
    private MyStuffItem offer;
    protected KyobiButton buttons;
    protected ImageView imageViewPartnerLogo;

    protected void initView() {

        TrackingSystem_.getInstance_(getContext()).setScreen("ShowandGoDoubleConfirm");
        if (getArguments() != null) {
            // Without arguments, offer stays null, and the logo load and the promotion-period
            // request below are skipped.
            offer = ((MyStuffItem) getArguments().getSerializable("offer"));
        }

        buttons.setOnDoubleButtonClickListener(new KyobiButton.OnDoubleButtonClickListener() {
            @Override
            public void onLeftClicked() {
                TrackingSystem_.getInstance_(getContext()).reportNewEvent("ShowandGoDoubleConfirm", "LaterButtonClick", "App_ShowandGoDoubleConfirm_OfferId_LaterButtonClick", "OfferId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(offer));
                getMainActivity().onBackPressed();
            }

            @Override
            public void onRightClicked() {
                TrackingSystem_.getInstance_(getContext()).reportNewEvent("ShowandGoDoubleConfirm", "ReadyButtonClick", "App_ShowandGoDoubleConfirm_OfferId_ReadyButtonClick", "OfferId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(offer));
                // Only offer is passed to the builder, so showRedeemedOffer is not set in the
                // countdown fragment's arguments.
                changeFragment().change(FragmentOfferShowAndGoCountdown_
                        .builder()
                        .offer(offer)
                        .build(), true, false);
            }
        });

        if (offer != null) {
            Cms.with(getContext(), offer.getContentKey())
                    .onLoad(cms -> {
                        // An empty default path makes setImageFromUrl fall back to the bundled
                        // drawable.
                        String partnerImagePath = cms.getImagePath(getResources().getString(2131362337), "");
                        setImageFromUrl(partnerImagePath, imageViewPartnerLogo);
                    }).load();

            // getting promotion period
            getKyobiApp().getPromotionService().getPromotionPeriod(new ServiceCallback<PromotionPeriod>() {
                @Override
                public void success(PromotionPeriod promotionPeriod, Response response) {
                    // The response can arrive after the fragment is destroyed; this check drops it
                    // in that case.
                    if (!isDestroyed()) {
                        onPromotionPeriodLoaded(promotionPeriod);
                    }
                }

                @Override
                public void failure(ServiceError error) {
                }
            });
        }
    }

    protected void setImageFromUrl(String partnerImagePath, ImageView image) {
        // A non-empty path is loaded as a URL, otherwise a bundled drawable is used. In both cases
        // fit and centerInside scale the image into the ImageView's bounds.
        if (!"".equals(partnerImagePath)) {
            Picasso.with(getContext()).load(partnerImagePath).fit().centerInside().into(image);
        } else {
            Picasso.with(getContext()).load(2130837786).fit().centerInside().into(image);
        }
    }

    protected void onPromotionPeriodLoaded(PromotionPeriod promotionPeriod) {
        if (isDestroyed()) {
            // if we are destroyed don't do anything!
            return;
        }
    }
}
