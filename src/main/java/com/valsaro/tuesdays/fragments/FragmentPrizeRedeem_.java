/*
 * Subclass of FragmentPrizeRedeem that fills in its service fields and its offer argument, keeps
 * track of the inflated root view, and moves a set of the parent's callbacks onto the UI thread.
 * During onCreate it makes its own notifier the current one, so init_ can register the fragment as
 * a view-change listener. Once the view exists, onViewCreated fires that notifier, which calls
 * onViewChanged and runs the parent's init and then initView. The nested builder puts the offer
 * into the arguments bundle under "offer", and injectFragmentArguments_ reads it back at the start
 * of onCreate.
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
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentPrizeRedeem_ extends FragmentPrizeRedeem
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; the listener registered in init_ ends up here because
     * replaceNotifier is in effect while init_ runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from the parent's onCreateView; it is null before the view is created and after it
     * is destroyed.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so lookups return
        // null instead of failing.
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
        // Cleared after the parent's teardown so later lookups return null and no longer reach
        // views that are gone.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments are read first, so offer is set before any service lookup or the parent's
        // onCreate uses it.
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
        // Goes into onViewChangedNotifier_ because of the swap made in onCreate; this is what
        // makes onViewChanged run later.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the view exists, so init and initView can reach view lookups through
        // internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // If there is no bundle or no "offer" key, offer keeps whatever value it already had.
        if (args_!= null) {
            if (args_.containsKey("offer")) {
                offer = ((MyStuffItem) args_.getSerializable("offer"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init runs before initView; each runs once per view creation.
        init();
        initView();
    }

    @Override
    public void showProgressDialog() {
        // Posts the parent's method to the main thread through UiThreadExecutor with an empty id
        // and zero delay. Every override below follows the same pattern, so results coming from
        // worker threads touch views only on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentPrizeRedeem_.super.showProgressDialog();
            }

        }, 0);
    }

    @Override
    public void dismissProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentPrizeRedeem_.super.dismissProgressDialog();
            }

        }, 0);
    }

    @Override
    public void gotoRedeemPage(final String redemptionCode) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentPrizeRedeem_.super.gotoRedeemPage(redemptionCode);
            }

        }, 0);
    }

    @Override
    protected void showErrorFragment() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentPrizeRedeem_.super.showErrorFragment();
            }

        }, 0);
    }

    @Override
    protected void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentPrizeRedeem_.super.hideProgressDialog();
            }

        }, 0);
    }

    @Override
    protected void showErrorDialog(final String errorMessage) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentPrizeRedeem_.super.showErrorDialog(errorMessage);
            }

        }, 0);
    }

    @Override
    protected void setActionToRedeem(final FragmentBaseOfferDetails.PageType nextPageType, final boolean isTermsAgreed) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentPrizeRedeem_.super.setActionToRedeem(nextPageType, isTermsAgreed);
            }

        }, 0);
    }

    @Override
    protected void canUserGift() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentPrizeRedeem_.super.canUserGift();
            }

        }, 0);
    }

    @Override
    protected void continueGifting(final boolean isTermsAgreed) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentPrizeRedeem_.super.continueGifting(isTermsAgreed);
            }

        }, 0);
    }

    @Override
    protected void onSingInFailed(final ServiceError serviceError) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentPrizeRedeem_.super.onSingInFailed(serviceError);
            }

        }, 0);
    }

    @Override
    protected void onRedeemSuccess(final String redemptionCode) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentPrizeRedeem_.super.onRedeemSuccess(redemptionCode);
            }

        }, 0);
    }

    @Override
    protected void onRedeemFailure(final ServiceError error) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentPrizeRedeem_.super.onRedeemFailure(error);
            }

        }, 0);
    }

    /**
     * Builds the fragment and fills its arguments bundle; build returns the parent type but
     * creates this subclass.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FragmentPrizeRedeem>
    {


        public FragmentPrizeRedeem build() {
            // The subclass is created so that the injection and UI-thread wrapping above apply to
            // it.
            FragmentPrizeRedeem_ fragment_ = new FragmentPrizeRedeem_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ offer(MyStuffItem offer) {
            // This key must match the "offer" key read in injectFragmentArguments_; if the two
            // differ, offer is never filled in.
            args.putSerializable("offer", offer);
            return this;
        }

    }

}
