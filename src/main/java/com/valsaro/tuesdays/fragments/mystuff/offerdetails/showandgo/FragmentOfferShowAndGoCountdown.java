/*
 * Displays a show-and-go offer either as a running countdown after redemption or as an
 * already-redeemed screen with a button back to the drawer. Each resume calls setViews, which
 * loads the offer's CMS content and, depending on whether a redemption date is stored, either
 * redeems the offer and starts a full countdown or fetches the server time to work out how much of
 * the window is left. After onStop has run, later resumes first re-fetch the offer's redemption
 * date and call setViews only if that request succeeds. The remainingTime field links those
 * callbacks to timerStart, and both an expired remainder and the timer's finish callback switch to
 * the redeemed view.
 */
package com.valsaro.tuesdays.fragments.mystuff.offerdetails.showandgo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.AppVersionProvider;
import com.valsaro.tuesdays.components.CircularImageView;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.countdowns.CountDownShowAndGo;
import com.valsaro.tuesdays.components.countdowns.TimerLifecycleListener;
import com.valsaro.tuesdays.components.drawer.Drawer_;
import com.valsaro.tuesdays.fragments.FragmentUpdate_;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.OfferResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.services.net.PrizeService;
import com.valsaro.tuesdays.services.net.PromotionPeriod;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.helpers.DateHelper;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.Date;

import retrofit.client.Response;

public class FragmentOfferShowAndGoCountdown extends FragmentBean {
    private static final KLogger logger = new KLogger();

    static {
        logger.init("FragmentOfferShowAndGoCountdown");
    }

    @ViewById
    protected CountDownShowAndGo timer;

    @ViewById
    protected TextView tvTimerLabel;

    @ViewById
    protected Button buttonGoToMyStuff;

    @ViewById
    protected CircularImageView offerImage;

    @ViewById
    protected ImageView partnerImage;

    @ViewById
    protected TextView label;

    @ViewById
    protected TextView labelSmall;

    @ViewById
    protected LinearLayout timerLayout;

    @ViewById
    protected RelativeLayout reedemedLayout;

    @ViewById
    protected FrameLayout mainLayout;

    /**
     * When true, the back-key listener lets the event pass through, and isRedeemed returns this
     * value.
     */
    @FragmentArg
    protected boolean showRedeemedOffer;

    /**
     * The offer's redemption date, prize confirmation key and content key drive every request
     * here; when it is null, onResume only reports an error.
     */
    @FragmentArg
    protected MyStuffItem offer;

    @Bean
    protected PrizeService prizeService;

    @Bean
    protected DateHelper dateHelper;

    @Bean
    protected PromotionService promotionService;

    @Bean
    protected AppVersionProvider appVersionProvider;

    /**
     * Milliseconds left in the countdown; -1 until calculateRemainingTime computes it or a
     * successful redemption sets the full length, and timerStart reads it.
     */
    private long remainingTime = -1;
    /**
     * Set in onStop and never cleared in this class, so every resume after the first stop
     * refreshes the offer details before building views.
     */
    private boolean isBackFromBackground;

