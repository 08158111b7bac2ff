/*
 * Subclass that supplies the runtime wiring for the terms-and-conditions checkbox screen. onCreate
 * injects arguments and shared components. onCreateView inflates the layout, and onViewCreated
 * triggers onViewChanged, which binds the view fields, hooks the checkbox click and then calls
 * init. UI-touching methods are overridden to hand their work to UiThreadExecutor, so service
 * callbacks can call them from any thread. The nested builder creates the fragment with offer and
 * nextPage stored as arguments.
 */
package com.valsaro.tuesdays.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.components.textview.CustomFontTextView;
import com.valsaro.tuesdays.fragments.enums.TermsAndConditionContinueFlowEnum;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.RedeemOfferProcessor_;
import com.valsaro.tuesdays.fragments.ondayhomescreen.PlayOnPrize_;
import com.valsaro.tuesdays.prizelogic.model.OfferResponse;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentTermsAndConditionCheckbox_
        extends FragmentTermsAndConditionCheckbox
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this fragment's listener registration, so onViewCreated notifies only this fragment's
     * own view binding.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so the registration inside init_ attaches to this fragment's
        // notifier, then the previous one is restored. init_ runs before super.onCreate so
        // arguments and components are ready when the base class runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, which leaves the bound fields
        // null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; only when it returns null is the screen layout
        // inflated, and not attached, because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_term_and_condition_checkbox, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and widget references releases the destroyed view; onViewChanged binds
        // them again when a new view is created.
        contentView_ = null;
        termsAndConditionLink = null;
        checkBoxTC = null;
        button = null;
        description = null;
    }

    /**
     * Registers for view binding, reads arguments, then fetches the shared components this screen
     * and its base use.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        kyobiApp = KyobiApp_.getInstance();
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        playOnPrize = PlayOnPrize_.getInstance_(getActivity());
        redeemOfferProcessor = RedeemOfferProcessor_.getInstance_(getActivity());
        connectivityReceiver = ConnectivityReceiver_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, so findViewById lookups succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The terms link comes from the view whose id is termsAndConditionCheckbox, while the
        // checkbox itself is checkBoxTC.
        termsAndConditionLink = (CustomFontTextView) hasViews.internalFindViewById(R.id.termsAndConditionCheckbox);
        checkBoxTC = (CheckBox) hasViews.internalFindViewById(R.id.checkBoxTC);
        button = (KyobiButton) hasViews.internalFindViewById(R.id.button);
        description = (CustomFontTextView) hasViews.internalFindViewById(R.id.tv_terms_and_condition_description);
        // The click hook is attached only when the checkbox is present in the layout.
        if (checkBoxTC != null) {
            checkBoxTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBoxTC();
                }
            });
        }
        // init runs last because it dereferences the fields bound just above.
        init();
    }

    private void injectFragmentArguments_() {
        // A key that is absent leaves its field at the default value, null or false; the builder
        // below only ever writes offer and nextPage.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("policyType")) {
                policyType = args_.getString("policyType");
            }
            if (args_.containsKey("playGame")) {
                playGame = args_.getBoolean("playGame");
            }
            if (args_.containsKey("offer")) {
                offer = (MyStuffItem) args_.getSerializable("offer");
            }
            if (args_.containsKey("nextPage")) {
                nextPage = (TermsAndConditionContinueFlowEnum) args_.getSerializable("nextPage");
            }
        }
    }

    @Override
    public void showProgressDialog() {
        // Each of these overrides posts the parent method to UiThreadExecutor with no delay, so a
        // caller on a network thread gets its view and navigation work on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentTermsAndConditionCheckbox_.super.showProgressDialog();
            }
        }, 0);
    }

    @Override
    public void dismissProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentTermsAndConditionCheckbox_.super.dismissProgressDialog();
            }
        }, 0);
    }

    @Override
    protected void continueFlow() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentTermsAndConditionCheckbox_.super.continueFlow();
            }
        }, 0);
    }

    @Override
    protected void showRedemptionOffer(final OfferResponse offerResponse) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentTermsAndConditionCheckbox_.super.showRedemptionOffer(offerResponse);
            }
        }, 0);
    }

    @Override
    protected void displayDialog(final String errorMessage) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentTermsAndConditionCheckbox_.super.displayDialog(errorMessage);
            }
        }, 0);
    }

    @Override
    public void gotoRedeemPage(final String redemptionCode) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentTermsAndConditionCheckbox_.super.gotoRedeemPage(redemptionCode);
            }
        }, 0);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FragmentTermsAndConditionCheckbox> {

        /**
         * Creates the concrete subclass so the wiring above runs, and attaches the argument bundle
         * collected by the setters.
         */
        public FragmentTermsAndConditionCheckbox build() {
            FragmentTermsAndConditionCheckbox_ fragment_ = new FragmentTermsAndConditionCheckbox_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * MyStuffItem is stored as a Serializable and read back with a cast in
         * injectFragmentArguments_.
         */
        public FragmentBuilder_ offer(MyStuffItem offer) {
            args.putSerializable("offer", offer);
            return this;
        }

        public FragmentBuilder_ nextPage(TermsAndConditionContinueFlowEnum nextPage) {
            args.putSerializable("nextPage", nextPage);
            return this;
        }

    }
}
