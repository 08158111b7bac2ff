/*
 * Holds one lazily built ScreenLoadingManagerImpl for the process and assembles it from
 * service-locator singletons, the settings manager and the screen-loading providers. getManager
 * builds it at most once and returns the same instance afterwards. createManager builds and
 * returns a new, uncached instance on every call.
 */
package com.instabug.apm.screenloading.di

import com.instabug.apm.di.ApmDependencies
import com.instabug.apm.di.ApmServiceLocator
import com.instabug.apm.screenloading.manager.ScreenLoadingManager
import com.instabug.apm.screenloading.manager.ScreenLoadingManagerImpl
import com.instabug.apm.screenloading.repo.ScreenLoadingRepo
import com.instabug.apm.uitrace.di.UiTraceModule
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.threading.PoolProvider

internal object ScreenLoadingModule {

    /**
     * Volatile makes a manager written by one thread visible to the unlocked null check in other
     * threads.
     */
    @Volatile
    private var cachedManager: ScreenLoadingManagerImpl? = null

    fun getManager(): ScreenLoadingManager {
        // The first check skips the lock once the manager exists, and the second check inside the
        // lock stops two racing threads from both building one.
        if (cachedManager == null) {
            synchronized(ApmServiceLocator::class.java) {
                if (cachedManager == null) {
                    // createManager locks the same class again to get the executor, which is
                    // allowed because Java monitors are reentrant.
                    cachedManager = createManager()
                }
            }
        }

        // Cannot be null here, because the field is set under the lock before any thread reaches
        // this line and is never cleared in this object.
        return cachedManager!!

    }

    fun createManager(): ScreenLoadingManagerImpl {
        return ScreenLoadingManagerImpl(
            configProvider = ApmServiceLocator.getApmConfigurationProvider(),
            executor = synchronized(ApmServiceLocator::class.java) {
                PoolProvider.getSingleThreadExecutor("screen-loading-executor")
            },
            settingsManager = SettingsManager.getInstance(),
            handlerFactoryProvider = ScreenLoadingFactoryProvider(),
            handlerProvider = ScreenLoadingHandlerProvider(),
            activityCallbacks = UiTraceModule.getActivityCallbacks(),
            repository = ScreenLoadingRepo(),
            cacheHandler = ApmServiceLocator.getUiTraceCacheHandler(),
            logger = ApmServiceLocator.getApmLogger(),
            dependencyFactory = ApmDependencies(),
            featureValidatorFactory = ScreenLoadingValidatorProvider()
        )
    }
}
