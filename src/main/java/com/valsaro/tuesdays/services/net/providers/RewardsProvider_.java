/*
 * Provides one app-wide RewardsProvider, wires its collaborators from their own getInstance_
 * singletons, and moves the four result hooks onto the UI thread. getInstance_ builds the instance
 * on its first call with the application context and runs init_, which assigns every dependency
 * before afterInject. Each hook override wraps its arguments in a small Runnable posted through
 * UiThreadExecutor, and that Runnable then calls the base RewardsProvider hook.
 */
package com.valsaro.tuesdays.services.net.providers;

import android.content.Context;

import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.prizelogic.model.RewardLiteResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardResponse;
import com.valsaro.tuesdays.services.AppService_;
import com.valsaro.tuesdays.services.PrizeEngine_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;
import com.valsaro.tuesdays.services.net.ErrorHandler_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder_;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class RewardsProvider_ extends RewardsProvider {
    /**
     * Created on the first getInstance_ call and returned by every later one.
     */
    private static RewardsProvider_ instance_;
    private Context context_;

    /**
     * Carries the arguments to the UI thread; the qualified super call reaches
     * RewardsProvider.onNextFailure, since calling the override would only post another task.
     */
    class NextFailureTask implements Runnable {
        final ServiceCallback callback;
        final RetrofitError error;

        NextFailureTask(ServiceCallback serviceCallback, RetrofitError retrofitError) {
            this.callback = serviceCallback;
            this.error = retrofitError;
        }

        public void run() {
            RewardsProvider_.super.onNextFailure(this.callback, this.error);
        }
    }

    /**
     * Same as NextFailureTask, for onAvailableFailure.
     */
    class AvailableFailureTask implements Runnable {
        final ServiceCallback callback;
        final RetrofitError error;

        AvailableFailureTask(ServiceCallback serviceCallback, RetrofitError retrofitError) {
            this.callback = serviceCallback;
            this.error = retrofitError;
        }

        public void run() {
            RewardsProvider_.super.onAvailableFailure(this.callback, this.error);
        }
    }

    /**
     * Same pattern for the success hooks, here and in AvailableSuccessTask.
     */
    class NextSuccessTask implements Runnable {
        final ServiceCallback callback;
        final List rewardResponses;
        final Response response;

        NextSuccessTask(ServiceCallback serviceCallback, List list, Response response) {
            this.callback = serviceCallback;
            this.rewardResponses = list;
            this.response = response;
        }

        public void run() {
            RewardsProvider_.super.onNextSuccess(this.callback, this.rewardResponses, this.response);
        }
    }

    class AvailableSuccessTask implements Runnable {
        final ServiceCallback callback;
        final List rewardResponses;
        final Response response;

        AvailableSuccessTask(ServiceCallback serviceCallback, List list, Response response) {
            this.callback = serviceCallback;
            this.rewardResponses = list;
            this.response = response;
        }

        public void run() {
            RewardsProvider_.super.onAvailableSuccess(this.callback, this.rewardResponses, this.response);
        }
    }

    /**
     * Uses the application context so the singleton does not hold on to the caller's context. The
     * current view-change notifier is set to null while the object is built and initialised, and
     * the caller's notifier is restored afterwards.
     */
    public static RewardsProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new RewardsProvider_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private RewardsProvider_(Context context) {
        this.context_ = context;
    }

    /**
     * Assigns every dependency before afterInject, which relies on logger; moving afterInject
     * earlier would call init on a null logger.
     */
    private void init_() {
        this.prizeEngine = PrizeEngine_.getInstance_(this.context_);
        this.userProvider = UserProvider_.getInstance_(this.context_);
        this.errorHandler = ErrorHandler_.getInstance_(this.context_);
        this.serviceErrorBuilder = ServiceErrorBuilder_.getInstance_(this.context_);
        this.logger = KLogger_.getInstance_(this.context_);
        this.appService = AppService_.getInstance_(this.context_);
        this.connectivityReceiver = ConnectivityReceiver_.getInstance_(this.context_);
        this.trackingSystem = TrackingSystem_.getInstance_(this.context_);
        this.promotionService = PromotionService_.getInstance_(this.context_);
        afterInject();
    }

    protected void onNextFailure(ServiceCallback<List<RewardLiteResponse>> callback, RetrofitError error) {
        // Posts with an empty id and zero delay, so the base hook runs on the UI thread rather
        // than inside the caller's stack.
        UiThreadExecutor.runTask("", new NextFailureTask(callback, error), 0);
    }

    /**
     * Same posting as onNextFailure, for the full list.
     */
    protected void onAvailableFailure(ServiceCallback<List<RewardResponse>> callback, RetrofitError error) {
        UiThreadExecutor.runTask("", new AvailableFailureTask(callback, error), 0);
    }

    protected void onNextSuccess(ServiceCallback<List<RewardLiteResponse>> callback, List<RewardLiteResponse> rewardResponses, Response response) {
        UiThreadExecutor.runTask("", new NextSuccessTask(callback, rewardResponses, response), 0);
    }

    protected void onAvailableSuccess(ServiceCallback<List<RewardResponse>> callback, List<RewardResponse> rewardResponses, Response response) {
        UiThreadExecutor.runTask("", new AvailableSuccessTask(callback, rewardResponses, response), 0);
    }
}