    private TimerLifecycleListener timerLifecycleListener = new TimerLifecycleListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        // Only the finish event matters; the display check covers a timer that ends after the
        // fragment has left the screen.
        @Override
        public void onFinish() {
            if (isDisplaying()) {
                setAlreadyRedeemedView();
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getView() != null) {
            // Focus in touch mode is needed so the root view's key listener receives the back key.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener((v, keyCode, event) -> {
                // Matching only ACTION_UP handles one press once; returning false when
                // showRedeemedOffer is set leaves back handling to the default behaviour.
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK) && !showRedeemedOffer) {
                    changeFragment().change(Drawer_.builder().expandOnStart(true).build(), true, true);
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an offer nothing is built; showError with a null ServiceError only logs the
        // message.
        if (offer == null) {
            showError(null, "offer not available");
        } else if (isBackFromBackground){
            refreshOfferDetails();
        } else {
            setViews();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isBackFromBackground = true;

        // The timer is stopped while the fragment is not visible; the next resume reaches
        // timerStart again, which restarts it only if it is not running.
        if (timer != null && timer.isRunning())
            timer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer reference is dropped only when a lifecycle listener had been attached, which
        // is why later code still null-checks it.
        if (timer != null && timer.isSetTimerLifecycleListener()) {
            timer.setTimerLifecycleListener(null);
            timer = null;
        }

        if (getView() != null) {
            getView().setOnKeyListener(null);
        }

        if (buttonGoToMyStuff != null) {
            buttonGoToMyStuff.setOnClickListener(null);
            buttonGoToMyStuff = null;
        }
    }

    private void refreshOfferDetails() {
        // PRIZE items are never refreshed and go straight to the failure path.
        if (offer != null && !(offer.getType() == TypeEnumResponse.PRIZE)) {
            showProgressDialog();
            prizeService.getOfferDetails(offer.getPrizeConfirmationKey(), new ServiceCallback<OfferResponse>() {
                @Override
                public void success(OfferResponse offerResponse, Response response) {
                    if (FragmentOfferShowAndGoCountdown.this.isVisible()) {
                        dismissProgressDialog();
                        // When no redemption date comes back, the failure is reported, but
                        // setViews still runs with the previously stored date, which leads to
                        // redeemOffer if that is also null.
                        if (offerResponse != null && offerResponse.getRedeemedOn() != null) {
                            offer.setRedeemOn(offerResponse.getRedeemedOn());
                        } else {
                            onRequestFailure(null, "Offer response is null or still not reedemed.");
                        }

                        setViews();
                    }
                }

                @Override
                public void failure(ServiceError serviceError) {
                    onRequestFailure(serviceError, "Offer details request failed.");
                }
            });
        } else {
            onRequestFailure(null, "Cannot retrieve offer details.");
        }
    }

    private void loadOfferContent() {
        if (offer != null) {
            showProgressDialog();
            // The progress dialog is dismissed before the display check, so it closes even when
            // the fragment is no longer shown.
            Cms.with(getContext(), offer.getContentKey())
                    .onLoad((cms) -> {
                        dismissProgressDialog();

                        if (isDisplaying()) {
                            cms.applyText(label, getString(R.string.offertitle), "");
                            cms.applyText(labelSmall, getString(R.string.offerextendedtitle), "");

                            // An empty default path makes setImageFromUrl fall back to the
                            // placeholder drawable.
                            String partnerImagePath = cms.getImagePath(getResources().getString(R.string.partnerimage), "");
                            setImageFromUrl(partnerImagePath, partnerImage);
                            cms.applyImage(offerImage, R.string.offerimage, R.drawable.placeholder_fullsize_image);
                        }

                    }).load();
        }
    }

    private void calculateRemainingTime(long redemptionTime) {
        if (promotionService != null) {
            showProgressDialog();

            // Clearing the cache forces a new request, so the server's current date is fresh
            // rather than a stored one.
            promotionService.clearCache();
            promotionService.getPromotionPeriod(new ServiceCallback<PromotionPeriod>() {
                @Override
                public void success(PromotionPeriod promotionPeriod, Response response) {
                    if (FragmentOfferShowAndGoCountdown.this.isVisible()) {
                        dismissProgressDialog();
                        if (promotionPeriod != null && promotionPeriod.getServerCurrentDate() != null) {
                            // Elapsed time is measured against the server clock, not the device
                            // clock.
                            long timeWhichPast = promotionPeriod.getServerCurrentDate().getTime() - redemptionTime;
                            // countdown length in milliseconds after redemption
                            remainingTime = 301000L - (timeWhichPast > 0 ? timeWhichPast : 0);

                            // Example: a redemption 120000 ms before server time gives 301000 -
                            // 120000 = 181000 ms left; 301000 ms or more elapsed gives 0 or less
                            // and shows the redeemed view, and a redemption time ahead of the
                            // server clock is clamped to zero elapsed, giving the full 301000 ms.
                            if (remainingTime > 0) {
                                setRedemptionCountDownView();
                            } else {
                                setAlreadyRedeemedView();
                            }
                        } else {
                            onRequestFailure(null, "PromotionPeriod is null. Main activity is null.");
                        }
                    }
                }

                @Override
                public void failure(ServiceError serviceError) {
                    onRequestFailure(serviceError, "PromotionPeriod is null. Main activity is null.");
                }
            });
        } else {
            onRequestFailure(null, "Promotion service is null.");
        }
    }

    /**
     * An out-of-date app is sent to the update screen without redeeming anything.
     */
    private void redeemOffer() {
        // check app version
        appVersionProvider.isAppOutOfDateAsyncUI(isAppOutOfDate -> {
            if (isAppOutOfDate) {
                changeFragment().change(new FragmentUpdate_());
            } else {
                showProgressDialog();
                getKyobiApp().getPrizeService().redeemOfferAsync(offer.getPrizeConfirmationKey(), offer.getContentKey(), false, new ServiceCallback<String>() {
                    @Override
                    public void success(String errorMessage, Response response) {
                        if (FragmentOfferShowAndGoCountdown.this.isVisible()) {
                            dismissProgressDialog();
                            // A fresh redemption always starts the full countdown, since no time
                            // has elapsed yet.
                            remainingTime = 301000L;
                            setRedemptionCountDownView();
                        }
                    }

                    @Override
                    public void failure(ServiceError serviceError) {
                        onRequestFailure(serviceError, "Redeem offer failed.");
                    }
                });
            }
        });
    }

    /**
     * Content loading and the countdown setup run side by side, each opening and dismissing its
     * own progress dialog.
     */
    protected void setViews() {
        loadOfferContent();

        Date redeemOn = null;

        if ((offer != null) && (offer.getRedeemOn() != null)) {
            redeemOn = dateHelper.parseDate(offer.getRedeemOn(), DateHelper.getDateWithTimeFormat());
        }

        // With no stored date, or a parse that yields null, the value is -1 and the offer is
        // redeemed instead.
        long redemptionTime = redeemOn == null ? -1 : redeemOn.getTime();

        if (redemptionTime >= 0) {
            calculateRemainingTime(redemptionTime);
        } else {
            redeemOffer();
        }

    }

    /**
     * A dialog is shown only when both the main activity and a ServiceError exist; its button goes
     * back only if clickTwoButtons allows the click by its timing check, and otherwise the message
     * is just logged.
     */
    protected void showError(ServiceError serviceError, String dummyErrorMsg) {
        if (getMainActivity() != null && serviceError != null) {
            getMainActivity().showErrorDialog(serviceError, (dialog, which) -> {
                if (getMainActivity() != null && clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
                    getMainActivity().onBackPressed();
                }
            });
        } else {
            if (logger != null) {
                logger.failure(() -> dummyErrorMsg);
            }
        }
    }

    protected void setRedemptionCountDownView() {

        // Async callbacks can reach this after the views are gone, so it returns early rather than
        // touching missing layouts.
        if (!isVisible() || reedemedLayout == null || timerLayout == null) {
            return;
        }

        // The shared listener is attached once, so a later finish event switches this screen to
        // the redeemed view.
        if (timer != null && !timer.isSetTimerLifecycleListener()) {
            timer.setTimerLifecycleListener(timerLifecycleListener);
        }

        reedemedLayout.setVisibility(View.GONE);
        timerLayout.setVisibility(View.VISIBLE);

        TrackingSystem_.getInstance_(getContext()).setScreen("ShowandGoCountDown");

        timerStart();
    }

    /**
     * Reached from the timer finish callback and from calculateRemainingTime; it uses the layouts,
     * timer, label and button without null checks.
     */
    protected void setAlreadyRedeemedView() {
        reedemedLayout.setVisibility(View.VISIBLE);
        timerLayout.setVisibility(View.GONE);

        timer.setVisibility(View.GONE);
        tvTimerLabel.setVisibility(View.INVISIBLE);

        reedemedLayout.setVisibility(View.VISIBLE);

        // The click returns to the expanded drawer and reports a tracking event with the offer's
        // content key.
        buttonGoToMyStuff.setOnClickListener(view -> {
            changeFragment().change(Drawer_.builder().expandOnStart(true).build(), true, true);
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("ShowandGoRedeemed", "MyStuffButtonClick", "App_ShowandGoRedeemed_OfferId_MyStuffButtonClick", "OfferId", offer.getContentKey());
        });
    }

    protected void onRequestFailure(ServiceError serviceError, String dummyErrorMsg) {
        // When the fragment is not displaying, the message is only logged and the progress dialog
        // is left to the activity.
        if(isDisplaying() && getMainActivity() != null) {
            getMainActivity().dismissProgressDialog();
            showError(serviceError, dummyErrorMsg);
        } else {
            if (logger != null) {
                logger.failure(() -> dummyErrorMsg);
            }
        }
    }

    protected void timerStart() {
        // The countdown runs from now to now plus remainingTime; the isRunning check stops a
        // second resume from restarting a running timer.
        if (isDisplaying() && offer != null && timer != null && !timer.isRunning()) {
            timer.start(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis() + remainingTime));
        }
    }

    protected void setImageFromUrl(String partnerImagePath, ImageView imageView) {
        // Any non-empty path is loaded from the URL, fitted and centred, and an empty one loads
        // the placeholder drawable.
        if (!"".equals(partnerImagePath)) {
            Picasso.with(getContext()).load(partnerImagePath).fit().centerInside().into(imageView);
        } else {
            Picasso.with(getContext()).load(R.drawable.placeholder_fullsize_image).fit().centerInside().into(imageView);
        }
    }

    public String getItemContentKey() {
        // Delegates the null handling of offer to MyStuffItem.
        return MyStuffItem.getContentKeyIfMyStuffItemNotNull(offer);
    }

    public void sendMainNavigationClickStatistic() {
        // Reports the navigation click with the offer's content key, so offer must be non-null
        // here.
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("ShowandGoRedeemed", "MainNavigationClick", "App_ShowandGoDoubleConfirm_OfferId_MainNavigationClick", "OfferId", offer.getContentKey());
    }

    public boolean isRedeemed() {
        // Both branches return showRedeemedOffer, so the result never depends on offer.
        return offer == null ? showRedeemedOffer : showRedeemedOffer;
    }
}
