/*
 * Application object that holds the injected service beans and hands them out through getters;
 * fragments reach services such as PrizeService through it. After injection it installs a
 * process-wide uncaught-exception handler that logs, reports and restarts into ErrorActivity. It
 * also keeps a paused flag that other code sets and reads, and exposes the application instance
 * statically through getContext.
 */
package com.valsaro.tuesdays.components;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.valsaro.tuesdays.activities.ErrorActivity;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.services.AppService;
import com.valsaro.tuesdays.services.accounts.AccountService;
import com.valsaro.tuesdays.services.accounts.PhoneNumberValidation;
import com.valsaro.tuesdays.services.accounts.TokenValidation;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.accounts.UserValidation;
import com.valsaro.tuesdays.services.cms.CmsService;
import com.valsaro.tuesdays.services.net.NotificationService;
import com.valsaro.tuesdays.services.net.PrizeService;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.EApplication;

@EApplication
public class KyobiApp extends Application
{
    @Bean
    protected PrizeService prizeService;
    @Bean
    protected PromotionService promotionService;
    @Bean
    protected NotificationService notificationService;
    @Bean
    protected TrackingSystem trackingSystem;
    @Bean
    protected AccountService accountService;
    @Bean
    protected UserProvider userProvider;
    @Bean
    protected AppService appService;
    @Bean
    protected CmsService cmsService;
    @Bean
    protected KLogger logger;
    @Bean
    protected TokenValidation tokenValidation;
    @Bean
    protected UserValidation userValidation;

    @Bean
    protected PhoneNumberValidation phoneNumberValidation;

    @SystemService
    protected NotificationManager mNotificationManager;

    /**
     * Only written and read through setPaused and isPaused.
     */
    private boolean paused;

    @Bean
    protected AppVersionProvider appVersionProvider;

    public PromotionService getPromotionService()
    {
        return promotionService;
    }

    public TrackingSystem getTrackingSystem()
    {
        return trackingSystem;
    }

    public UserProvider getUserProvider()
    {
        return userProvider;
    }

    public AppService getAppService()
    {
        return appService;
    }
    public AccountService getAccountService()
    {
        return accountService;
    }

    public KLogger getLogger()
    {
        return logger;
    }

    public PrizeService getPrizeService()
    {
        return prizeService;
    }

    public NotificationService getNotificationService()
    {
        return notificationService;
    }

    @AfterInject
    protected void afterInject()
    {
        // This replaces the default handler for every thread. Each uncaught exception is logged,
        // reported as a crash, and then ErrorActivity is opened and this process ends.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) ->
        {
            logger.warning(() -> "Uncaught exception.", e);
            trackingSystem.reportCrash(e, true);

            Intent intent = new Intent(this, ErrorActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // Application context rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // The process is ended right after the start request, so code does not keep running
            // after the uncaught exception.
            android.os.Process.killProcess(android.os.Process.myPid());
        });

        logger.init("KyobiApp");

    }

    public void setPaused(boolean paused)
    {
        this.paused = paused;
    }

    public boolean isPaused()
    {
        return paused;
    }

    /**
     * Static access to the application instance through KyobiApp_.getInstance(), for code that has
     * no Context of its own.
     */
    public static Context getContext()
    {
        return KyobiApp_.getInstance();
    }
}
