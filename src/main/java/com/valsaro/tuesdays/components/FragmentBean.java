/*
 * Base fragment that sends error dialogs, progress dialogs, keyboard hiding, back navigation and
 * home-screen changes to the hosting MainActivity, and does nothing or returns a fallback when no
 * activity is attached. Navigation code sets the visibility flags and the animation offset before
 * a transition runs. onCreateAnimation then reads them to run the fragment animation together with
 * a ValueAnimator of the same delay and duration, whose start moves the toolbar logo and back
 * button and whose end shows or hides the hamburger and toolbar. The destroyed flag is cleared in
 * onCreate and onViewCreated and set in onDestroyView, so callbacks that arrive after the view is
 * gone do nothing. Subclasses hook in through afterEnterAnimation, onAnimationEnded and
 * onBackPress.
 */
package com.valsaro.tuesdays.components;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons;
import com.valsaro.tuesdays.components.connection.OverdueRequest;
import com.valsaro.tuesdays.components.drawer.Drawer;
import com.valsaro.tuesdays.components.hamburger.Hamburger;
import com.valsaro.tuesdays.components.imageview.KyobiImageView;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.services.net.PrizeService;
import com.valsaro.tuesdays.services.net.ServiceError;

import java.util.ArrayList;

public class FragmentBean extends Fragment
{
    /**
     * One static logger serves every subclass, so the lifecycle messages below add
     * getClass().getSimpleName() to tell fragments apart.
     */
    private static final KLogger logger = new KLogger();
    static
    {
        logger.init("FragmentBean");
    }

    protected int hamburgerState;
    /**
     * Read only at the end of an enter animation: true shows the hamburger, false hides it.
     */
    protected boolean isHamburgerVisible;
    /**
     * When false, onCreateAnimation falls through to the default Fragment behaviour and none of
     * the toolbar or hamburger work runs.
     */
    protected boolean isAnimation;
    public ClickTwoButtons clickTwoButtons;
    protected KyobiApp kyobiApp;
    /**
     * Controls three things: whether a toolbar back-button click does anything, whether that
     * button is materialized or dematerialized, and whether the logo is centred or moved to x 0.
     */
    protected boolean isBackButtonVisible;
    /**
     * Defaults to true, so an enter animation shows the toolbar unless navigation code turns it
     * off.
     */
    protected boolean isToolbarVisible = true;
    private boolean destroyed;
    /**
     * Delay in milliseconds applied alike to the fragment animation, the timing ValueAnimator, the
     * logo slide and the back-button animation, so all of them start together.
     */
    protected int animationOffset;
    protected boolean isMute = false;
    /**
     * Holds only the most recent timing animator; onDestroy detaches its update listeners and
     * drops it.
     */
    private ValueAnimator animator = null;
    private ArrayList<OverdueRequest> queueRequests = new ArrayList<>();
    private int videoVolume = -1;

    /**
     * True only while the view has not been torn down and Fragment.isVisible() holds, that is, the
     * fragment is added, not hidden and has a visible view.
     */
    public boolean isDisplaying()
    {
        return !destroyed && isVisible();
    }

    public void setIsHamburgerVisible(boolean isVisible)
    {
        isHamburgerVisible = isVisible;
    }

    public void setHamburgerState(int state)
    {
        hamburgerState = state;
    }

    public void setIsBackButtonVisible(boolean isNotHomeScreen)
    {
        isBackButtonVisible = isNotHomeScreen;
    }

    public void setAnimationOffset(int offset)
    {
        animationOffset = offset;
    }

    public void setIsToolbarVisible(boolean isVisible)
    {
        isToolbarVisible = isVisible;
    }

