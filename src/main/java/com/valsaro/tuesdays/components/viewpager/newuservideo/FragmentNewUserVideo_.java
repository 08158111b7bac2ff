/*
 * Extends FragmentNewUserVideo with its AndroidAnnotations wiring: field injection, view binding,
 * argument and saved-state handling, and thread dispatch. In onCreate it makes this instance's
 * notifier current, registers itself, injects arguments, singletons and saved state, and only then
 * calls the base onCreate. onCreateView keeps the root view, onViewCreated fires the notifier, and
 * onViewChanged looks up each bound view in that root, attaches the skip click handler and calls
 * init(). Progress dialog calls are posted to the UI thread, cache and app-data updates run on a
 * background executor, and FragmentBuilder_ creates instances with their arguments attached.
 */
package com.valsaro.tuesdays.components.viewpager.newuservideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.ChangeHomeScreen_;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentNewUserVideo_ extends FragmentNewUserVideo implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView; all view lookups read from it, so it must be set before
     * onViewCreated, and it is cleared again in onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration inside init_ lands on
        // it, keeping the previous notifier to put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so arguments, singletons and restored state are already in
        // place when the base class sets itself up.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has run and after onDestroyView, which is why
        // onViewChanged null-checks the skip button before using it.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class supplies no view, the fixed layout resource below is inflated without
        // attaching it to the container, since the fragment manager attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2130968653, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every bound view reference lets the destroyed hierarchy be collected while the
        // fragment stays alive; onViewChanged binds them again after the next onCreateView.
        contentView_ = null;
        videoContainer = null;
        videoViewNewUser = null;
        blackSpace = null;
        manLayout = null;
        contentLayout = null;
        tvSkipButton = null;
        tmobileText = null;
        tuesdaysText = null;
        freeStuffText = null;
        everyTuesday = null;
        justForBeing = null;
        doubleKyobiButton = null;
        image = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        kyobiApp = KyobiApp_.getInstance();
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        changeHomeScreen = ChangeHomeScreen_.getInstance_(getActivity());
        trackingSystem = TrackingSystem_.getInstance_(getActivity());
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());
        // On a fresh start the bundle is null, so videoPosition and status keep their field
        // defaults.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which needs contentView_ from onCreateView to
        // resolve the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        videoContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.videoContainer));
        videoViewNewUser = ((VideoView) hasViews.internalFindViewById(R.id.videoViewNewUser));
        blackSpace = ((LinearLayout) hasViews.internalFindViewById(R.id.blackSpace));
        manLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.manLayout));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.contentLayout));
        tvSkipButton = ((TextView) hasViews.internalFindViewById(R.id.tvSkipButton));
        tmobileText = ((ImageView) hasViews.internalFindViewById(R.id.tmobileText));
        tuesdaysText = ((ImageView) hasViews.internalFindViewById(R.id.tuesdaysText));
        freeStuffText = ((ImageView) hasViews.internalFindViewById(R.id.freeStuffText));
        everyTuesday = ((ImageView) hasViews.internalFindViewById(R.id.everyTuesday));
        justForBeing = ((ImageView) hasViews.internalFindViewById(R.id.justForBeing));
        doubleKyobiButton = ((KyobiButton) hasViews.internalFindViewById(R.id.button_double));
        image = ((ImageView) hasViews.internalFindViewById(R.id.image));
        if (tvSkipButton != null) {
            tvSkipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentNewUserVideo_.this.tvSkipButton();
                }
            });
        }
        // Called last so the subclass logic sees every view field and the skip handler already in
        // place.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Keys match those written by FragmentBuilder_; a missing key leaves the field's
            // existing value untouched.
            if (args_.containsKey("videoUrl")) {
                videoUrl = args_.getString("videoUrl");
            }
            if (args_.containsKey("backToHowItWorks")) {
                backToHowItWorks = args_.getBoolean("backToHowItWorks");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // Saved under the same keys restoreSavedInstanceState_ reads, so a recreated fragment
        // resumes at the stored video position and status.
        bundle_.putInt("videoPosition", videoPosition);
        bundle_.putSerializable("status", status);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            videoPosition = savedInstanceState.getInt("videoPosition");
            status = ((VideoStatus) savedInstanceState.getSerializable("status"));
        }
    }

    @Override
    public void showProgressDialog() {
        // Posts the base call to the main thread with no delay, so it can be invoked from a
        // background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentNewUserVideo_.super.showProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void dismissProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentNewUserVideo_.super.dismissProgressDialog();
            }
        }, 0L);
    }

    @Override
    protected void updateUserStatusInCache() {
        // Runs the base update off the main thread; any throwable is handed to the default
        // uncaught exception handler instead of being swallowed by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FragmentNewUserVideo_.super.updateUserStatusInCache();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void updateAppData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FragmentNewUserVideo_.super.updateAppData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FragmentNewUserVideo> {
        @Override
        public FragmentNewUserVideo build() {
            // Instantiates this subclass so the injection steps above run, while callers only see
            // the base type.
            FragmentNewUserVideo_ fragment_ = new FragmentNewUserVideo_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ backToHowItWorks(boolean backToHowItWorks) {
            // Read back by injectFragmentArguments_ under the same key during onCreate.
            args.putBoolean("backToHowItWorks", backToHowItWorks);
            return this;
        }
    }

}
