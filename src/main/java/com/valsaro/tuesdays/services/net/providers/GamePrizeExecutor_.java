/*
 * Supplies one process-wide GamePrizeExecutor, created on the first getInstance_ call and kept in
 * a static field for every later call. Construction stores the application context. init_ then
 * fetches each collaborator's own singleton with that context and finally runs afterInject, so the
 * executor is fully wired before it is returned.
 */
package com.valsaro.tuesdays.services.net.providers;

import android.content.Context;

import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.AppService_;
import com.valsaro.tuesdays.services.PrizeEngine_;
import com.valsaro.tuesdays.services.accounts.AccountService_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;
import com.valsaro.tuesdays.services.net.ErrorHandler_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GamePrizeExecutor_ extends GamePrizeExecutor {
    private static GamePrizeExecutor_ instance_;
    private Context context_;

    private GamePrizeExecutor_(Context context) {
        this.context_ = context;
    }

    public static GamePrizeExecutor_ getInstance_(Context context) {
        if (instance_ == null) {
            // The global notifier is set aside during construction and restored afterwards, so its
            // state is left unchanged.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the caller's, because the instance
            // outlives any single activity.
            instance_ = new GamePrizeExecutor_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Every field is set, including walletProvider and rewardsProvider from this package, before
     * afterInject runs; afterInject needs the logger.
     */
    private void init_() {
        this.connectivityReceiver = ConnectivityReceiver_.getInstance_(this.context_);
        this.prizeEngine = PrizeEngine_.getInstance_(this.context_);
        this.logger = KLogger_.getInstance_(this.context_);
        this.appService = AppService_.getInstance_(this.context_);
        this.serviceErrorBuilder = ServiceErrorBuilder_.getInstance_(this.context_);
        this.walletProvider = WalletProvider_.getInstance_(this.context_);
        this.errorHandler = ErrorHandler_.getInstance_(this.context_);
        this.userProvider = UserProvider_.getInstance_(this.context_);
        this.promotionService = PromotionService_.getInstance_(this.context_);
        this.accountService = AccountService_.getInstance_(this.context_);
        this.rewardsProvider = RewardsProvider_.getInstance_(this.context_);
        afterInject();
    }
}
