package com.valsaro.tuesdays;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.AppVersionProvider_;
import com.valsaro.tuesdays.services.AppService_;
import com.valsaro.tuesdays.services.CmsEngine_;
import com.valsaro.tuesdays.services.PrizeEngine_;
import com.valsaro.tuesdays.services.caches.DataCache_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

/**
 * The app's start-up state: the engines, the data cache and the app data are set up once by init.
 */
public class App {

    protected Context context;
    private LruCache picassoCache;
    private volatile boolean initialized;
    private volatile boolean initializing;

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isInitializing() {
        return initializing;
    }

    public boolean isDebuggable() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Sets up the engines, the data cache and the app data, then runs onInitialized.
     */
    public synchronized void init(MainActivity mainActivity, Runnable onInitialized) {
        if (initialized || initializing) {
            return;
        }
        initializing = true;
        try {
            picassoCache = new LruCache(mainActivity);
            try {
                Picasso.setSingletonInstance(new Picasso.Builder(mainActivity).memoryCache(picassoCache).build());
            } catch (IllegalStateException alreadySet) {
                picassoCache = null;
            }
            PrizeEngine_.getInstance_(mainActivity).initialize();
            CmsEngine_.getInstance_(mainActivity).initialize();
            DataCache_.getInstance_(mainActivity).init(mainActivity.getDatabasePath("cacheFile"));
            AppService_.getInstance_(mainActivity).init(() -> initialized = true);
            // the trackers take their keys once, on a thread of their own (configure prepares a Looper)
            Context appContext = mainActivity.getApplicationContext();
            String version = AppVersionProvider_.getInstance_(appContext).getVersion(appContext);
            new Thread(() -> TrackingSystem_.getInstance_(appContext).configure(appContext, version)).start();
        } finally {
            initializing = false;
        }
        onInitialized.run();
    }

    public void clearPicassoCache() {
        if (picassoCache != null) {
            picassoCache.clear();
        }
    }
}
