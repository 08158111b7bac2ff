/*
 * Wires the offer-details fragment into AndroidAnnotations. It reads the offer argument, fills the
 * inherited service fields from their getInstance_ factories, and runs init and initView once the
 * view exists. At onCreate it swaps in its own view-change notifier, so the registration in init_
 * lands on that notifier; onViewCreated later fires it. Many callbacks from the base class are
 * overridden to queue the base method on the main thread, so they can be called from any thread
 * but run later, not inline.
 */
package com.valsaro.tuesdays.fragments.mystuff.offerdetails.showandgo;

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

public final class FragmentOfferDetailsShowAndGo_
        extends FragmentOfferDetailsShowAndGo
        implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per fragment: it holds the listener registered in init_ and is fired only from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Set by onCreateView and cleared by onDestroyView; view lookups depend on it being set.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the one it
        // displaced, which is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so offer and the service fields are already set when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null
        // instead of searching.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a destroyed view is not held on to, and lookups return null until the next
        // onCreateView.
        contentView_ = null;
    }

    /**
     * Order matters: arguments first, then the fields, and last the listener registration, which
     * goes to whatever notifier is current, here the fragment's own during onCreate.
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
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base view setup finishes first; then the notifier fires, which calls onViewChanged
        // on this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Checking the key keeps any earlier offer when the bundle lacks it; the key matches
            // the one getInstance writes.
            if (args.containsKey("offer")) {
                offer = ((MyStuffItem) args.getSerializable("offer"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init runs before initView; initView runs here once per created view and again on each
        // onResume while offer is set.
        init();
        initView();
    }

    @Override
    public void showProgressDialog() {
        // runTask with delay 0 queues the call on the main thread's handler, so the base method
        // runs after this method returns, even when called from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferDetailsShowAndGo_.super.showProgressDialog();
            }
        }, 0);
    }

    @Override
    public void dismissProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferDetailsShowAndGo_.super.dismissProgressDialog();
            }
        }, 0);
    }

    @Override
    public void gotoRedeemPage(final String superCode) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // superCode is final so the anonymous runnable can capture it; the queued call
                // uses the value given at call time.
                FragmentOfferDetailsShowAndGo_.super.gotoRedeemPage(superCode);
            }
        }, 0);
    }

    @Override
    protected void showErrorFragment() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferDetailsShowAndGo_.super.showErrorFragment();
            }
        }, 0);
    }

    @Override
    protected void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferDetailsShowAndGo_.super.hideProgressDialog();
            }
        }, 0);
    }

    @Override
    protected void showErrorDialog(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferDetailsShowAndGo_.super.showErrorDialog(message);
            }
        }, 0);
    }

    @Override
    protected void setActionToRedeem(final FragmentBaseOfferDetails.PageType type, final boolean agreedTermsOnWeb) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferDetailsShowAndGo_.super.setActionToRedeem(type, agreedTermsOnWeb);
            }
        }, 0);
    }

    @Override
    protected void canUserGift() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Because the base call is queued, leftButtonClicked reports its tracking event
                // first, and the gift check runs afterwards on the main thread.
                FragmentOfferDetailsShowAndGo_.super.canUserGift();
            }
        }, 0);
    }

    @Override
    protected void continueGifting(final boolean agreedTermsOnWeb) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferDetailsShowAndGo_.super.continueGifting(agreedTermsOnWeb);
            }
        }, 0);
    }

    @Override
    protected void onSingInFailed(final ServiceError error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferDetailsShowAndGo_.super.onSingInFailed(error);
            }
        }, 0);
    }

    @Override
    protected void onRedeemSuccess(final String superCode) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferDetailsShowAndGo_.super.onRedeemSuccess(superCode);
            }
        }, 0);
    }

    @Override
    protected void onRedeemFailure(final ServiceError error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferDetailsShowAndGo_.super.onRedeemFailure(error);
            }
        }, 0);
    }

    /**
     * The right button is wrapped too, so its redeem handling is queued, while redeemButtonClicked
     * in the parent calls onRedeemClick directly and runs inline.
     */
    @Override
    public void rightButtonClicked() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferDetailsShowAndGo_.super.rightButtonClicked();
            }
        }, 0);
    }

}
