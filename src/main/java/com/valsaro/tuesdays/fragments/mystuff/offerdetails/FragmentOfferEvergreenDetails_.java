/*
 * Is the fragment that getInstance actually creates. Before the base onCreate runs, it fills the
 * base class's service fields and reads the offer argument. It keeps the root view for view
 * lookups and calls init once the view exists. Lifecycle order matters: injection happens in
 * onCreate, the view is captured in onCreateView, init runs after onViewCreated, and the view is
 * released in onDestroyView. Most overrides only run the base behaviour through UiThreadExecutor,
 * so callers on any thread, such as network callbacks, get that work done on the UI thread.
 */
package com.valsaro.tuesdays.fragments.mystuff.offerdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsaro.tuesdays.components.AppVersionProvider_;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.services.accounts.AccountService_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.providers.WalletProvider_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentOfferEvergreenDetails_ extends FragmentOfferEvergreenDetails
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the view-changed listeners registered during injection; it is notified on each
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while injecting, so the registration in
        // injectDependencies_ lands on it. The notifier that was active before is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so services and offer are set before any base
        // onCreate code runs.
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before the view is created, or after it is destroyed, return null instead
        // of failing.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the old view hierarchy while the fragment instance itself can live on.
        contentView_ = null;
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        // Sets offer from the arguments first. Each service after it is fetched with the current
        // activity, except kyobiApp.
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
        // Registers with whichever notifier onCreate installed, which is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the base has finished its own onViewCreated, so init sees a
        // complete view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // The containsKey guard keeps the existing offer when the key is absent; a null stored
            // under the key still overwrites it.
            if (args_.containsKey("offer")) {
                offer = ((MyStuffItem) args_.getSerializable("offer"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init runs on every view creation, so a view recreated after onDestroyView is set up
        // again.
        init();
    }

    @Override
    public void showProgressDialog() {
        // Each override from here on hands the base implementation to UiThreadExecutor with no
        // delay, so the base code runs on the UI thread whichever thread calls it. Parameters are
        // final so the Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferEvergreenDetails_.super.showProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void dismissProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferEvergreenDetails_.super.dismissProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void gotoRedeemPage(final String redemptionCode) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferEvergreenDetails_.super.gotoRedeemPage(redemptionCode);
            }
        }, 0L);
    }

    @Override
    protected void showErrorFragment() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferEvergreenDetails_.super.showErrorFragment();
            }
        }, 0L);
    }

    @Override
    protected void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferEvergreenDetails_.super.hideProgressDialog();
            }
        }, 0L);
    }

    @Override
    protected void showErrorDialog(final String errorMessage) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferEvergreenDetails_.super.showErrorDialog(errorMessage);
            }
        }, 0L);
    }

    @Override
    protected void setActionToRedeem(final PageType nextPageType, final boolean isTermsAgreed) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferEvergreenDetails_.super.setActionToRedeem(nextPageType, isTermsAgreed);
            }
        }, 0L);
    }

    @Override
    protected void canUserGift() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // leftButtonClicked reaches this override, so the gift check also goes through the
                // UI thread.
                FragmentOfferEvergreenDetails_.super.canUserGift();
            }
        }, 0L);
    }

    @Override
    protected void continueGifting(final boolean isTermsAgreed) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferEvergreenDetails_.super.continueGifting(isTermsAgreed);
            }
        }, 0L);
    }

    @Override
    protected void onSingInFailed(final ServiceError serviceError) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferEvergreenDetails_.super.onSingInFailed(serviceError);
            }
        }, 0L);
    }

    @Override
    protected void onRedeemSuccess(final String redemptionCode) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferEvergreenDetails_.super.onRedeemSuccess(redemptionCode);
            }
        }, 0L);
    }

    @Override
    protected void onRedeemFailure(final ServiceError error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOfferEvergreenDetails_.super.onRedeemFailure(error);
            }
        }, 0L);
    }

    @Override
    protected void showStatusOnOfferExpired() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // onOfferDetailsRetrieved calls this from the offer-details callback, so setStatus
                // runs on the UI thread.
                FragmentOfferEvergreenDetails_.super.showStatusOnOfferExpired();
            }
        }, 0L);
    }

}
