/*
 * Application subclass that publishes itself through a static accessor and assigns the service
 * fields it inherits from KyobiApp when the process starts. onCreate stores the instance and fills
 * each field by calling that collaborator's getInstance_ with this application. It then runs
 * afterInject, and only after that calls the superclass onCreate, so every inherited field is
 * already set when that code runs.
 */
package com.valsaro.tuesdays.components;

import android.app.NotificationManager;

import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.AppService_;
import com.valsaro.tuesdays.services.accounts.AccountService_;
import com.valsaro.tuesdays.services.accounts.PhoneNumberValidation_;
import com.valsaro.tuesdays.services.accounts.TokenValidation_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;
import com.valsaro.tuesdays.services.accounts.UserValidation_;
import com.valsaro.tuesdays.services.cms.CmsService_;
import com.valsaro.tuesdays.services.net.NotificationService_;
import com.valsaro.tuesdays.services.net.PrizeService_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

public final class KyobiApp_
    extends KyobiApp
{

    /**
     * Null until onCreate runs; other classes, such as OfferPresenter_, read it through
     * getInstance().
     */
    private static KyobiApp INSTANCE_;

    public static KyobiApp getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        // Set before init_ so that any code reached during injection that calls getInstance() gets
        // this object instead of null.
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        mNotificationManager = (NotificationManager) getSystemService("notification");
        appVersionProvider = AppVersionProvider_.getInstance_(this);
        accountService = AccountService_.getInstance_(this);
        prizeService = PrizeService_.getInstance_(this);
        notificationService = NotificationService_.getInstance_(this);
        logger = KLogger_.getInstance_(this);
        phoneNumberValidation = PhoneNumberValidation_.getInstance_(this);
        tokenValidation = TokenValidation_.getInstance_(this);
        userProvider = UserProvider_.getInstance_(this);
        userValidation = UserValidation_.getInstance_(this);
        appService = AppService_.getInstance_(this);
        trackingSystem = TrackingSystem_.getInstance_(this);
        cmsService = CmsService_.getInstance_(this);
        promotionService = PromotionService_.getInstance_(this);
        afterInject();
    }

}
