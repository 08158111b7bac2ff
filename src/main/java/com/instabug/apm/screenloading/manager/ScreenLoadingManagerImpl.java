/*
 * Routes activity resume, pause and stop callbacks onto an executor as ScreenLoadingTask
 * instances. initialize sets up tracking: when the platform value is 2 it builds a repository and
 * then a tracker from it, and otherwise it builds one handler. The built object is registered for
 * activity callbacks and kept in a field, so later calls reuse it.
 */
package com.instabug.apm.screenloading.manager;

import android.content.Context;

import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.configuration.ConfigurationProvider;
import com.instabug.apm.cache.handler.uitrace.UiTraceCacheHandler;
import com.instabug.apm.di.ApmProvider;
import com.instabug.apm.di.AppContextProvider;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.screenloading.di.ScreenLoadingFactoryProvider;
import com.instabug.apm.screenloading.di.ScreenLoadingHandlerProvider;
import com.instabug.apm.screenloading.di.ScreenLoadingValidatorProvider;
import com.instabug.apm.screenloading.handler.ScreenLoadingCallbackHandler;
import com.instabug.apm.screenloading.handler.ScreenLoadingHandler;
import com.instabug.apm.screenloading.repo.ScreenLoadingRepository;
import com.instabug.apm.screenloading.repo.ScreenLoadingRepositoryFactory;
import com.instabug.apm.uitrace.activitycallbacks.ActivityCallbackRegistry;
import com.instabug.apm.uitrace.activitycallbacks.UiTraceActivityCallbacks;
import com.instabug.apm.util.ApmLogger;
import com.instabug.library.factory.Factory;
import com.instabug.library.factory.ParameterizedFactory;
import com.instabug.library.settings.SettingsManager;

import app.callbacks.ScreenLoadingTask;

import java.util.concurrent.Executor;

public final class ScreenLoadingManagerImpl implements ScreenLoadingManager {
    /**
     * Null until createTracker builds and registers it, and it stays null on the handler path.
     */
    public ScreenLoadingCallbackHandler tracker;
    /**
     * Set by initialize only on the non-tracker path; its null check stops repeat creation.
     */
    public ScreenLoadingHandler handler;
    /**
     * Built from repositoryFactory on first need; a null result leaves it null, and the next
     * createTracker call tries again.
     */
    public ScreenLoadingRepository repository;

    public final ConfigurationProvider configuration;
    public final Executor executor;
    public final SettingsManager settingsManager;
    public final ApmProvider trackerFactory;
    public final ApmProvider handlerFactory;
    public final ActivityCallbackRegistry activityCallbacks;
    public final ApmProvider extraProvider;
    public final Factory repositoryFactory;
    public final UiTraceCacheHandler cacheHandler;
    public final InternalLogger logger;
    public final ApmProvider contextProvider;

    public ScreenLoadingManagerImpl(ApmConfigurationProvider configuration,
                                    Executor executor,
                                    SettingsManager settingsManager,
                                    ScreenLoadingFactoryProvider trackerFactory,
                                    ScreenLoadingHandlerProvider handlerFactory,
                                    ActivityCallbackRegistry activityCallbacks,
                                    ScreenLoadingRepositoryFactory repositoryFactory,
                                    UiTraceCacheHandler cacheHandler,
                                    InternalLogger logger,
                                    AppContextProvider contextProvider,
                                    ScreenLoadingValidatorProvider extraProvider) {
        this.configuration = configuration;
        this.executor = executor;
        this.settingsManager = settingsManager;
        this.trackerFactory = trackerFactory;
        this.handlerFactory = handlerFactory;
        this.activityCallbacks = activityCallbacks;
        this.repositoryFactory = repositoryFactory;
        this.cacheHandler = cacheHandler;
        this.logger = logger;
        this.contextProvider = contextProvider;
        this.extraProvider = extraProvider;
    }

    @Override
    public void onActivityResumed() {
        // Work runs on the executor, not the calling thread. The task gets this manager and the
        // code 1, while pause passes 0 and stop passes 2.
        executor.execute(new ScreenLoadingTask(this, 1));
    }

    @Override
    public void onActivityPaused() {
        executor.execute(new ScreenLoadingTask(this, 0));
    }

    @Override
    public void onActivityStopped() {
        executor.execute(new ScreenLoadingTask(this, 2));
    }

    public final void initialize() {
        try {
            Context context = (Context) contextProvider.invoke();
            // The result of getCurrentPlatform is compared to 2 and stored as
            // IS_USING_AAC_NAVIGATION; only that case takes the tracker path.
            boolean IS_USING_AAC_NAVIGATION = SettingsManager.getCurrentPlatform(context) == 2;
            if (IS_USING_AAC_NAVIGATION) {
                createTracker();
            } else if (handler == null) {
                Object createdHandler = handlerFactory.invoke();
                // Registration comes before the field assignment, so if the cast or register
                // throws, handler stays null and a later initialize can retry.
                activityCallbacks.register((UiTraceActivityCallbacks) createdHandler);
                handler = (ScreenLoadingHandler) createdHandler;
            }
        } catch (Throwable t) {
            ApmLogger.logError(logger, "Error while starting ScreenLoading feature", t);
        }
    }

    /**
     * Has no try of its own: failures are logged when it is called from initialize, but a direct
     * caller sees them.
     */
    public final void createTracker() {

        if (repository == null)
            repository = (ScreenLoadingRepository) repositoryFactory.create();

        ScreenLoadingRepository currentRepository = repository;
        if (currentRepository != null && tracker == null) {
            // trackerFactory yields a ParameterizedFactory, which receives the repository as its
            // parameter and builds the tracker.
            Object createdTracker = ((ParameterizedFactory) trackerFactory.invoke()).create(currentRepository);
            activityCallbacks.register((UiTraceActivityCallbacks) createdTracker);
            tracker = (ScreenLoadingCallbackHandler) createdTracker;
        }
    }

}
