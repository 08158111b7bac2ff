/*
 * Hosts the off-day screen. It keeps a countdown timer running toward the next promotion date and
 * holds one child container whose content is swapped among the countdown page and the content
 * subpages. On resume it fetches the promotion period again and starts the timer. When the period
 * has already passed and the service reports an on-day, or when the timer finishes and the status
 * call succeeds, it clears the whole activity back stack and changes the home screen. The back key
 * is passed to the current child. An intro video can play once per process before the main layout
 * appears. A snapshot of the child view is kept as a background to avoid a flash while the view is
 * torn down.
 */
package com.valsaro.tuesdays.fragments.offday;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.countdowns.CountDownOffDay;
import com.valsaro.tuesdays.components.countdowns.TimerLifecycleListener;
import com.valsaro.tuesdays.prizelogic.model.PromotionStatusResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardLiteResponse;
import com.valsaro.tuesdays.services.net.PrizeService;
import com.valsaro.tuesdays.services.net.PromotionPeriod;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import retrofit.client.Response;

@EFragment(R.layout.fragment_off_day_count_down)
public class FragmentOffDayCountDown extends FragmentBean {

    @Bean
    protected PromotionService promotionService;

    @Bean
    protected PrizeService prizeService;

    @ViewById
    protected CountDownOffDay countdown_timer;

    @ViewById(R.id.fragment_off_day_count_down_layout_dynamic_child)
    protected LinearLayout dynamicChildLayout;

    @ViewById(R.id.activity_off_day_video_view)
    protected VideoView videoView;

    @ViewById(R.id.activity_off_day_video_main_startup_animation_layout)
    protected RelativeLayout startup_animation_layout;

    @ViewById(R.id.activity_off_day_main_linear_layout)
    protected LinearLayout mainLinearLayout;

    private PromotionPeriod promotionPeriod;

    /**
     * Static, so the intro video plays at most once while the class stays loaded, even across new
     * fragment instances.
     */
    private static boolean STARTUP_ANIMATION_ALREADY_SHOWN;

    private boolean triviaEndWasShown;

    private RelativeLayout toolbarLayout;

    /**
     * Set by the back-pressed listener; on the next onResume it sends the current child back to
     * the main off-day view.
     */
    private boolean displayMainOffDayScreen;

    private FragmentManager fragmentManager;

    /**
     * Holds only the first page added; the current child is read from the container through
     * getChildFragment().
     */
    private FragmentOffDayBaseSubpage childFragment;

    private BackPressedListener backPressedListener;

    private Bitmap bitmap = null;


    /**
     * Returns null for a null view or a view with zero width or height, for example one that has
     * not been laid out yet. Otherwise it draws the view into an ARGB_8888 bitmap of its current
     * size.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = null;
        if(v != null && v.getWidth() > 0 && v.getHeight() > 0) {
            b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            android.graphics.Canvas c = new android.graphics.Canvas(b);
            v.layout(0, 0, v.getWidth(), v.getHeight());
            v.draw(c);
        }
        return b;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view must be focusable and focused, or the key listener below would not receive the
        // back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            // Only the ACTION_UP of back is consumed, and it returns true even when there is no
            // child.
            if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
                if (getChildFragment() != null) {
                    getChildFragment().onBackToMainOffday();
                }
                return true;
            }
            return false;
        });
    }

    @AfterViews
    protected void init() {
        initViews();

        // The video plays only if the carousel is finished, the video was watched or deferred, and
        // it has not played yet in this process; otherwise the main layout shows at once.
        if (kyobiApp.getAppService().getAppData().isCarouselFinished()
            && (kyobiApp.getAppService().getAppData().isVideoWatched()
                || kyobiApp.getAppService().getAppData().isVideoWatchLater())
            && !STARTUP_ANIMATION_ALREADY_SHOWN) {
            prepareStartupVideo();
        } else {
            showMainLayout();
        }
        fetchPrizes();

        // Registered with changeFragment() and cleared again in onDestroy.
        backPressedListener = () -> displayMainOffDayScreen = true;
        changeFragment().setBackPressedListener(backPressedListener);
    }

    protected void initPromotions() {
        promotionService.getPromotionPeriod(new ServiceCallback<PromotionPeriod>() {
            @Override
            public void success(PromotionPeriod promotionPeriod, Response response) {
                FragmentOffDayCountDown.this.promotionPeriod = promotionPeriod;
                startCountDown();
            }

            @Override
            public void failure(ServiceError error) {
                MainActivity mainActivity = getMainActivity();
                if(mainActivity != null){
                    mainActivity.showErrorDialog(error);
                }
            }
        });
    }

    /**
     * The timer starts only if the next promotion date is strictly after the current server date.
     * With current 10:00 and next 12:00 it counts down two hours; with equal dates it falls
     * through to the on-day check, and if that is false nothing starts.
     */
    protected void startCountDown(){
        if(promotionPeriod != null
            && countdown_timer != null
            && promotionPeriod.getServerNextPromotionDate().after(promotionPeriod.getServerCurrentDate())){
            countdown_timer.start(promotionPeriod.getServerCurrentDate(), promotionPeriod.getServerNextPromotionDate());
        }else if(promotionService.isOnDay()){
            setAnimationOffset(300);
            // Popping inclusive with a null name empties the activity's whole back stack before
            // the home screen is changed.
            getMainActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            changeFragment().clearBackStackLists();
            changeHomeScreen().change(true);
        }
    }

