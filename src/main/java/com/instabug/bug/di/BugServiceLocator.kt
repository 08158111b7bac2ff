/*
 * Lazily builds and caches the bug module's shared collaborators in public mutable fields. A
 * caller can preset any of these fields before first use, and that instance is then reused.
 * getReportingPresenter relies on getUserConsentController, because the presenter factory is built
 * from the controller on the first call. Every presenter it returns afterwards shares that
 * factory's userConsentPresenter.
 */
package com.instabug.bug.di

import com.instabug.bug.cache.BugCache
import com.instabug.bug.cache.BugCacheImpl
import com.instabug.bug.cache.CacheDataSource
import com.instabug.bug.cache.CacheStore
import com.instabug.bug.configurations.BugConfigurations
import com.instabug.bug.userConsent.UserConsentController
import com.instabug.bug.userConsent.UserConsentDataSource
import com.instabug.bug.userConsent.UserConsentGateway
import com.instabug.bug.userConsent.UserConsentPresenter
import com.instabug.bug.view.reporting.ReportingPresenter
import com.instabug.bug.view.reporting.ReportingPresenterFactory
import com.instabug.bug.view.reporting.ReportingView
import com.instabug.bug.view.reporting.askquestion.AskQuestionPresenter
import com.instabug.bug.view.reporting.askquestion.AskQuestionView
import com.instabug.bug.view.reporting.bugreporting.BugReportingPresenter
import com.instabug.bug.view.reporting.bugreporting.BugReportingView
import com.instabug.bug.view.reporting.feedback.FeedbackPresenter
import com.instabug.bug.view.reporting.feedback.FeedbackView
import com.instabug.library.screenshot.analytics.ProductAnalyticsCollector

internal object BugServiceLocator {
    var cacheInstance: BugCacheImpl? = null
    var cacheDataSource: CacheDataSource? = null
    var cacheStore: CacheStore? = null
    var userConsentDataSource: UserConsentDataSource? = null
    var reportingPresenterFactory: ReportingPresenterFactory? = null
    var analyticsCollector: ProductAnalyticsCollector? = null
    var userConsentController: UserConsentController? = null

    /**
     * Creates a BugCacheImpl on the first call. Later calls return the same instance until
     * cacheInstance is set back to null.
     */
    @JvmStatic
    fun getBugCache(): BugCache {
        if (cacheInstance == null) {
            cacheInstance = BugCacheImpl()
        }
        return cacheInstance!!
    }

    @JvmStatic
    fun getReportingPresenter(view: ReportingView): ReportingPresenter? {
        if (reportingPresenterFactory == null) {
            reportingPresenterFactory = ReportingPresenterFactory(getUserConsentController())
        }

        val userConsentPresenter = reportingPresenterFactory!!.userConsentPresenter

        // The view's type picks the presenter, and the first matching branch wins if a view
        // implements several of these interfaces. Any other ReportingView yields null, so callers
        // must handle a missing presenter.
        return when (view) {
            is AskQuestionView -> {
                AskQuestionPresenter(view, userConsentPresenter)
            }

            is BugReportingView -> {
                BugReportingPresenter(view, userConsentPresenter)
            }

            is FeedbackView -> {
                FeedbackPresenter(view, userConsentPresenter)
            }

            else -> null
        }
    }

    /**
     * Builds the controller once. It reuses the cached or preset data source, a new gateway, and
     * BugConfigurations as the configuration. The result is exposed through the
     * UserConsentPresenter type.
     */
    @JvmStatic
    fun getUserConsentController(): UserConsentPresenter {
        if (userConsentController == null) {
            if (userConsentDataSource == null) {
                userConsentDataSource = UserConsentDataSource(BugConfigurations)
            }
            userConsentController = UserConsentController(
                userConsentDataSource!!,
                UserConsentGateway(BugConfigurations),
                BugConfigurations
            )
        }
        return userConsentController!!
    }
}
