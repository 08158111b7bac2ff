/*
 * Holds the one PromotionService instance: getInstance_ builds it on first call from the
 * application context, so no shorter-lived context is kept, then init_ assigns the nine
 * collaborators and calls afterInject. Later calls return the same object whatever context they
 * pass, and promotionPeriod stays null until a response is processed.
 */
package com.valsaro.tuesdays.services.net;

import android.content.Context;

import com.valsaro.tuesdays.components.AppVersionProvider_;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.PrizeEngine_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;
import com.valsaro.tuesdays.services.cms.CmsService_;
import com.valsaro.tuesdays.services.net.helpers.DateHelper_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromotionService_
    extends PromotionService
{

    private Context context_;
    private static PromotionService_ instance_;

    private PromotionService_(Context context) {
        context_ = context;
    }

    public static PromotionService_ getInstance_(Context context) {
        if (instance_ == null) {
            // Construction runs with no view-change notifier installed, and the caller's notifier
            // is put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PromotionService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // logger is assigned first and afterInject runs last because afterInject calls
        // logger.init.
        logger = KLogger_.getInstance_(context_);
        connectivityReceiver = ConnectivityReceiver_.getInstance_(context_);
        prizeEngine = PrizeEngine_.getInstance_(context_);
        serviceErrorBuilder = ServiceErrorBuilder_.getInstance_(context_);
        dateHelper = DateHelper_.getInstance_(context_);
        errorHandler = ErrorHandler_.getInstance_(context_);
        userProvider = UserProvider_.getInstance_(context_);
        cmsService = CmsService_.getInstance_(context_);
        appVersionProvider = AppVersionProvider_.getInstance_(context_);
        afterInject();
    }

}