    protected void showErrorDialog(String errorMessage)
    {

        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null)
        {
            mainActivity.showErrorDialog(errorMessage);
        }
    }

    protected void showErrorDialog(ServiceError serviceError)
    {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null)
        {
            mainActivity.showErrorDialog(serviceError);
        }
    }

    protected void hideKeyboard()
    {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null)
        {
            mainActivity.hideKeyboard();
        }
    }

    protected void onWindowFocusChanged(boolean hasFocus)
    {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null)
        {
            mainActivity.onWindowFocusChanged(hasFocus);
        }
    }

    public boolean isDestroyed()
    {
        return destroyed;
    }

    public void setIsAnimation(boolean isAnimation)
    {
        this.isAnimation = isAnimation;
    }

    public MainActivity getMainActivity()
    {
        return (MainActivity) getActivity();
    }

    protected KLogger getLogger()
    {
        return kyobiApp.getLogger();
    }

    /**
     * Unlike showErrorDialog(ServiceError), this drops errors that arrive while the fragment is
     * not displaying, for example when a request finishes after the user has navigated away.
     */
    protected void onServiceError(ServiceError serviceError)
    {
        if (isDisplaying())
        {
            MainActivity mainActivity = getMainActivity();
            if (mainActivity != null)
            {
                mainActivity.showErrorDialog(serviceError);
            }
        }
    }

    protected PrizeService getPrizeService()
    {
        return kyobiApp.getPrizeService();
    }

    /**
     * With no activity this returns a new ChangeFragment instead of null, so callers can chain
     * calls without a null check.
     */
    public ChangeFragment changeFragment()
    {
        return getMainActivity() == null ? new ChangeFragment() : getMainActivity().getChangeFragment();
    }

    /**
     * Tries three sources in order: the activity's ChangeHomeScreen, then the one stored on the
     * MainActivityProvider_ singleton (only while this fragment is displaying and has a context),
     * then ChangeHomeScreen.empty().
     */
    protected ChangeHomeScreen changeHomeScreen()
    {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null)
        {
            return mainActivity.changeHomeScreen();
        }
        if (isDisplaying() && getContext() != null)
        {
            MainActivityProvider mainActivityProvider = MainActivityProvider_.getInstance_(getContext());
            if( mainActivityProvider != null  && mainActivityProvider.changeHomeScreen != null)
            {
                return mainActivityProvider.changeHomeScreen;
            }
        }

        return ChangeHomeScreen.empty();
    }

    /**
     * Needs an attached activity, because the result of getMainActivity() is used without a null
     * check.
     */
    protected Resources getRes()
    {
        return getMainActivity().getRes();
    }

    protected KyobiApp getKyobiApp()
    {
        return kyobiApp;
    }

    /**
     * Marking the fragment destroyed here stops isDisplaying() and any pending animator end
     * callback from acting on a view that no longer exists.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        destroyed = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        destroyed = false;
    }

    /**
     * Each fragment whose view is created sets the click listener on the shared toolbar back
     * button, replacing the previous one, so the newest fragment owns the click. Clicks do nothing
     * while its isBackButtonVisible is false. An attached MainActivity is required here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        KyobiImageView backButton = getMainActivity().getToolbarBackButton();
        if(backButton != null)
        {
            backButton.setOnClickListener(v ->
            {
                if (isBackButtonVisible)
                {
                    hideKeyboard(v);
                    onBackPress(false);
                }
            });
        }

        super.onViewCreated(view, savedInstanceState);
        destroyed = false;
    }

    /**
     * Uses the clicked view's own context and window token, so the keyboard is hidden without
     * going through MainActivity; flag 0 requests no special hide behaviour.
     */
    private void hideKeyboard(View v)
    {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        logger.fine(() -> getClass().getSimpleName() + ".onResume");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        logger.fine(() -> getClass().getSimpleName() + ".onPause");
    }

    @Override
    public void onStart()
    {
        super.onStart();
        logger.fine(() -> getClass().getSimpleName() + ".onStart");
    }

    @Override
    public void onStop()
    {
        super.onStop();
        logger.fine(() -> getClass().getSimpleName() + ".onStop");
    }

    /**
     * Releases the queue, the animator's update listeners and the app reference before the
     * platform teardown in super.onDestroy().
     */
    @Override
    public void onDestroy()
    {
        if (queueRequests != null)
        {
            queueRequests.clear();
            queueRequests = null;
        }
        if (animator != null)
        {
            animator.removeAllUpdateListeners();
            animator = null;
        }

        if (kyobiApp != null)
        {
            kyobiApp = null;
        }

        super.onDestroy();

        logger.failure(() -> getClass().getSimpleName() + ".onDestroy");
    }

    /**
     * When animations are on and a resource is given, this returns the loaded animation to the
     * fragment framework and starts a separate ValueAnimator with the same delay and duration.
     * That animator's start and end callbacks update the toolbar, logo, back button and hamburger,
     * which lie outside the fragment's own view.
     */
    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim)
    {
        if (getMainActivity() == null)
        {
            return AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }
        MainActivity mainActivity = getMainActivity();

        // The custom path runs only when isAnimation is set and a transition resource (nextAnim !=
        // 0) is supplied; otherwise the default from super is used.
        if (isAnimation && nextAnim != 0)
        {
            final Animation anim = AnimationUtils.loadAnimation(mainActivity, nextAnim);
            anim.setStartOffset(animationOffset);
            anim.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // Runs at the end of both enter and exit animations, without the activity and
                    // destroyed checks that the animator's end callback makes.
                    onAnimationEnded();
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
            });

            // The 0 to 1 values are not read anywhere; the animator only serves as a timer whose
            // start and end callbacks line up with the fragment animation.
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(anim.getDuration());
            animator.setStartDelay(animationOffset);
            final Hamburger hamburger = mainActivity.getHamburger();
            if(hamburger != null)
            {
                // The hamburger icon animation gets the same duration, so it finishes together
                // with the fragment transition.
                hamburger.setDuration(anim.getDuration());
            }
            animator.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    // Only entering fragments move the logo and back button; exit animations leave
                    // the toolbar alone.
                    if (enter)
                    {
                        animateToolbarTransition(anim.getDuration());
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    MainActivity mainActivity = getMainActivity();

                    // The animator can finish after the activity or this fragment's view is gone,
                    // so the toolbar is left untouched in that case.
                    if (mainActivity == null || mainActivity.isActivityDestroyed() || isDestroyed())
                    {
                        return;
                    }

                    final Hamburger hamburger = mainActivity.getHamburger();
                    Toolbar toolbar = mainActivity.getToolbar();
                    ImageView appLogoImage = mainActivity.getAppLogo();
                    ImageView buttonBack = mainActivity.getToolbarBackButton();

                    if(toolbar == null || appLogoImage == null || buttonBack == null || hamburger == null)
                    {
                        return;
                    }

                    // The back button's final visibility is synced to the flag only while the
                    // toolbar itself is visible.
                    if (toolbar.getVisibility() == View.VISIBLE && !isBackButtonVisible)
                    {
                        buttonBack.setVisibility(View.GONE);
                    }
                    if (toolbar.getVisibility() == View.VISIBLE && isBackButtonVisible)
                    {
                        buttonBack.setVisibility(View.VISIBLE);
                    }
                    // The hamburger and toolbar are changed only on enter, so a leaving fragment
                    // does not override the state set up for the incoming one.
                    if (enter && isHamburgerVisible)
                    {
                        hamburger.show();
                    }
                    else if (enter)
                    {
                        hamburger.hide();
                    }
                    if (enter && isToolbarVisible)
                    {
                        // The logo is animated back to y 0 whenever the toolbar is shown.
                        mainActivity.getAppLogo().animate().y(0).start();
                        toolbar.setVisibility(View.VISIBLE);
                    }
                    else if (enter)
                    {
                        toolbar.setVisibility(View.GONE);
                    }

                    if (enter)
                    {
                        afterEnterAnimation();
                    }



                    // System UI mode is reapplied after the toolbar visibility may have changed.
                    if (getMainActivity() != null)
                    {
                        getMainActivity().setSystemUiVisibilityMode();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {

                }
            });
            // Only fragments that are also a Drawer drive the hamburger state: 2 when entering, 1
            // when leaving, then its animation starts.
            if(this instanceof Drawer && hamburger != null)
            {
                if(enter)
                {
                    hamburger.setNextState(2);
                }

                else
                {
                    hamburger.setNextState(1);
                }
                hamburger.anim(true);
            }

            animator.start();
            //aplicar animacion
            return anim;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Subclass hook that runs at the end of an enter animator, and only when the activity is
     * alive, this fragment is not destroyed and all four toolbar views exist.
     */
    protected void afterEnterAnimation() { }

    protected void onAnimationEnded()
    {

    }

    /**
     * The default ignores fragmentResetData and delegates to the activity's back handling; the
     * toolbar back button calls it with false.
     */
    public void onBackPress(boolean fragmentResetData)
    {
        if (getMainActivity() != null)
        {
            getMainActivity().onBackPressed();
        }
    }

    /**
     * Slides the logo to x 0 when there is no back button, or centres it when there is one.
     * Example: toolbar 1080 wide, logo 300 wide at scale 1 gives 1080 / 2 - 300 / 2 = 390. Integer
     * division applies to the toolbar half, so a width of 1081 still gives 540.
     */
    private void animateToolbarTransition(long animationDuration)
    {
        MainActivity mainActivity = getMainActivity();
        if(mainActivity == null)
        {
            return;
        }

        Toolbar toolbar = mainActivity.getToolbar();

        ImageView appLogoImage = mainActivity.getAppLogo();
        if (toolbar == null || appLogoImage == null)
        {
            return;
        }
        appLogoImage.setVisibility(View.VISIBLE);
        float oldPosition = appLogoImage.getX();

        float newX = 0;
        if (isBackButtonVisible)
        {
            newX = toolbar.getWidth() / 2 - (appLogoImage.getWidth() * appLogoImage.getScaleX()) / 2;
        }

        // If the logo is already at the target, no slide animation is created.
        if (oldPosition != newX)
        {
            ObjectAnimator anim = ObjectAnimator.ofFloat(appLogoImage, "translationX", oldPosition, newX);
            anim.setStartDelay(animationOffset);
            anim.setDuration(animationDuration);
            anim.start();
        }

        Animation buttonBackAnim;
        KyobiImageView buttonBackAbout = mainActivity.getToolbarBackButton();

        // Hiding plays the dematerialize animation. Showing first makes the button visible and
        // then plays the materialize animation. setFillAfter keeps the end state of either
        // animation on screen.
        if (!isBackButtonVisible)
        {
            buttonBackAnim = AnimationUtils.loadAnimation(getContext(), R.anim.toolbar_dematerialize_toolbar_back_button);
        }
        else
        {
            buttonBackAbout.setVisibility(View.VISIBLE);
            buttonBackAnim = AnimationUtils.loadAnimation(getContext(), R.anim.toolbar_materialize_toolbar_back_button);
        }
        if (buttonBackAnim != null)
        {
            buttonBackAnim.setInterpolator(new DecelerateInterpolator());
            buttonBackAnim.setStartOffset(animationOffset);
            buttonBackAnim.setDuration(animationDuration);
            buttonBackAnim.setFillAfter(true);
            buttonBackAbout.startAnimation(buttonBackAnim);
        }
    }

    public void showProgressDialog()
    {
        MainActivity mainActivity = getMainActivity();
        // Show is skipped while the fragment is not visible; dismiss runs whenever there is an activity.
        if (mainActivity != null && isVisible())
        {
            mainActivity.showProgressDialog();
        }
    }

    public void dismissProgressDialog()
    {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null)
        {
            mainActivity.dismissProgressDialog();
        }
    }
}
