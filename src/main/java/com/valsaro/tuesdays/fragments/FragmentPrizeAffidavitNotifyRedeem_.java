/*
 * Subclass of FragmentPrizeAffidavitNotifyRedeem that fills the parent's injected fields and the
 * "offer" argument before the parent's onCreate runs. It triggers init and initView once the view
 * exists, through an OnViewChangedNotifier. Several parent callbacks are re-posted so they execute
 * on the UI thread. Instances are built through FragmentBuilder_, which stores the offer in the
 * arguments Bundle.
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

public final class FragmentPrizeAffidavitNotifyRedeem_ extends FragmentPrizeAffidavitNotifyRedeem
    implements HasViews, OnViewChangedListener {

    /**
     * Holds the inflated root between onCreateView and onDestroyView; view lookups return null
     * outside that window.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that the registerOnViewChangedListener call inside
        // init_ attaches to this instance's notifier; the previous one is restored afterwards so
        // other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate so the arguments and service fields are already set
        // when the parent's onCreate code reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    /**
     * Every service field is fetched from its singleton accessor using the current activity, so
     * getActivity() must be available by onCreate.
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
        // Firing the notifier here calls onViewChanged, which runs init and initView again after
        // the parent's onCreateView already ran them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentPrizeAffidavitNotifyRedeem_.FragmentBuilder_ builder() {
        return new FragmentPrizeAffidavitNotifyRedeem_.FragmentBuilder_();
    }

    /**
     * A missing Bundle or missing "offer" key leaves offer unchanged rather than setting it to
     * null.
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
        init();
        initView();
    }

    @Override
    public void showProgressDialog() {
        // Each override below posts the parent's implementation through UiThreadExecutor with no
        // delay, so callers on background threads still touch views only on the UI thread. The
        // empty string is the task id.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentPrizeAffidavitNotifyRedeem_.super.showProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void dismissProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentPrizeAffidavitNotifyRedeem_.super.dismissProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void gotoRedeemPage(final String redemptionCode) {
        // Parameters are captured as final locals so the Runnable can pass them to the parent
        // method when it runs.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentPrizeAffidavitNotifyRedeem_.super.gotoRedeemPage(redemptionCode);
            }
        }, 0L);
    }

    @Override
    protected void showErrorFragment() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentPrizeAffidavitNotifyRedeem_.super.showErrorFragment();
            }
        }, 0L);
    }

    @Override
    protected void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentPrizeAffidavitNotifyRedeem_.super.hideProgressDialog();
            }
        }, 0L);
    }

    @Override
    protected void showErrorDialog(final String errorMessage) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentPrizeAffidavitNotifyRedeem_.super.showErrorDialog(errorMessage);
            }
        }, 0L);
    }

    @Override
    protected void setActionToRedeem(final FragmentBaseOfferDetails.PageType nextPageType, final boolean isTermsAgreed) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentPrizeAffidavitNotifyRedeem_.super.setActionToRedeem(nextPageType, isTermsAgreed);
            }
        }, 0L);
    }

    @Override
    protected void canUserGift() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentPrizeAffidavitNotifyRedeem_.super.canUserGift();
            }
        }, 0L);
    }

    @Override
    protected void continueGifting(final boolean isTermsAgreed) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentPrizeAffidavitNotifyRedeem_.super.continueGifting(isTermsAgreed);
            }
        }, 0L);
    }

    @Override
    protected void onSingInFailed(final ServiceError serviceError) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentPrizeAffidavitNotifyRedeem_.super.onSingInFailed(serviceError);
            }
        }, 0L);
    }

    @Override
    protected void onRedeemSuccess(final String redemptionCode) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentPrizeAffidavitNotifyRedeem_.super.onRedeemSuccess(redemptionCode);
            }
        }, 0L);
    }

    @Override
    protected void onRedeemFailure(final ServiceError error) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentPrizeAffidavitNotifyRedeem_.super.onRedeemFailure(error);
            }
        }, 0L);
    }

    /**
     * The builder only carries the "offer" argument; build() creates this subclass, so injection
     * and the UI-thread wrappers apply to every fragment it makes.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FragmentPrizeAffidavitNotifyRedeem> {


        @Override
        public FragmentPrizeAffidavitNotifyRedeem build() {
            FragmentPrizeAffidavitNotifyRedeem_ fragment_ = new FragmentPrizeAffidavitNotifyRedeem_();
            // Arguments are attached before the fragment is returned, so they are present when
            // injectFragmentArguments_ runs in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentPrizeAffidavitNotifyRedeem_.FragmentBuilder_ offer(MyStuffItem offer) {
            args.putSerializable("offer", offer);
            return this;
        }

    }
}
