/*
 * Wraps the home-page fragment with its dependency wiring, view binding, argument injection and
 * thread hand-off. onCreate fetches the shared collaborators and the "partnerLogo" argument before
 * the base class runs. onCreateView keeps the root view, and onViewCreated then binds every view
 * field from that root, attaches the two click listeners and calls the base init(). Most
 * overridden UI methods are re-posted to the main thread, while loadContent is pushed to a
 * background executor, so callers may invoke either from any thread. onDestroyView clears the root
 * and the view fields, and a nested builder creates instances with their arguments bundle.
 */
package com.valsaro.tuesdays.fragments.ondayhomescreen;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.components.AppVersionProvider_;
import com.valsaro.tuesdays.components.CheckUserAuthentication_;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.cms.CmsImageFormatProvider_;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.valsaro.tuesdays.components.textview.AnimatedArrowView;
import com.valsaro.tuesdays.components.textview.KyobiAutoFitTextView;
import com.valsaro.tuesdays.prizelogic.model.ParticipantResponse;
import com.valsaro.tuesdays.prizelogic.model.Wallet;
import com.valsaro.tuesdays.services.accounts.AccountService_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.helpers.UserHelper_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Acts as its own view source (internalFindViewById) and its own view-change listener, so the
 * binding in onViewChanged reads from this fragment's root.
 */