    /**
     * Needs getMainActivity() and its toolbar to be present, since the result is dereferenced
     * directly.
     */
    private void initViews(){
        toolbarLayout = (RelativeLayout)getMainActivity().getToolbar().findViewById(R.id.toolbar_container);

        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The null check means the countdown page is added only once for this instance.
        if(childFragment == null){
            childFragment = FragmentOffDayCountDownPage_.builder().build();
            childFragment.setParentCountDownFragment(this);
            fragmentTransaction.add(R.id.fragment_off_day_count_down_dynamic_layout, childFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Selections 1 to 5 map to list, trivia, web, heat map and fact subpages; any other value, or
     * a null cms, changes nothing. Parent and cms are set before the replace because the subpages
     * read them when their views are bound.
     */
    public void showOffDayContent(int selection, Cms cms){
        if(cms != null){
            FragmentOffDayBaseSubpage fragmentToShow = null;
            switch (selection) {
                case 1:
                    fragmentToShow = FragmentOffDayContentList_.builder().build();
                    break;
                case 2:
                    fragmentToShow = FragmentOffDayTrivia_.builder().build();
                    break;
                case 3:
                    fragmentToShow = FragmentOffDayWeb_.builder().build();
                    break;
                case 4:
                    fragmentToShow = FragmentOffDayHeatMap_.builder().build();
                    break;
                case 5:
                    fragmentToShow = FragmentOffDayFactGloat_.builder().build();
                    break;
            }
            if (fragmentToShow != null) {
                fragmentToShow.setParentCountDownFragment(this);
                fragmentToShow.setCms(cms);
                replaceMainContentFragment(fragmentToShow);
                displayMainOffDayScreen = false;
            }
        }
    }

    public void replaceMainContentFragment(FragmentOffDayBaseSubpage fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_off_day_count_down_dynamic_layout, fragment);
        // Matching by name also catches the AndroidAnnotations subclass, since
        // "FragmentOffDayCountDownPage_" contains "FragmentOffDayCountDownPage". The countdown
        // page is therefore never put on the back stack, while every subpage is and can be popped.
        if (!fragment.getClass().getSimpleName().contains(FragmentOffDayCountDownPage.class.getSimpleName())) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getMainActivity() != null){
            getMainActivity().showProgressDialog();
        }
        // The cache is cleared so that each resume fetches a fresh period and starts the timer
        // again, after onPause stopped it.
        promotionService.clearCache();
        initPromotions();

        if (displayMainOffDayScreen && getChildFragment() != null) {
            getChildFragment().onBackToMainOffday();
        }
        if(getMainActivity() != null){
            getMainActivity().dismissProgressDialog();
        }
    }

    /**
     * capture FragmentOffDayCountDownPage content so that we can display it from background between
     * countDownTimer and other child fragments without flashing the background
     */
    @Override
    public void onPause(){
        // The snapshot is taken only when this fragment is being removed, and onDestroyView uses
        // it.
        if (this.isRemoving()) {
            bitmap = loadBitmapFromView(getChildFragment().getView());
        }
        super.onPause();
        countdown_timer.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set here and removed in onStop, so a timer finish acts only while the
        // fragment is started.
        countdown_timer.setTimerLifecycleListener(new TimerLifecycleListener() {
            @Override
            public void onStart() {
                // Do nothing
            }

            @Override
            public void onFinish() {
                promotionService.clearCache();
                promotionService.getPromotionStatusAsync(new ServiceCallback<PromotionStatusResponse>() {
                    @Override
                    public void success(PromotionStatusResponse promotionStatusResponse, Response response) {
                        // Any successful status response leads home, whatever it contains; a
                        // failure leaves the screen unchanged.
                        setAnimationOffset(300);
                        getMainActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        changeFragment().clearBackStackLists();
                        changeHomeScreen().change(true);
                    }

                    @Override
                    public void failure(ServiceError error) {
                        // Do nothing :)
                    }
                });
            }

            @Override
            public void onStop() {
                // Do nothing
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        countdown_timer.setTimerLifecycleListener(null);
    }


    @Override
    public void onDestroyView() {
        // Showing the snapshot behind the child container keeps the old content visible while the
        // children are removed.
        if(bitmap != null) {
            BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
            dynamicChildLayout.setBackground(bd);
        }

        displayMainOffDayScreen = false;
        bitmap = null; // dereference the bitmap
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        changeFragment().setBackPressedListener(null);
        super.onDestroy();
    }
    
    private void prepareStartupVideo() {
        // The flag is set before playback so that a recreated fragment does not play the video
        // again.
        STARTUP_ANIMATION_ALREADY_SHOWN = true;
        toolbarLayout.setVisibility(View.GONE);
        hideMainLayout();

        MediaPlayer.OnPreparedListener onPreparedListener = mp -> {
            mp.start(); //start on prepare

        };
        videoView.setOnPreparedListener(onPreparedListener);
        // Standard android.resource URI form: package name, then the raw resource id.
        videoView.setVideoURI(Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.intro_animation));

        MediaPlayer.OnCompletionListener onCompletionListener = mp -> {
            // The toolbar is restored only if the fragment is still displaying; the main layout is
            // shown in either case.
            if (isDisplaying()) {
                toolbarLayout.setVisibility(View.VISIBLE);
                getMainActivity().getToolbar().setVisibility(View.VISIBLE);
            }
            showMainLayout();
        };

        videoView.setOnCompletionListener(onCompletionListener);
    }

    /**
     * HIDE VIEWS
     */
    private void hideMainLayout() {
        mainLinearLayout.setVisibility(View.GONE);
    }

    /**
     * SHOW VIEWS
     */
    private void showMainLayout() {
        setIsToolbarVisible(true);
        if(toolbarLayout.getVisibility() == View.INVISIBLE || toolbarLayout.getVisibility() == View.GONE){
            toolbarLayout.setVisibility(View.VISIBLE);
        }
        mainLinearLayout.setVisibility(View.VISIBLE);
        startup_animation_layout.setVisibility(View.GONE);
    }

    private void fetchPrizes() {
        // Only a failure has any effect here, sending the activity to its server error screen; the
        // rewards returned on success are not used.
        prizeService.getNextRewards(new ServiceCallback<List<RewardLiteResponse>>() {
            @Override
            public void success(List<RewardLiteResponse> rewardResponses, Response response) {
                // Do nothing
            }

            @Override
            public void failure(ServiceError error) {
                MainActivity mainActivity = getMainActivity();
                if(mainActivity != null){
                    mainActivity.runFragmentServerError();
                }
            }
        });
    }

    /**
     * Returns false unless the countdown page is the fragment currently in the container.
     */
    public boolean arePartnerPrizesAvailable(){
        boolean result = false;
        if(getChildFragment() instanceof FragmentOffDayCountDownPage){
            result = ((FragmentOffDayCountDownPage) getChildFragment()).arePartnerPrizesAvailable();
        }
        return result;
    }

    /**
     * Records the trivia-complete screen and sets the flag that wasTriviaEndShown reports.
     */
    public void showTriviaEndElements() {
        TrackingSystem_.getInstance_(getContext()).setScreen("OffDayTriviaComplete");
        setTriviaEndWasShown(true);
    }

    public void showCountDownTimerLayout() {
        countdown_timer.setVisibility(View.VISIBLE);
        setTileBackground();
    }

    public boolean wasTriviaEndShown() {
        return triviaEndWasShown;
    }

    public void setTriviaEndWasShown(boolean triviaEndWasShown) {
        this.triviaEndWasShown = triviaEndWasShown;
    }

    public FragmentManager getMyFragmentManager() {
        return fragmentManager;
    }

    /**
     * The tile background goes with the countdown page; setBoxBackground gives the white box used
     * by the content list.
     */
    public void setTileBackground() {
        mainLinearLayout.setBackgroundResource(R.drawable.tile);

    }

    public void setBoxBackground() {
        mainLinearLayout.setBackgroundResource(R.drawable.tile_white);
    }


    /**
     * Reads whatever fragment is in the container now, so after a replace this returns the
     * subpage; the cast assumes the container only holds FragmentOffDayBaseSubpage instances.
     */
    public FragmentOffDayBaseSubpage getChildFragment() {
        return (FragmentOffDayBaseSubpage) fragmentManager.findFragmentById(R.id.fragment_off_day_count_down_dynamic_layout);
    }

}
