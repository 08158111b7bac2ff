/*
 * Base fragment for offer and prize detail screens: it inflates one layout, binds a title, a
 * button bar and a card view, and routes their clicks to abstract handlers that subclasses
 * implement. onCreateView calls init before the subclass onCreate, so subclasses always find the
 * views bound. onResume refreshes the shared offer field from the active user's wallet and loads
 * it into the card. Redeeming runs as a chain of asynchronous steps: a connectivity check,
 * Authenticator, participant details, the terms flag, an app version check, then a path chosen by
 * PageType. Gifting follows a similar chain. Most screen changes wait for the card's STOP
 * animation callback before switching fragments.
 */
package com.valsaro.tuesdays.fragments.mystuff.offerdetails;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.AppVersionProvider;
import com.valsaro.tuesdays.components.CardView;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.buttons.KyobiButtonSettings;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.components.drawer.Drawer_;
import com.valsaro.tuesdays.fragments.FragmentConfirmRedeem_;
import com.valsaro.tuesdays.fragments.FragmentGiftingAlert_;
import com.valsaro.tuesdays.fragments.FragmentMaintenance_;
import com.valsaro.tuesdays.fragments.FragmentNotConnected_;
import com.valsaro.tuesdays.fragments.FragmentRegisterLogin_;
import com.valsaro.tuesdays.fragments.FragmentTermsAndConditionCheckbox_;
import com.valsaro.tuesdays.fragments.FragmentUpdate_;
import com.valsaro.tuesdays.fragments.enums.TermsAndConditionContinueFlowEnum;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.showandgo.FragmentOfferShowAndGoDoubleConfirm_;
import com.valsaro.tuesdays.fragments.mystuff.redeem.FragmentRewardRedeemed_;
import com.valsaro.tuesdays.prizelogic.model.OfferResponse;
import com.valsaro.tuesdays.prizelogic.model.ParticipantResponse;
import com.valsaro.tuesdays.prizelogic.model.RedemptionMethodEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.Wallet;
import com.valsaro.tuesdays.prizelogic.model.WalletItem;
import com.valsaro.tuesdays.services.FailureCallback;
import com.valsaro.tuesdays.services.SuccessCallback;
import com.valsaro.tuesdays.services.accounts.AccountService;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.net.Authenticator;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.net.providers.WalletProvider;

import retrofit.client.Response;

/**
 * Subclasses supply onCreate and the four click handlers; init registers this fragment as the
 * card's key listener.
 */
public abstract class FragmentBaseOfferDetails extends FragmentBean implements View.OnKeyListener {

    /**
     * Used when redeeming the offer directly, through getPrizeService in redeemOffer.
     */
    protected PromotionService promotionService;

    /**
     * Supplies participant details, whose terms-agreed flag decides whether redeem and gift flows
     * detour through the terms screen.
     */
    protected AccountService accountService;

    /**
     * Asked asynchronously in setActionToRedeem whether the app is out of date; a true answer
     * replaces redemption with the update screen.
     */
    protected AppVersionProvider appVersionProvider;

    /**
     * Checked at the start of canUserRedeem and canUserGift; without a connection both go to the
     * not-connected screen instead.
     */
    protected ConnectivityReceiver connectivityReceiver;

    /**
     * Drives external redemptions; redeem skips a new request while it reports isWorking, onPause
     * cancels it, and onRedeemFailure reads isRedeemFailed and its redemption code.
     */
    protected RedeemOfferProcessor redeemOfferProcessor;

    /**
     * Provides the active user whose wallet onResume searches for a newer copy of the offer.
     */
    protected UserProvider userProvider;

    /**
     * Its cache is cleared when an external redemption fails with code -200 and the offer is
     * marked expired.
     */
    protected WalletProvider walletProvider;

    /**
     * The views are bound in init from rootView; onDestroy sets kyobiButton and cardView to null
     * after detaching their listeners.
     */
    protected View rootView;
    protected KyobiButton kyobiButton;
    protected CardView cardView;
    protected TextView textTitle;

    /**
     * The item being shown; onResume may replace it with a fresh conversion from the wallet, and
     * every navigation hands it to the next fragment.
     */
    protected MyStuffItem offer;

