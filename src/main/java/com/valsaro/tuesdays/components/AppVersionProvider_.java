/*
 * Lazily built single instance of AppVersionProvider that wires in its logger, CMS service and
 * application context, then runs afterInject. It overrides both UI hooks so that results and
 * wrapped callbacks are posted to the main thread through UiThreadExecutor instead of running on
 * the calling thread.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;

import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.cms.CmsService_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppVersionProvider_
        extends AppVersionProvider {

    private static AppVersionProvider_ instance_;
    private Context context_;

    private AppVersionProvider_(Context context) {
        context_ = context;
    }

    public static AppVersionProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view notifier is set to null while the instance is built and put back
            // afterwards, keeping the build apart from any activity that is being created at that
            // moment.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context, not the caller's, so the shared instance does not
            // hold on to an activity.
            instance_ = new AppVersionProvider_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        logger = KLogger_.getInstance_(context_);
        cmsService = CmsService_.getInstance_(context_);
        context = context_;
        // afterInject runs last because it uses the logger assigned above.
        afterInject();
    }

    @Override
    protected void onUIThread(final Runnable runnable) {
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        // Goes through super so the task runs the base method directly instead of
                        // posting again.
                        AppVersionProvider_.super.onUIThread(runnable);
                    }
                },
                0L);
    }

    @Override
    protected void onSuccessUI(final Consumer<Boolean> onSuccess, final boolean isAppOutOfDate) {
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        AppVersionProvider_.super.onSuccessUI(onSuccess, isAppOutOfDate);
                    }
                },
                0L);
    }
}
