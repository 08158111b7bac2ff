/*
 * Runs one instant-win play: it shows a progress dialog on the host activity, asks the prize
 * service for a result asynchronously, and routes the callback to onSuccess or onFailure. Success
 * marks the user as having played and switches to a randomly chosen reveal-animation fragment, or
 * to an error maintenance screen when the result is unusable. Failure chooses between an
 * already-played flow, maintenance, another fragment or an error dialog. setMainActivity must be
 * called before play, since every path uses that activity.
 */
package com.valsaro.tuesdays.fragments.ondayhomescreen;

import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.ChangeHomeScreen;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.components.RevealAnimationProvider;
import com.valsaro.tuesdays.fragments.FragmentIneligibleTMobileCustomer_;
import com.valsaro.tuesdays.fragments.FragmentMaintenance_;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.FailureCallback;
import com.valsaro.tuesdays.services.caches.Preferences;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.helpers.UserHelper;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackKeys;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

import retrofit.client.Response;

@EBean
public class PlayOnPrize {
    protected KyobiApp kyobiApp;
    protected RevealAnimationProvider revealAnimationProvider;
    protected ChangeFragment changeFragment;
    protected ChangeHomeScreen changeHomeScreen;
    protected PromotionService promotionService;
    protected UserHelper userHelper;
    /**
     * Host used for progress and error dialogs; it stays null until setMainActivity is called.
     */
    private MainActivity mainActivity;

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void play(final FailureCallback<String> failureCallback) {
        // The dialog opened here is dismissed first in both onSuccess and onFailure.
        mainActivity.showProgressDialog();
        kyobiApp.getPrizeService().getGamePrizeAsync(new ServiceCallback<InstantWinResultResponse>() {
            @Override
            public void success(InstantWinResultResponse instantWinResultResponse, Response response) {
                onSuccess(instantWinResultResponse);
            }

            @Override
            public void failure(ServiceError error) {
                onFailure(error, failureCallback);
            }
        });
    }

    @UiThread
    protected void onFailure(ServiceError error, FailureCallback<String> failureCallback) {
        mainActivity.dismissProgressDialog();
        // When any of these Preferences flags is on, only code 1004 takes the already-played flow;
        // with all three off, every code except 2001 takes it. For example, code 1011 switches to
        // a separate fragment in the first case but marks the user as played in the second.
        if (Preferences.PRIZE_LOGIC_PROD || Preferences.PRIZE_LOGIC_QA_OFF_DAY || Preferences.PRIZE_LOGIC_QA_ON_DAY) {
            if (error.getCode() == 1004) {
                // The played state is recorded before the callback and the home-screen change run,
                // so both act after it is set.
                userHelper.setUserAlreadyPlayed();
                failureCallback.failure("User already played game.");
                changeHomeScreen.change();
            } else if (error.getCode() == 2001) {
                // Code 2001 leads to the maintenance fragment in both branches.
                changeFragment.change(new FragmentMaintenance_(), true, false);
            } else if (error.getCode() == 1011) {
                changeFragment.change(FragmentIneligibleTMobileCustomer_.builder()
                        .build());
            } else {
                // Every other code shows the error dialog on the host activity.
                mainActivity.showErrorDialog(error);
            }
        } else {
            if (error.getCode() == 2001) {
                changeFragment.change(new FragmentMaintenance_(), true, false);
            } else {
                userHelper.setUserAlreadyPlayed();
                failureCallback.failure("User already played game.");
                changeHomeScreen.change();
            }
        }
    }

    @UiThread
    protected void onSuccess(InstantWinResultResponse instantWinResultResponse) {
        mainActivity.dismissProgressDialog();
        showRevealAnimation(instantWinResultResponse);
    }

    @UiThread
    protected void showRevealAnimation(InstantWinResultResponse isWinner) {
        // Recorded before the check below, so even the error path leaves the user marked as
        // played.
        userHelper.setUserAlreadyPlayed();
        // Bails out when there is no response, or when it reports a winner but carries no prize; a
        // losing response without a prize continues to the reveal.
        if (isWinner == null || isWinner != null && isWinner.iSWinner() && isWinner.getPrize() == null) {
            kyobiApp.getTrackingSystem().reportNewEvent("ServerErrorMessage", "ServerError", "/prizes/play/instant-win returned Winner but prize is empty");
            changeFragment.change(FragmentMaintenance_.builder()
                    .isError(true).build());
            return;
        }
        // Picks one reveal animation for this result; its name feeds the tracking event, and its
        // fragment replaces the screen without a back-stack entry, with the toolbar hidden and the
        // hamburger button inactive.
        RevealAnimationProvider.RevealAnimation revealAnimationFragment = revealAnimationProvider.randomRevealAnimation(isWinner);
        kyobiApp.getTrackingSystem().reportEvent(TrackKeys.getReveals().getPlayedReveal(revealAnimationFragment.getName()));
        changeFragment.changeBuilder(revealAnimationFragment.getFragment())
                .setHamburgerButtonActive(false)
                .setAddFragmentToBackStack(false)
                .setAnimationType(ChangeFragment.AnimationType.GAME_ANIMATION)
                .setIsToolbarVisible(false)
                .change();
    }
}