    /**
     * Selects the path taken by redeemReward and the continuation given to the terms screen.
     */
    public enum PageType {
        OFFER("offer"), PRIZE("prize"), SHOWANDGO("showAndGo");

        @Override
        public String toString() {
            // Returns the stored value rather than the constant name, e.g. SHOWANDGO gives
            // "showAndGo".
            return value;
        }

        private String value;

        PageType(String value) {
            this.value = value;
        }
    }

    /**
     * Called at the end of onCreateView, after init has bound the views and listeners.
     */
    public abstract void onCreate();

    /**
     * Invoked by the single-button listener set in init.
     */
    public abstract void redeemButtonClicked();

    /**
     * Invoked by the card's more-info listener set in init.
     */
    public abstract void moreInfoClicked();

    /**
     * Invoked when the left half of the double button is clicked.
     */
    public abstract void leftButtonClicked();

    /**
     * Invoked when the right half of the double button is clicked.
     */
    public abstract void rightButtonClicked();

    /**
     * Waits for the card's STOP animation to finish before opening the redeemed screen with the
     * current offer and the given code.
     */
    public void gotoRedeemPage(final String redemptionCode) {

        cardView.cardAnimation(CardView.CardAnimation.STOP, new SuccessCallback() {
            @Override
            public void success(Object value) {
                changeFragment().change(FragmentRewardRedeemed_.builder().offer(offer).redemptionCode(redemptionCode).build(), true, true, true);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout must contain the title, button and card ids that init looks up.
        this.rootView = inflater.inflate(2130968668, container, false);

        setIsBackButtonVisible(true);
        // init must come before onCreate so subclass code can use textTitle, kyobiButton and
        // cardView.
        init();
        onCreate();

        return this.rootView;
    }

    @Override
    public void onResume() {
        setIsBackButtonVisible(true);

        // The active user is assumed to exist; only the wallet and its item list are checked for
        // null or emptiness.
        Wallet wallet = userProvider.getActiveUser().getWallet();

        // Take the offer from the wallet item with the same confirmation key if it differs
        if (wallet != null && wallet.getWalletItems() != null && !wallet.getWalletItems().isEmpty() && offer != null && offer.getPrizeConfirmationKey() != null) {
            // The loop keeps running after a replacement, so a later item with the same key can
            // overwrite an earlier match.
            for (WalletItem item : wallet.getWalletItems()) {
                MyStuffItem offerCheck = MyStuffItem.convert(getContext(), item);
                if (item.getConfirmationKey() != null && item.getConfirmationKey().equals(offer.getPrizeConfirmationKey())
                        && !offer.equals(offerCheck)) {
                    offer = offerCheck;
                }
            }
        }

        // With no offer the card gets an empty expiry text.
        String expiryDate = offer != null ? offer.getDate() : "";
        // The dialog opened here is closed by whichever callback setCardContent invokes.
        getMainActivity().showProgressDialog();

        cardView.setCardContent(offer, expiryDate,

                // onSuccess
                new SuccessCallback() {
                    @Override
                    public void success(Object value) {
                        hideProgressDialog();
                    }
                },

                // onError
                new FailureCallback() {
                    @Override
                    public void failure(Object exception) {

                        hideProgressDialog();

                        // Only the exact failure text "no cms content" leads to the maintenance
                        // screen; other failures only close the dialog.
                        if (exception.toString().equals("no cms content")) {
                            showErrorFragment();
                        }
                    }
                });

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any external redemption in progress is cancelled whenever the fragment pauses.
        if (redeemOfferProcessor != null) {
            redeemOfferProcessor.cancel();
        }
    }

    @Override
    public void onDestroy() {

        if (this.textTitle != null) {
            this.textTitle = null;
        }

        // Listeners are detached before the button is destroyed, so the anonymous handlers holding
        // this fragment are released with it.
        if (kyobiButton != null) {
            kyobiButton.setOnDoubleButtonClickListener(null);
            kyobiButton.setOnSingleButtonClickListener(null);
            kyobiButton.onDestroy();
            kyobiButton = null;
        }

        // The card's more-info and key listeners are cleared the same way before its views are
        // released.
        if (cardView != null) {
            cardView.setMoreInfoListener(null);
            cardView.setOnKeyListener(null);
            cardView.releaseViews();
            cardView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Hides the back button that onCreateView and onResume made visible.
        setIsBackButtonVisible(false);
        super.onStop();
    }

    @Override
    public void onAnimationEnded() {
        super.onAnimationEnded();

        // The card animation starts only once the fragment transition has finished; nothing
        // follows it, so the callback is empty.
        cardView.cardAnimation(CardView.CardAnimation.START, new SuccessCallback() {
            @Override
            public void success(Object value) {

            }
        });
    }

    /**
     * Single button using a fixed pair of label and content-description resources.
     */
    public void setRedeemButtonContent() {
        setSingleButtonContent(2131362059, 2131362505);
    }

    /**
     * Rebuilds the button as a single shadowed button whose label and accessibility description
     * both come from string resources.
     */
    public void setSingleButtonContent(int buttonTextResId, int buttonContentDescriptionResId) {

        KyobiButtonSettings settings = new KyobiButtonSettings.Builder()
                .setBackgroundTemplate(2130837627)
                .setButtonLabel(this.getResources().getString(buttonTextResId))
                .setButtonContentDescription(this.getResources().getString(buttonContentDescriptionResId))
                .setType(KyobiButton.Type.SINGLE)
                .setHasShadow(true)
                .build();

        this.kyobiButton.initButton(getContext(), settings);
    }

    /**
     * Same single button, but with a literal label and no content description.
     */
    public void setSingleButtonContent(String buttonText) {

        KyobiButtonSettings settings = new KyobiButtonSettings.Builder()
                .setBackgroundTemplate(2130837627)
                .setButtonLabel(buttonText)
                .setType(KyobiButton.Type.SINGLE)
                .setHasShadow(true)
                .build();

        this.kyobiButton.initButton(getContext(), settings);
    }

    /**
     * Two side-by-side buttons; init maps the left one to leftButtonClicked and the right one to
     * rightButtonClicked.
     */
    public void setDoubleButtonContent(int leftButtonTextResId, int rightButtonTextResId, int leftButtonContentResId, int rightButtonContentResId) {

        KyobiButtonSettings settings = new KyobiButtonSettings.Builder()
                .setBackgroundTemplate(2130837627)
                .setType(KyobiButton.Type.DOUBLE_HORIZONTAL)
                .setLeftButtonLabel(getResources().getString(leftButtonTextResId))
                .setRightButtonLabel(getResources().getString(rightButtonTextResId))
                .setLeftButtonContentDescription(getResources().getString(leftButtonContentResId))
                .setRightButtonContentDescription(getResources().getString(rightButtonContentResId))
                .setHasShadow(true)
                .setColorScheme(KyobiButton.ColorScheme.BLACK_PINK)
                .build();

        this.kyobiButton.initButton(getContext(), settings);
    }


    /**
     * With a connection, shows the progress dialog and runs Authenticator: success continues to
     * redeem, failure hands the ServiceError to onSingInFailed. Without one, it waits for the card
     * to stop and opens the not-connected screen.
     */
    public void canUserRedeem(final PageType nextPageType) {

        if (connectivityReceiver.isInternetConnection()) {

            this.getMainActivity().showProgressDialog();
            Authenticator.execute(new Consumer() {
                @Override
                public void run(Object authenticator) {

                    redeem(nextPageType);
                }
            }, new Consumer() {
                @Override
                public void run(Object error) {

                    onSingInFailed((ServiceError) error);
                }
            });

        } else {
            cardView.cardAnimation(CardView.CardAnimation.STOP, new SuccessCallback() {
                @Override
                public void success(Object value) {
                    changeFragment().change(new FragmentNotConnected_(), true, true);
                }
            });
        }
    }

    /**
     * While the processor reports work in progress no new request starts and the dialog opened by
     * canUserRedeem is only dismissed; otherwise the participant's terms flag is passed on to
     * setActionToRedeem.
     */
    private void redeem(final PageType nextPageType) {
        final Context context = getContext();
        if (!this.redeemOfferProcessor.isWorking()) {
            this.accountService.getParticipantsDetails(context,
                    // Success
                    new SuccessCallback() {
                        @Override
                        public void success(Object successParticipantsMessage) {
                            setActionToRedeem(nextPageType, ((ParticipantResponse) successParticipantsMessage).getIsTermsAgreed());
                        }
                    },

                    // Error
                    new FailureCallback() {
                        @Override
                        public void failure(Object failureMessage) {

                            // The error is shown only if the fragment is still displayed when the
                            // callback arrives.
                            if (isDisplaying()) {
                                showErrorDialog(((ServiceError) failureMessage).getMessage());
                            }
                        }
                    });
        } else {
            final MainActivity mainActivity = getMainActivity();
            if (mainActivity != null) {
                mainActivity.dismissProgressDialog();
            }
        }
    }

    /**
     * Delegates to the MyStuffItem helper with the current offer.
     */
    public String getItemContentKey() {
        return MyStuffItem.getContentKeyIfMyStuffItemNotNull(this.offer);
    }

    /**
     * Opens the maintenance screen in error mode without adding it to the back stack, and only
     * while this fragment is displayed.
     */
    protected void showErrorFragment() {
        if (isDisplaying()) {
            changeFragment().changeBuilder(FragmentMaintenance_.builder()
                    .isError(true)
                    .build()).setAddFragmentToBackStack(false).setBackButtonActive(true).change();
        }
    }

    /**
     * Card content can finish after the fragment is gone, so the dialog is dismissed only while it
     * is still displayed.
     */
    protected void hideProgressDialog() {


        if (isDisplaying()) {
            getMainActivity().dismissProgressDialog();
        }

    }

    /**
     * Binds the three views and connects button and card events to the abstract handlers.
     */
    protected void init() {
        this.textTitle = ((TextView) this.rootView.findViewById(R.id.fragment_offer_details_textTitle));
        this.kyobiButton = (KyobiButton) this.rootView.findViewById(R.id.kyobi_buttons);
        this.cardView = (CardView) this.rootView.findViewById(R.id.fragment_offer_details_cardview);

        this.kyobiButton.setOnDoubleButtonClickListener(new KyobiButton.OnDoubleButtonClickListener() {
            @Override
            public void onLeftClicked() {
                leftButtonClicked();
            }

            @Override
            public void onRightClicked() {
                rightButtonClicked();
            }
        });

        this.kyobiButton.setOnSingleButtonClickListener(new KyobiButton.OnSingleButtonClickListener() {
            @Override
            public void onClicked() {
                redeemButtonClicked();
            }
        });

        // The card takes focus so key events reach this fragment through the key listener set
        // below.
        this.cardView.setFocusableInTouchMode(true);
        this.cardView.requestFocus();
        this.cardView.setMoreInfoListener(new CardView.MoreInfoListener() {
            @Override
            public void onMoreInfoClicked() {
                moreInfoClicked();
            }
        });
        this.cardView.setOnKeyListener(this);
        this.cardView.setCardViewAngle(90);
    }

    /**
     * Changes the label and description of the existing button without rebuilding its settings.
     */
    protected void setOneButtonText(String title, String buttonContentDescription) {
        this.kyobiButton.setButtonLabel(title);
        this.kyobiButton.setButtonContentDescription(buttonContentDescription);
    }

    protected void setTitleText(String title) {
        textTitle.setText(title);
    }

    /**
     * The argument is only checked for null; setCardContent is called without it.
     */
    protected void setCardView(MyStuffItem offer) {
        if (offer != null) {
            this.cardView.setCardContent();
        }
    }

    /**
     * Switches the card to its used layout and shows headerTxt as the status line.
     */
    protected void setCardView(MyStuffItem offer, String headerTxt) {
        if (offer != null) {
            this.cardView.setLinearCardUsed();
            this.cardView.setStatus(headerTxt);
            this.cardView.setCardUsedContent();
        }
    }

    /**
     * GIFTED, REDEEMED and EXPIRED each get a header text and the same single button; other offers
     * get a redeem button if not giftable, or the double button if giftable. The card is then set
     * up with the header, which stays empty in those last two cases.
     */
    protected void setStatus() {

        if (this.offer != null) {
            String headerTxt = "";

            if (offer.getStatus() == StatusEnumResponse.GIFTED) {
                headerTxt = getString(2131361921);
                setTitleText(getString(2131362063));
                setSingleButtonContent(2131362057, 2131362504);
            } else if (offer.getStatus() == StatusEnumResponse.REDEEMED) {
                headerTxt = getString(2131361923);
                // REDEEMED clears the title, while EXPIRED leaves whatever title was set before.
                setTitleText("");
                setSingleButtonContent(2131362057, 2131362504);
            } else if (offer.getStatus() == StatusEnumResponse.EXPIRED) {
                headerTxt = getString(2131361920);
                setSingleButtonContent(2131362057, 2131362504);
            } else if (!offer.getIsGiftable()) {
                setOneButtonText(getString(2131362055), getString(2131362502));
                setRedeemButtonContent();
            } else {
                setDoubleButtonContent(2131362056, 2131362055, 2131362503, 2131362505);
            }

            setCardView(offer, headerTxt);
        }
    }

    /**
     * Closes the progress dialog before showing the error dialog.
     */
    @Override
    protected void showErrorDialog(String errorMessage) {
        getMainActivity().dismissProgressDialog();
        getMainActivity().showErrorFragmentDialog(errorMessage);
    }

    /**
     * Does nothing once the fragment is no longer displayed. Without accepted terms it stops the
     * card and opens the terms screen; with them it asks asynchronously whether the app is out of
     * date, sending the user to the update screen if so and to redeemReward otherwise.
     */
    protected void setActionToRedeem(final PageType nextPageType, boolean acceptedTermsAndCondition) {

        if (isDisplaying()) {

            this.getMainActivity().dismissProgressDialog();
            if (!acceptedTermsAndCondition) {
                this.getMainActivity().dismissProgressDialog();

                cardView.cardAnimation(CardView.CardAnimation.STOP, new SuccessCallback() {
                    @Override
                    public void success(Object value) {
                        showTermsAndConditionScreen(nextPageType);
                    }
                });

            } else {

                this.appVersionProvider.isAppOutOfDateAsyncUI(new Consumer() {
                    @Override
                    public void run(Object appIsOutDated) {

                        if ((Boolean) appIsOutDated) {
                            changeFragment().change(new FragmentUpdate_());
                        } else {
                            redeemReward(nextPageType);
                        }
                    }
                });
            }
        }
    }

    /**
     * Each page type maps to its own continuation (OFFER to REDEEM_OFFER, PRIZE to REDEEM_PRIZE,
     * SHOWANDGO to REDEEM_OFFER_SHOW_AND_GO), so the terms screen can resume the matching flow.
     */
    private void showTermsAndConditionScreen(PageType nextPageType) {
        switch (nextPageType) {
            case OFFER:
                changeFragment().change(FragmentTermsAndConditionCheckbox_.builder().offer(offer).nextPage(TermsAndConditionContinueFlowEnum.REDEEM_OFFER).build(), true, true, ChangeFragment.AnimationType.REVERS_ANIMATION);
                break;
            case PRIZE:
                changeFragment().change(FragmentTermsAndConditionCheckbox_.builder().offer(offer).nextPage(TermsAndConditionContinueFlowEnum.REDEEM_PRIZE).build(), true, true, ChangeFragment.AnimationType.REVERS_ANIMATION);
                break;
            case SHOWANDGO:
                changeFragment().change(FragmentTermsAndConditionCheckbox_.builder().offer(offer).nextPage(TermsAndConditionContinueFlowEnum.REDEEM_OFFER_SHOW_AND_GO).build(), true, true, ChangeFragment.AnimationType.REVERS_ANIMATION);
                break;
            default:
                break;
        }
    }

    /**
     * OFFER redeems on this screen; PRIZE and SHOWANDGO open a confirmation screen after the card
     * stops, but only while the fragment is visible and the card still exists, otherwise they just
     * log.
     */
    private void redeemReward(final PageType nextPageType) {
        switch (nextPageType) {
            case OFFER:
                redeemOffer();
                break;
            case PRIZE:
                if (isVisible() && cardView != null) {

                    cardView.cardAnimation(CardView.CardAnimation.STOP, new SuccessCallback() {
                        @Override
                        public void success(Object value) {
                            changeFragment().change(FragmentConfirmRedeem_.builder().offer(offer).build(), true, true, ChangeFragment.AnimationType.STANDARD);
                        }
                    });

                } else {
                    getLogger().fine(() -> "Wait for maintenance process");
                }
                break;
            case SHOWANDGO:

                if (isVisible() && cardView != null) {

                    cardView.cardAnimation(CardView.CardAnimation.STOP, new SuccessCallback() {
                        @Override
                        public void success(Object value) {


                            // The offer is passed as a generic "offer" argument instead of a typed
                            // builder setter.
                            changeFragment().change(FragmentOfferShowAndGoDoubleConfirm_.builder().arg("offer", offer).build(), true, true, ChangeFragment.AnimationType.NEXT_FRAGMENT_POP_FROM_STACK);
                        }
                    });

                } else {
                    getLogger().fine(() -> "Wait for maintenance process");
                }
                break;
        }
    }

    /**
     * Like canUserRedeem but without Authenticator: participant details are fetched directly,
     * authentication errors go to onSingInFailed and other errors to the error dialog.
     */
    protected void canUserGift() {

        final Context context = getContext();

        if (this.connectivityReceiver.isInternetConnection()) {

            this.getMainActivity().showProgressDialog();

            this.accountService.getParticipantsDetails(context,
                    // Success
                    new SuccessCallback() {
                        @Override
                        public void success(Object successParticipantsMessage) {

                            if (isDisplaying()) {
                                continueGifting(((ParticipantResponse) successParticipantsMessage).getIsTermsAgreed());
                            }
                        }
                    },

                    // Error
                    new FailureCallback() {
                        @Override
                        public void failure(Object value) {
                            ServiceError failureMessage = (ServiceError) value;

                            if (isDisplaying()) {
                                if (Authenticator.isAuthenticationError(failureMessage)) {
                                    onSingInFailed(failureMessage);
                                } else {
                                    showErrorDialog(failureMessage.getMessage());
                                }
                            }
                        }
                    });

        } else {
            cardView.cardAnimation(CardView.CardAnimation.STOP, new SuccessCallback() {
                @Override
                public void success(Object value) {
                    changeFragment().change(new FragmentNotConnected_(), true, true);
                }
            });
        }
    }

    /**
     * After the card stops, unaccepted terms lead to the terms screen with the GIFT continuation;
     * otherwise the gifting alert opens with the offer.
     */
    protected void continueGifting(final boolean isTermsAndCondAgreed) {

        if (isDisplaying()) {

            this.getMainActivity().dismissProgressDialog();

            cardView.cardAnimation(CardView.CardAnimation.STOP, new SuccessCallback() {
                @Override
                public void success(Object value) {

                    if (!isTermsAndCondAgreed) {

                        changeFragment().change(FragmentTermsAndConditionCheckbox_.builder().offer(offer).nextPage(TermsAndConditionContinueFlowEnum.GIFT).build(), true, true, ChangeFragment.AnimationType.REVERS_ANIMATION);
                    } else {
                        changeFragment().change(FragmentGiftingAlert_.builder().offer(offer).build(), false, true);
                    }
                }
            });
        }
    }

    /**
     * For error code -3 the register/login screen opens with the offer and playGame false once the
     * card stops; any other code goes to onServiceError.
     */
    protected void onSingInFailed(final ServiceError failure) {

        getMainActivity().dismissProgressDialog();

        if (failure.getCode() == -3) {
            cardView.cardAnimation(CardView.CardAnimation.STOP, new SuccessCallback() {
                @Override
                public void success(Object value) {
                    changeFragment().change(FragmentRegisterLogin_.builder().playGame(false).offer(offer).build(), true, true);
                }
            });
        } else {
            onServiceError(failure);
        }
    }

    /**
     * A null offer shows an error and an expired one opens the drawer expanded. EXTERNAL offers
     * show a status text and start the processor with force true. Other offers are redeemed
     * through the prize service by confirmation key and content key.
     */
    protected void redeemOffer() {

        if (offer == null) {
            getMainActivity().showErrorDialog(getString(2131362208));
        } else if (offer.getStatus() == StatusEnumResponse.EXPIRED) {

            changeFragment().change(Drawer_.builder().expandOnStart(true).build(), true, true);

        } else {

            if (offer.getRedemptionMethod() == RedemptionMethodEnumResponse.EXTERNAL) {

                cardView.setStatus(getString(2131362331));
                startRedeemExternalProcess(true);
            } else {
                getMainActivity().showProgressDialog();
                getPrizeService().redeemOfferAsync(offer.getPrizeConfirmationKey(), offer.getContentKey(), false, new ServiceCallback<String>() {
                    @Override
                    public void success(String redemptionCode, Response response) {

                        // Success is forwarded only while displayed; failures always go to
                        // onRedeemFailure, which does its own displayed check.
                        if (isDisplaying()) {
                            onRedeemSuccess(redemptionCode);
                        }
                    }

                    @Override
                    public void failure(ServiceError error) {
                        onRedeemFailure(error);
                    }
                });
            }
        }
    }

    /**
     * Dismisses the dialog, then navigates through gotoRedeemPage, which waits for the card
     * animation.
     */
    protected void onRedeemSuccess(String redemptionCode) {
        getMainActivity().dismissProgressDialog();
        gotoRedeemPage(redemptionCode);
    }

    /**
     * Code -1 only dismisses the dialog. For EXTERNAL offers, -200 marks the offer EXPIRED, clears
     * the wallet cache and reruns setStatus. A processor-reported failure updates the card status
     * and button text. Code 1005 opens the redeemed page with the processor's code. Other codes
     * except -5 show a message.
     */
    protected void onRedeemFailure(ServiceError error) {
        if (isDisplaying()) {

            if (getMainActivity() != null) {
                getMainActivity().dismissProgressDialog();
            }

            if (error.getCode() == -1) {
                return;
            }

            if (this.offer != null && this.offer.getRedemptionMethod() == RedemptionMethodEnumResponse.EXTERNAL) {

                if (error.getCode() == -200) {
                    this.offer.setStatus(StatusEnumResponse.EXPIRED);
                    walletProvider.clearCache();
                    setStatus();
                } else if (redeemOfferProcessor.isRedeemFailed()) {
                    cardView.setStatus(getString(2131361997));
                    setOneButtonText(getString(2131362332), getString(2131362521));
                } else if (!redeemOfferProcessor.isRedeemFailed() && error.getCode() == 1005) {
                    gotoRedeemPage(redeemOfferProcessor.getOfferRedemptionCode());
                } else if (!redeemOfferProcessor.isRedeemFailed() && error.getCode() != -5) {
                    // An empty or null error message falls back to a generic string resource, e.g.
                    // a ServiceError with message "" shows that resource text.
                    String message = TextUtils.isEmpty(error.getMessage()) ? getString(2131362208) : error.getMessage();
                    getMainActivity().showErrorFragmentDialog(message);
                }
            } else {
                // Non-external offers show the message for every code except -5.
                if (error.getCode() != -5) {
                    String message = TextUtils.isEmpty(error.getMessage()) ? getString(2131362208) : error.getMessage();
                    getMainActivity().showErrorFragmentDialog(message);
                }
            }
        }
    }

    /**
     * The processor receives a resource lookup, the confirmation key, the force flag and four
     * callbacks. Success takes an OfferResponse and opens the redeemed page, failure goes to
     * onRedeemFailure, a Runnable updates the card status, and a last Consumer runs whatever
     * Runnable it is given.
     */
    protected void startRedeemExternalProcess(boolean force) {

        try {
            redeemOfferProcessor.execute(new RedeemOfferProcessor.StringProvider() {
                                             @Override
                                             public String getString(int resId) {
                                                 return getContext().getString(resId);
                                             }
                                         },

                    this.offer.getPrizeConfirmationKey(),
                    force,

                    new Consumer() {
                        @Override
                        public void run(Object value) {

                            if (isDisplaying()) {
                                getMainActivity().dismissProgressDialog();
                                gotoRedeemPage(((OfferResponse) value).getRedemptionCode());
                            }
                        }
                    },

                    new Consumer() {
                        @Override
                        public void run(Object value) {

                            onRedeemFailure((ServiceError) value);
                        }
                    },

                    new Runnable() {
                        @Override
                        public void run() {
                            cardView.setStatus(getString(2131362331));
                        }
                    },

                    new Consumer() {
                        @Override
                        public void run(Object value) {
                            ((Runnable) value).run();
                        }
                    });
        } catch (IllegalStateException ise) {
            // If execute throws IllegalStateException, the dialog is closed, a generic error is
            // shown and the exception message is logged.
            getMainActivity().dismissProgressDialog();
            getMainActivity().showErrorFragmentDialog(getString(2131362208));
            getLogger().failure(ise::getMessage);
        }
    }
}
