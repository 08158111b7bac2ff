/*
 * Supplies PlayOnPrize as one lazily created, process-wide instance tied to the application
 * context, fills its collaborators, and moves its three callback methods onto the main thread. The
 * async prize callback calls onSuccess or onFailure on whatever thread it uses, and these
 * overrides post the base logic to the main loop. onSuccess then posts showRevealAnimation again,
 * so the reveal runs one further loop turn after the dialog is dismissed.
 */
package com.valsaro.tuesdays.fragments.ondayhomescreen;

import android.content.Context;

import com.valsaro.tuesdays.components.ChangeFragment_;
import com.valsaro.tuesdays.components.ChangeHomeScreen_;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.RevealAnimationProvider_;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.FailureCallback;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.helpers.UserHelper_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayOnPrize_ extends PlayOnPrize {
    private Context context_;
    /**
     * Single shared instance, created on the first getInstance_ call and never replaced.
     */
    private static PlayOnPrize_ instance_;

    private PlayOnPrize_(Context context) {
        this.context_ = context;
    }

    public static PlayOnPrize_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the current notifier while the instance is built so nothing registers for
            // view callbacks, then restores it.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Uses the application context, so the first caller's activity is not retained; later
            // calls ignore their context argument.
            instance_ = new PlayOnPrize_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        kyobiApp = KyobiApp_.getInstance();
        revealAnimationProvider = RevealAnimationProvider_.getInstance_(context_);
        changeFragment = ChangeFragment_.getInstance_(context_);
        changeHomeScreen = ChangeHomeScreen_.getInstance_(context_);
        promotionService = PromotionService_.getInstance_(context_);
        userHelper = UserHelper_.getInstance_(context_);
    }

    @Override
    protected void onFailure(final ServiceError error, final FailureCallback<String> failureCallback) {
        // Posted with no delay, so the base logic runs on the main thread whichever thread
        // delivered the failure.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PlayOnPrize_.super.onFailure(error, failureCallback);
            }
        }, 0L);
    }

    @Override
    protected void onSuccess(final InstantWinResultResponse instantWinResultResponse) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PlayOnPrize_.super.onSuccess(instantWinResultResponse);
            }
        }, 0L);
    }

    @Override
    protected void showRevealAnimation(final InstantWinResultResponse isWinner) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PlayOnPrize_.super.showRevealAnimation(isWinner);
            }
        }, 0L);
    }

}
