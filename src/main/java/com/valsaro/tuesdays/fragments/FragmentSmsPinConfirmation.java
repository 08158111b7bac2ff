/*
 * Drives a screen whose start button either plays a prize or shows an offer taken from the user's
 * wallet. On load, it only refreshes the wallet to set the hamburger button's new-item state. On
 * promotion days, both the load path and the button path call getAssignedOffers first and fetch
 * the wallet only after that call returns. The button path shows a progress dialog, which
 * loadWallet's outcomes dismiss. It then hands off to playOnPrize, looks the offer up through
 * continueFlow, or moves to the error, not-connected, no-quantity or home screen. Releasing the
 * Back key also returns home.
 */
package com.valsaro.tuesdays.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.OfferPresenter;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.fragments.ondayhomescreen.PlayOnPrize;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.Wallet;
import com.valsaro.tuesdays.prizelogic.model.WalletItem;
import com.valsaro.tuesdays.services.net.PrizeService;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.net.models.WalletResult;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import retrofit.client.Response;

public class FragmentSmsPinConfirmation extends FragmentBean implements View.OnKeyListener {

    protected ChangeFragment changeFragment;

    protected OfferPresenter offerPresenter;

    protected PlayOnPrize playOnPrize;

    protected LinearLayout backgroundLayout;

    protected KyobiButton startItUpKyobiButton;

    /**
     * playGame and offer decide where the start button leads. If playGame is true, a prize is
     * played. Otherwise a non-null offer is looked up in the wallet. If neither is set, the user
     * is sent home.
     */
    protected boolean playGame;

    protected MyStuffItem offer;

    protected TrackingSystem trackingSystem;

    protected PrizeService prizeService;

    protected PromotionService promotionService;

    protected void init() {
        TrackingSystem_.getInstance_(getContext()).setScreen("SMSPinConfirmation");
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
        }
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(this);
        startItUpKyobiButton.setOnSingleButtonClickListener(() -> buttonBackground());

        loadUserData();
    }

    @Override
    public void onDestroy() {
        if (startItUpKyobiButton != null) {
            startItUpKyobiButton = null;
        }

        if (backgroundLayout != null) {
            backgroundLayout.removeAllViews();
            backgroundLayout = null;
        }

        super.onDestroy();
    }

    /**
     * The initial load only updates the hamburger state, and nothing further happens if either
     * request fails.
     */
    private void loadUserData() {
        if (promotionService.isOnDay()) {
            assignOffersAndRefreshWallet();
        } else {
            refreshWallet();
        }
    }

    private void assignOffersAndRefreshWallet() {
        prizeService.getAssignedOffers(new ServiceCallback<Void>() {
            @Override
            public void success(Void _void, Response response) {
                refreshWallet();
            }

            @Override
            public void failure(ServiceError serviceError) {
            }
        });
    }

    private void refreshWallet() {
        prizeService.getWalletAsync(new ServiceCallback<WalletResult>() {
            @Override
            public void success(WalletResult myWallet, Response response) {
                refreshHamburgerButton(myWallet.getWallet().isNewItem());
            }

            @Override
            public void failure(ServiceError serviceError) {
            }
        });
    }

    protected void refreshHamburgerButton(boolean newItemInWallet) {
        MainActivity mainActivity = getMainActivity();
        // Skipped when the fragment is no longer displayed or has no activity, because the wallet
        // callback can arrive after the user has left.
        if (isDisplaying() && mainActivity != null) {
            mainActivity.setButtonHamburgerState(newItemInWallet);
            mainActivity.dismissProgressDialog();
        }
    }

    protected void buttonBackground() {
        boolean isOnDay = promotionService.isOnDay();

        trackingSystem.reportNewEvent("SMSPinConfirmation", "SubmitbuttonClick", "App_SMSPinConfirmation_SubmitbuttonClick");
        // loadWallet dismisses this dialog, while the fragment is displayed, either straight away
        // when there is nothing to load or in the wallet callback.
        getMainActivity().showProgressDialog();

        if (isOnDay) {
            assignOfferAndLoadWallet();
        } else {
            loadWallet();
        }
    }

    private void assignOfferAndLoadWallet() {
        getPrizeService().getAssignedOffers(new ServiceCallback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                loadWallet();
            }

            @Override
            public void failure(ServiceError serviceError) {
                // A failed offer assignment does not stop the flow. If the fragment is still
                // displayed and attached, the wallet is loaded anyway.
                if (!isDisplaying() || getMainActivity() == null) {
                    return;
                }
                //dismiss progress dialog
                getMainActivity().dismissProgressDialog();
                loadWallet();
            }
        });
    }

    private void loadWallet() {
        // For example, with playGame false and offer null this branch goes home. With playGame
        // false and offer set, the wallet is fetched and continueFlow runs, which relies on offer
        // being non-null.
        if (!playGame && offer == null) {
            // Neither a game to play nor an offer to show: go back to the home screen
            if (isDisplaying()) {
                getMainActivity().dismissProgressDialog();
                changeHomeScreen().change();
            }
        } else {
            getKyobiApp().getPrizeService().getWalletAsync(new ServiceCallback<WalletResult>() {
                @Override
                public void success(WalletResult myWallet, Response response) {
                    MainActivity mainActivity = getMainActivity();
                    if (isDisplaying() && mainActivity != null) {
                        mainActivity.dismissProgressDialog();
                    }
                    setNewItemOnHamburger(myWallet.getWallet().isNewItem());

                    if (playGame) {
                        // The lambda passed to play opens the server error screen through the
                        // activity captured when the wallet result arrived.
                        playOnPrize.play(s -> {
                            if (mainActivity != null) {
                                mainActivity.runFragmentServerError();
                            }
                        });
                    } else {
                        continueFlow(myWallet.getWallet());
                    }
                }

                @Override
                public void failure(ServiceError serviceError) {
                    MainActivity mainActivity = getMainActivity();
                    if (isDisplaying() && mainActivity != null) {
                        mainActivity.dismissProgressDialog();
                        // An error code of -1 opens the not-connected screen. Any other code shows
                        // the error dialog for that ServiceError.
                        if (serviceError.getCode() != -1) {
                            mainActivity.showErrorDialog(serviceError);
                        } else {
                            changeFragment().change(new FragmentNotConnected_(), true, true);
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Back is consumed and sends the user home. Back key-down and every
        // other key return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            changeHomeScreen().change();
            return true;
        }
        return false;
    }

    protected void continueFlow(final Wallet wallet) {
        boolean found = false;
        // Each wallet item with status GETIT and a reward key equal to the offer's is converted
        // and shown with the offer's date, so two matching items present the offer twice. If none
        // matches, the no-quantity screen is shown.
        for (WalletItem walletItem : wallet.getWalletItems()) {
            if (walletItem.getStatus() == StatusEnumResponse.GETIT && walletItem.getRewardKey().equals(offer.getRewordsKey())) {
                found = true;
                MyStuffItem item = MyStuffItem.convert(getContext(), walletItem);
                item.setDate(offer.getDate());
                offerPresenter.showOffer(item);
            }
        }
        if (!found) {
            //show inform "No quantity remaining"
            changeFragment().change(new FragmentNoQuantityRemaining_(), true, true);
        }
    }

    protected void setNewItemOnHamburger(boolean newItem) {
        // Unlike refreshHamburgerButton, this checks whether the activity is visible rather than
        // whether the fragment is displayed.
        if (getMainActivity() != null && getMainActivity().isVisible()) {
            getMainActivity().setButtonHamburgerState(newItem);
        }
    }
}
