/*
 * Supplies one process-wide UtilsVerifyProvider instance. It is built lazily on the first request
 * from the application context, then given its prize engine, service error builder and error
 * handler, each taken from that collaborator's own getInstance_ accessor.
 */
package com.valsaro.tuesdays.services.net.providers;

import android.content.Context;

import com.valsaro.tuesdays.services.PrizeEngine_;
import com.valsaro.tuesdays.services.net.ErrorHandler_;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UtilsVerifyProvider_
    extends UtilsVerifyProvider
{

    private static UtilsVerifyProvider_ instance_;
    private Context context_;

    private UtilsVerifyProvider_(Context context) {
        context_ = context;
    }

    public static UtilsVerifyProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            // No view-change notifier is registered while the instance is built and initialised.
            // The previous one is put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The singleton keeps the application context rather than the caller's context.
            instance_ = new UtilsVerifyProvider_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        prizeEngine = PrizeEngine_.getInstance_(context_);
        serviceErrorBuilder = ServiceErrorBuilder_.getInstance_(context_);
        errorHandler = ErrorHandler_.getInstance_(context_);
    }

}
