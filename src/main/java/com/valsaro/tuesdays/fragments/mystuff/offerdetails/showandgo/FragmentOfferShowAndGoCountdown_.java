/*
 * Subclass of FragmentOfferShowAndGoCountdown that sets up the fragment's services, arguments,
 * saved state and views, and moves the base class's screen-updating methods onto the main thread.
 * During onCreate it briefly installs its own OnViewChangedNotifier, so that init_ can register
 * this fragment as a listener. init_ then reads the "offer" and "showRedeemedOffer" arguments,
 * fetches the service instances and restores any saved offer. onCreateView provides the content
 * view, and onViewCreated then triggers onViewChanged, which binds each view field from that view;
 * onDestroyView clears those fields again. FragmentBuilder_ writes the arguments Bundle that
 * injectFragmentArguments_ later reads.
 */
package com.valsaro.tuesdays.fragments.mystuff.offerdetails.showandgo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.AppVersionProvider_;
import com.valsaro.tuesdays.components.CircularImageView;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.components.countdowns.CountDownShowAndGo;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.services.net.PrizeService_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.helpers.DateHelper_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentOfferShowAndGoCountdown_ extends FragmentOfferShowAndGoCountdown
    implements HasViews, OnViewChangedListener
{

    /**
     * Root that internalFindViewById searches; it is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;
    /**
     * One notifier per instance. The listener registered in init_ lands here because onCreate
     * makes this the current notifier while init_ runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier current and returns the previous one.
        // Putting that one back afterwards leaves other components' notifiers as they were.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so offer, showRedeemedOffer and the services are
        // already set when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no view exists yet.
        return ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view. Only when it returns null is the layout resource
        // inflated here, with attachToRoot false because the framework attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2130968692, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and every bound view so the fragment instance does not hold the destroyed
        // hierarchy after its view is gone.
        contentView_ = null;
        timer = null;
        partnerImage = null;
        label = null;
        labelSmall = null;
        offerImage = null;
        tvTimerLabel = null;
        reedemedLayout = null;
        timerLayout = null;
        buttonGoToMyStuff = null;
        mainLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // kyobiApp comes from a static getInstance, while the other dependencies are obtained for
        // the current activity through getActivity.
        kyobiApp = KyobiApp_.getInstance();
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        promotionService = PromotionService_.getInstance_(getActivity());
        prizeService = PrizeService_.getInstance_(getActivity());
        dateHelper = DateHelper_.getInstance_(getActivity());
        appVersionProvider = AppVersionProvider_.getInstance_(getActivity());
        // This runs after argument injection, so a saved offer overrides the one from the
        // arguments. showRedeemedOffer is not saved and always comes from the arguments.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies the listeners registered in init_, which here means onViewChanged binds the
        // view fields once super.onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type; an id that is absent from the inflated view
        // leaves its field null.
        timer = (CountDownShowAndGo) hasViews.internalFindViewById(R.id.timer);
        partnerImage = (ImageView) hasViews.internalFindViewById(R.id.partnerImage);
        label = (TextView) hasViews.internalFindViewById(R.id.label);
        labelSmall = (TextView) hasViews.internalFindViewById(R.id.labelSmall);
        offerImage = (CircularImageView) hasViews.internalFindViewById(R.id.offerImage);
        tvTimerLabel = (TextView) hasViews.internalFindViewById(R.id.fragmemt_show_and_go_label_pink);
        reedemedLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.reedemedLayout);
        timerLayout = (LinearLayout) hasViews.internalFindViewById(R.id.timerLayout);
        buttonGoToMyStuff = (Button) hasViews.internalFindViewById(R.id.buttonGoToMyStuff);
        mainLayout = (FrameLayout) hasViews.internalFindViewById(R.id.mainLayout);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing Bundle, or a missing key, leaves the field at its current value.
        if (args_!= null) {
            if (args_.containsKey("offer")) {
                offer = ((MyStuffItem) args_.getSerializable("offer"));
            }
            if (args_.containsKey("showRedeemedOffer")) {
                showRedeemedOffer = args_.getBoolean("showRedeemedOffer");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only offer is stored; showRedeemedOffer is recovered from the arguments when the
        // fragment is re-created.
        outState.putSerializable("offer", offer);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // The Bundle is null on first creation, so offer keeps the value taken from the arguments.
        if (savedInstanceState != null) {
            offer = ((MyStuffItem) savedInstanceState.getSerializable("offer"));
        }
    }

    @Override
    public void showProgressDialog() {
        // Hands the base implementation to UiThreadExecutor with zero delay for the main thread.
        // Every override below follows this same pattern, so callers on background threads can use
        // it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentOfferShowAndGoCountdown_ .super.showProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void dismissProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentOfferShowAndGoCountdown_ .super.dismissProgressDialog();
            }

        }
        , 0);
    }

    @Override
    protected void setViews() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentOfferShowAndGoCountdown_ .super.setViews();
            }

        }
        , 0);
    }

    @Override
    protected void showError(final ServiceError error, final String dummyMsg) {
        // error and dummyMsg are final so the Runnable can capture them for the deferred call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentOfferShowAndGoCountdown_ .super.showError(error, dummyMsg);
            }

        }
        , 0);
    }

    @Override
    protected void setRedemptionCountDownView() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentOfferShowAndGoCountdown_ .super.setRedemptionCountDownView();
            }

        }
        , 0);
    }

    @Override
    protected void setAlreadyRedeemedView() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentOfferShowAndGoCountdown_ .super.setAlreadyRedeemedView();
            }

        }
        , 0);
    }

    @Override
    protected void onRequestFailure(final ServiceError error, final String dummyMsg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentOfferShowAndGoCountdown_ .super.onRequestFailure(error, dummyMsg);
            }

        }
        , 0);
    }

    /**
     * Starting the countdown also goes through the main thread, because the timer is a view.
     */
    @Override
    protected void timerStart() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentOfferShowAndGoCountdown_ .super.timerStart();
            }

        }
        , 0);
    }

    @Override
    protected void setImageFromUrl(final String partnerImagePath, final ImageView image) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentOfferShowAndGoCountdown_ .super.setImageFromUrl(partnerImagePath, image);
            }

        }
        , 0);
    }

    /**
     * Each setter writes one key into args, and build attaches those args to a new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FragmentOfferShowAndGoCountdown>
    {


        @Override
        public FragmentOfferShowAndGoCountdown build() {
            // The subclass is created rather than the base class, so injectFragmentArguments_
            // reads the args when onCreate runs.
            FragmentOfferShowAndGoCountdown_ fragment_ = new FragmentOfferShowAndGoCountdown_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ offer(MyStuffItem offer) {
            args.putSerializable("offer", offer);
            return this;
        }

        public FragmentBuilder_ showRedeemedOffer(boolean showRedeemedOffer) {
            args.putBoolean("showRedeemedOffer", showRedeemedOffer);
            return this;
        }

    }

}
