/*
 * Subclass of FragmentRewardLocked that fills in its collaborators, reads the "offer" argument and
 * sends a set of UI-affecting calls to the main thread. During onCreate it swaps in its own
 * OnViewChangedNotifier, so the listener registration inside init_ lands on this instance's
 * notifier. onCreateView keeps the inflated root for internalFindViewById, and onViewCreated fires
 * that notifier, which reaches onViewChanged and then init(). Each remaining override wraps the
 * matching superclass call in a Runnable given to UiThreadExecutor.runTask with an empty id and
 * zero delay.
 */
package com.valsaro.tuesdays.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsaro.tuesdays.components.AppVersionProvider_;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.FragmentBaseOfferDetails;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.RedeemOfferProcessor_;
import com.valsaro.tuesdays.services.accounts.AccountService_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.providers.WalletProvider_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentRewardLocked_
	extends FragmentRewardLocked
	implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is swapped in during onCreate are
     * attached to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by the superclass; null before onCreateView and after onDestroyView,
     * which is what makes internalFindViewById return null outside the view lifecycle.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: swap in this notifier, run init_ (which registers this fragment on it),
        // run super.onCreate, then restore the previous notifier so later registrations elsewhere
        // do not attach here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups search only inside the stored root, so ids from other views in the activity are
        // not found.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever the superclass inflates, possibly null, becomes the search root for view
        // lookups.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the superclass tears the view down so lookups cannot reach views of a
        // destroyed hierarchy.
        contentView_ = null;
    }

    /**
     * Arguments are read first, then the app-wide instance and the per-activity collaborators;
     * getActivity() is used here because onCreate runs while the fragment is attached.
     */
    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        kyobiApp = KyobiApp_.getInstance();
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        connectivityReceiver = ConnectivityReceiver_.getInstance_(getActivity());
        userProvider = UserProvider_.getInstance_(getActivity());
        accountService = AccountService_.getInstance_(getActivity());
        redeemOfferProcessor = RedeemOfferProcessor_.getInstance_(getActivity());
        promotionService = PromotionService_.getInstance_(getActivity());
        walletProvider = WalletProvider_.getInstance_(getActivity());
        appVersionProvider = AppVersionProvider_.getInstance_(getActivity());
        // This registration only reaches onViewChangedNotifier_ because onCreate swapped it in
        // before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means init() runs with the view hierarchy already in
        // place; it runs again each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * With no arguments bundle or no "offer" key, offer keeps its current value; the stored
     * Serializable is cast to MyStuffItem.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("offer")) {
                offer = ((MyStuffItem) args_.getSerializable("offer"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The sole reaction to the view-changed notification is the superclass init().
        init();
    }

    @Override
    public void showProgressDialog() {
        // Same pattern for every override below: the superclass method is queued for the main
        // thread through UiThreadExecutor, so the caller does not wait for it and may call from a
        // background thread.
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.showProgressDialog();
                            }
                        }, 0L);
    }

    @Override
    public void dismissProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.dismissProgressDialog();
                            }
                        }, 0L);
    }

    @Override
    public void gotoRedeemPage(final String contentKey) {
        // contentKey is final so the Runnable can capture it for the deferred superclass call.
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.gotoRedeemPage(contentKey);
                            }
                        }, 0L);
    }

    @Override
    protected void showErrorFragment() {
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.showErrorFragment();
                            }
                        }, 0L);
    }

    @Override
    protected void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.hideProgressDialog();
                            }
                        }, 0L);
    }

    @Override
    protected void showErrorDialog(final String errorMessage) {
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.showErrorDialog(errorMessage);
                            }
                        }, 0L);
    }

    @Override
    protected void setActionToRedeem(final FragmentBaseOfferDetails.PageType pageType, final boolean isGiftingAllow) {
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.setActionToRedeem(pageType, isGiftingAllow);
                            }
                        }, 0L);
    }

    @Override
    protected void canUserGift() {
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.canUserGift();
                            }
                        }, 0L);
    }

    @Override
    protected void continueGifting(final boolean anotherUser) {
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.continueGifting(anotherUser);
                            }
                        }, 0L);
    }

    @Override
    protected void onSingInFailed(final ServiceError error) {
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.onSingInFailed(error);
                            }
                        }, 0L);
    }

    @Override
    protected void onRedeemSuccess(final String prizeId) {
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.onRedeemSuccess(prizeId);
                            }
                        }, 0L);
    }

    @Override
    protected void onRedeemFailure(final ServiceError errorMessage) {
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.onRedeemFailure(errorMessage);
                            }
                        }, 0L);
    }

    @Override
    public void leftButtonClicked() {
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.leftButtonClicked();
                            }
                        }, 0L);
    }

    @Override
    public void rightButtonClicked() {
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.rightButtonClicked();
                            }
                        }, 0L);
    }

    @Override
    public void redeemButtonClicked() {
        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                FragmentRewardLocked_.super.redeemButtonClicked();
                            }
                        }, 0L);
    }

}
