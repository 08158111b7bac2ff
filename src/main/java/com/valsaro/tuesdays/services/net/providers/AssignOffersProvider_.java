/*
 * Provides one process-wide AssignOffersProvider, built on the first getInstance_ call and kept in
 * a static field for every later call. Construction stores the application context. init_ then
 * fills each dependency from that component's own singleton and finally runs afterInject, so the
 * provider is fully wired before it is returned.
 */
package com.valsaro.tuesdays.services.net.providers;

import android.content.Context;

import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.AppService_;
import com.valsaro.tuesdays.services.PrizeEngine_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;
import com.valsaro.tuesdays.services.net.ErrorHandler_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssignOffersProvider_ extends AssignOffersProvider {
    private static AssignOffersProvider_ instance_;
    private Context context_;

    private AssignOffersProvider_(Context context) {
        this.context_ = context;
    }

    public static AssignOffersProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is set aside while the instance is built and put back
            // afterwards, leaving the global notifier as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeping the application context, not the caller's, avoids holding an activity for
            // the life of the singleton.
            instance_ = new AssignOffersProvider_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * afterInject must come last, since it uses the logger assigned here.
     */
    private void init_() {
        this.prizeEngine = PrizeEngine_.getInstance_(this.context_);
        this.userProvider = UserProvider_.getInstance_(this.context_);
        this.errorHandler = ErrorHandler_.getInstance_(this.context_);
        this.serviceErrorBuilder = ServiceErrorBuilder_.getInstance_(this.context_);
        this.logger = KLogger_.getInstance_(this.context_);
        this.appService = AppService_.getInstance_(this.context_);
        this.promotionService = PromotionService_.getInstance_(this.context_);
        this.walletProvider = WalletProvider_.getInstance_(this.context_);
        afterInject();
    }
}