public final class FragmentOnDayHomeScreenHomePage_ extends FragmentOnDayHomeScreenHomePage implements HasViews, OnViewChangedListener {
    /**
     * Root view returned from onCreateView and the only source for view lookups; it is null before
     * creation and after onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier; listeners registered while it is the current notifier are called back
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration inside init_ lands on it and
        // not on whatever notifier was installed before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the injected services and the partnerLogo argument are
        // already in place if the base onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations elsewhere are not attached to this
        // fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no root exists, so a lookup before onCreateView or after onDestroyView
        // yields null instead of throwing.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prefers a root built by the base class; only when that is null is the fixed layout
        // resource inflated, with attachToRoot false because the fragment manager adds the view to
        // the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2130968671, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and every bound view so the destroyed hierarchy is not kept reachable
        // from this fragment; onViewChanged fills the fields again when a new view is created.
        contentView_ = null;
        buttonPlayNow = null;
        viewPager = null;
        tvLargeTextTitle = null;
        tvSmallTextTitle = null;
        tvPartnerName = null;
        tvOfficialRules = null;
        blackPanelLayout = null;
        playNowRulesLayout = null;
        videoLayout = null;
        tvContentText = null;
        tvLastSupplies = null;
        listViewEvergreens = null;
        contentLayout = null;
        titleLayout = null;
        ibSliderController = null;
        slidingLayout = null;
        ivEvergreenIcon = null;
        buttonShowPrizes = null;
        home_pager_layout = null;
        linearLayoutHomeScreenMain = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this fragment with the notifier made current in onCreate, which is what later
        // lets notifyViewChanged reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Each collaborator comes from its getInstance_ accessor; getActivity is non-null here
        // because init_ runs from onCreate, after the fragment is attached. PlayOnPrize_ hands
        // back one process-wide instance built on the application context.
        kyobiApp = KyobiApp_.getInstance();
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        connectivityReceiver = ConnectivityReceiver_.getInstance_(getActivity());
        playOnPrize = PlayOnPrize_.getInstance_(getActivity());
        userHelper = UserHelper_.getInstance_(getActivity());
        adapterEvergreens = AdapterEvergreens_.getInstance_(getActivity());
        checkUserAuthentication = CheckUserAuthentication_.getInstance_(getActivity());
        trackingSystem = TrackingSystem_.getInstance_(getActivity());
        appVersionProvider = AppVersionProvider_.getInstance_(getActivity());
        cmsImageFormatProvider = CmsImageFormatProvider_.getInstance_(getActivity());
        userProvider = UserProvider_.getInstance_(getActivity());
        accountService = AccountService_.getInstance_(getActivity());
        promotionService = PromotionService_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base onViewCreated, when contentView_ is already set, so every lookup in
        // onViewChanged resolves against the new root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments, for example
     * builder().partnerLogo(item).build().
     */
    public static FragmentOnDayHomeScreenHomePage_.FragmentBuilder_ builder() {
        return new FragmentOnDayHomeScreenHomePage_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the layout; the casts assume the
        // layout declares these exact widget types, otherwise a ClassCastException is thrown here.
        buttonPlayNow = (KyobiButton) hasViews.internalFindViewById(R.id.buttonPlayNow);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewPager);
        tvLargeTextTitle = (KyobiAutoFitTextView) hasViews.internalFindViewById(R.id.tvLargeTextTitle);
        tvSmallTextTitle = (KyobiAutoFitTextView) hasViews.internalFindViewById(R.id.tvSmallTextTitle);
        tvPartnerName = (KyobiAutoFitTextView) hasViews.internalFindViewById(R.id.tvPartnerName);
        tvOfficialRules = (KyobiAutoFitTextView) hasViews.internalFindViewById(R.id.tvOfficialRules);
        blackPanelLayout = (LinearLayout) hasViews.internalFindViewById(R.id.blackPanelLayout);
        playNowRulesLayout = (LinearLayout) hasViews.internalFindViewById(R.id.playNowRulesLayout);
        videoLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.videoLayout);
        tvContentText = (TextView) hasViews.internalFindViewById(R.id.tvContentText);
        tvLastSupplies = (TextView) hasViews.internalFindViewById(R.id.tvLastSupplies);
        listViewEvergreens = (ListView) hasViews.internalFindViewById(R.id.listViewEvergreens);
        contentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.contentLayout);
        titleLayout = (LinearLayout) hasViews.internalFindViewById(R.id.titleLayout);
        ibSliderController = (ImageView) hasViews.internalFindViewById(R.id.ibSliderController);
        slidingLayout = (SlidingUpPanelLayout) hasViews.internalFindViewById(R.id.sliding_layout);
        ivEvergreenIcon = (ImageView) hasViews.internalFindViewById(R.id.ivEvergreenIcon);
        buttonShowPrizes = (AnimatedArrowView) hasViews.internalFindViewById(R.id.buttonShowPrizes);
        home_pager_layout = (RelativeLayout) hasViews.internalFindViewById(R.id.home_pager_layout);
        linearLayoutHomeScreenMain = (LinearLayout) hasViews.internalFindViewById(R.id.linearLayoutHomeScreenMain);
        // Listeners are attached only to views that were found, so a layout lacking either view
        // simply gets no handler.
        if (buttonShowPrizes != null) {
            buttonShowPrizes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentOnDayHomeScreenHomePage_.this.buttonShowPrizes();
                }
            });
        }
        if (listViewEvergreens != null) {
            listViewEvergreens.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Passes the adapter's item at the tapped position cast to EvergreenItem, so
                    // the list's adapter must hold only that type.
                    FragmentOnDayHomeScreenHomePage_.this.listViewEvergreens((EvergreenItem) parent.getAdapter().getItem(position));
                }
            });
        }
        // Called last so the base init() sees every view field bound and both listeners in place.
        init();
    }

    private void injectFragmentArguments_() {
        // A missing bundle or missing key leaves partnerLogo untouched; a stored value of any
        // other type makes the cast throw.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("partnerLogo")) {
                partnerLogo = ((OnDayHomeScreenHomePageItem) args_.getSerializable("partnerLogo"));
            }
        }
    }

    @Override
    public void showProgressDialog() {
        // Posts the base call to the main thread with no delay, so this returns at once and the UI
        // work runs on a later turn of the main loop even when called from the main thread; the
        // same hand-off wraps every override through actionSetAlreadyPlayedView.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.showProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void dismissProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.dismissProgressDialog();
            }
        }, 0L);
    }

    @Override
    protected void getImageAndShowPopUp(final String image, final String newPrizeContentKey, final Cms cms) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.getImageAndShowPopUp(image, newPrizeContentKey, cms);
            }
        }, 0L);
    }

    @Override
    protected void showPopListDialog(final Bitmap bitmap, final String newPrizeContentKey, final Cms cms) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.showPopListDialog(bitmap, newPrizeContentKey, cms);
            }
        }, 0L);
    }

    @Override
    protected void changeHomeScreenUi() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.changeHomeScreenUi();
            }
        }, 0L);
    }

    @Override
    protected void onOffersPrizesLoaded() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.onOffersPrizesLoaded();
            }
        }, 0L);
    }

    @Override
    protected void authenticateUser(final Consumer<Boolean> onFinished) {
        // Arguments such as onFinished are captured as finals and forwarded unchanged when the
        // posted task runs, so code the caller runs right after this returns may execute before
        // the base method starts.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.authenticateUser(onFinished);
            }
        }, 0L);
    }

    @Override
    protected void loadWallet(final Consumer<Wallet> onFinished) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.loadWallet(onFinished);
            }
        }, 0L);
    }

    @Override
    protected void assignOffers(final Runnable onFinished) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.assignOffers(onFinished);
            }
        }, 0L);
    }

    @Override
    protected void onContentLoaded(final Runnable onFinished) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.onContentLoaded(onFinished);
            }
        }, 0L);
    }

    @Override
    protected void refreshHamburgerButton(final boolean newItemInWallet) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.refreshHamburgerButton(newItemInWallet);
            }
        }, 0L);
    }

    @Override
    protected void clickSlider() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.clickSlider();
            }
        }, 0L);
    }

    @Override
    protected void onParticipantDetailsFailed(final ServiceError failureMessage) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.onParticipantDetailsFailed(failureMessage);
            }
        }, 0L);
    }

    @Override
    protected void onParticipantDetailsSuccess(final ParticipantResponse successParticipantsMessage) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.onParticipantDetailsSuccess(successParticipantsMessage);
            }
        }, 0L);
    }

    @Override
    protected void onSingInFailed() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.onSingInFailed();
            }
        }, 0L);
    }

    @Override
    protected void actionSetAlreadyPlayedView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentOnDayHomeScreenHomePage_.super.actionSetAlreadyPlayedView();
            }
        }, 0L);
    }

    @Override
    protected void loadContent(final Runnable onFinished) {
        // Runs the base loadContent on a background executor thread rather than the main thread,
        // so that method must not touch views directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FragmentOnDayHomeScreenHomePage_.super.loadContent(onFinished);
                } catch (Throwable e) {
                    // A Throwable cannot reach the caller from the worker thread, so it is handed
                    // to the process-wide default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Collects arguments in the inherited args bundle and produces a configured fragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentOnDayHomeScreenHomePage_.FragmentBuilder_, FragmentOnDayHomeScreenHomePage> {


        @Override
        public FragmentOnDayHomeScreenHomePage build() {
            // Instantiates this subclass, not the base class, so the wiring above takes effect,
            // while returning it typed as the base fragment.
            FragmentOnDayHomeScreenHomePage_ fragment_ = new FragmentOnDayHomeScreenHomePage_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentOnDayHomeScreenHomePage_.FragmentBuilder_ partnerLogo(OnDayHomeScreenHomePageItem partnerLogo) {
            // Stores the item under the same "partnerLogo" key that injectFragmentArguments_ reads
            // back in onCreate; returning this allows chaining.
            args.putSerializable("partnerLogo", partnerLogo);
            return this;
        }
    }
}
