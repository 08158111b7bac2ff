/*
 * Supplies one shared UserUpdater built with the application context and fills its five
 * dependencies from their own singletons. The first getInstance_ call creates and initialises the
 * instance with no view-change notifier set, then restores the previous notifier; later calls
 * return the stored instance.
 */
package com.valsaro.tuesdays.services.net.providers;

import android.content.Context;

import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.services.PrizeEngine_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;
import com.valsaro.tuesdays.services.net.ErrorHandler_;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserUpdater_ extends UserUpdater {
    private static UserUpdater_ instance_;
    private Context context_;

    public static UserUpdater_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new UserUpdater_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private UserUpdater_(Context context) {
        this.context_ = context;
    }

    /**
     * Every field the update path reads is set here; unlike RewardsProvider_, there is no
     * afterInject step to run afterwards.
     */
    private void init_() {
        this.connectivityReceiver = ConnectivityReceiver_.getInstance_(this.context_);
        this.userProvider = UserProvider_.getInstance_(this.context_);
        this.prizeEngine = PrizeEngine_.getInstance_(this.context_);
        this.errorHandler = ErrorHandler_.getInstance_(this.context_);
        this.serviceErrorBuilder = ServiceErrorBuilder_.getInstance_(this.context_);
    }
}
