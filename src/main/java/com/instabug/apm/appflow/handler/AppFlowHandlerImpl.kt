/*
 * Gates each call but clear and getSessions on the configuration's app-flow flag, returning null
 * (or doing nothing) when it is off, so callers can tell "disabled" apart from a false result.
 * When enabled, calls go to appFlowDao scoped by one app launch id, and row counts or insert ids
 * come back as Booleans. sessionHandler supplies the current APM and core session ids stamped on
 * new flows. sessionCacheHandler is told about session counts and dropped flows during trimming.
 */
package com.instabug.apm.appflow.handler

import com.instabug.apm.appflow.configuration.AppFlowConfiguration
import com.instabug.apm.appflow.model.AppFlowRecord
import com.instabug.apm.cache.handler.session.SessionStateHandler
import com.instabug.apm.handler.session.SessionHandler
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.library.AppLaunchIDProvider

internal class AppFlowHandlerImpl(
    private val appFlowDao: AppFlowDataSource,
    private val sessionCacheHandler: SessionStateHandler,
    private val sessionHandler: SessionHandler,
    private val configuration: AppFlowConfiguration,
    private val logger: InternalLogger,
) : AppFlowHandler {

    /**
     * Resolved on first use and then reused, so every call on this handler uses the same launch
     * id.
     */
    private val appLaunchId: String by lazy {
        AppLaunchIDProvider.getAppLaunchID()
    }

    /**
     * True when the launch has at least one counted flow, false for zero, null when the feature is
     * off.
     */
    override fun hasFlows(): Boolean? {
        if (!configuration.isAppFlowEnabled) {
            return null
        }

        return (appFlowDao.countByType(appLaunchId = appLaunchId)) > 0
    }

    override fun exists(name: String): Boolean? {
        if (!configuration.isAppFlowEnabled) {
            return null
        }

        return (appFlowDao.countByName(name, appLaunchId)) > 0
    }

    override fun getCount(key: String?): Int? {
        if (!configuration.isAppFlowEnabled) {
            return null
        }

        return appFlowDao.countSessionRecord(key, appLaunchId)
    }

    override fun flush() {
        if (!configuration.isAppFlowEnabled) {
            return
        }

        appFlowDao.countRecords(appLaunchId)
    }

    override fun dropExcessFlows(key: String?, value: String?): Boolean? {
        if (!configuration.isAppFlowEnabled) {
            return null
        }

        // An explicit value wins over looking up the key, so key is only used for the lookup when
        // value is null; if both give null, it returns false before touching the data source.
        val coreSessionId: String = value ?: sessionHandler.coreSessionIdFor(key) ?: return false

        // The session label gets the count taken before trimming, so it reflects the flows present
        // before any are dropped.
        val count: Int = appFlowDao.countSessionRecords(coreSessionId)
        sessionCacheHandler.updateSessionLabel(count, coreSessionId)

        val dropedFlowCount: Int =
            appFlowDao.trimSessionFlows(configuration.requestLimit, coreSessionId)

        // Only a positive dropped count reaches the session cache and the log; zero leaves both
        // untouched.
        if (dropedFlowCount > 0) {
            sessionCacheHandler.updateSessionData(dropedFlowCount, coreSessionId)
            // The %R placeholder takes the count, so 3 dropped flows logs "Flows dropped count:
            // 3".
            logger.log("Flows dropped count: %R".replace("%R", "$dropedFlowCount", false))
        }

        // Runs whether or not anything was dropped above, and is scoped by key rather than by the
        // resolved core session id.
        appFlowDao.trimFlows(configuration.storeLimit, key)

        return true
    }

    override fun getStatus(key: String?): Int? {
        if (!configuration.isAppFlowEnabled) {
            return null
        }

        val firstCoreSessionId: String? = sessionHandler.currentCoreSessionId()

        // The core session id is assigned only when one exists, and before the status is read, so
        // the status query sees that assignment.
        if (firstCoreSessionId != null) {
            appFlowDao.assignCoreSessionId(firstCoreSessionId, appLaunchId)
        }

        return appFlowDao.getFlowStatus(key, appLaunchId)
    }

    /**
     * Not gated by the flag, so stored flows are cleared even while the feature is off.
     */
    override fun clear() {
        appFlowDao.clear()
    }

    override fun filterSessions(sessionIds: List<String>): List<String>? {
        if (!configuration.isAppFlowEnabled) {
            return null
        }

        return appFlowDao.queryRecords(appLaunchId, sessionIds)
    }

    override fun endFlow(duration: Long, name: String): Boolean? {
        if (!configuration.isAppFlowEnabled) {
            return null
        }

        return (appFlowDao.endFlowWithDuration(duration, name, appLaunchId)) > 0
    }

    override fun checkFlowTimeout(active: Long, taskStart: Long): Boolean? {
        if (!configuration.isAppFlowEnabled) {
            return null
        }

        // Strictly greater than the threshold: with active 1000, taskStart 6000 and a threshold of
        // 4000, the gap of 5000 counts as a timeout and abandoned flows are ended; a gap equal to
        // the threshold does not.
        val timeout: Boolean = (taskStart - active) > configuration.idlingTimeThresholdMs2

        if (timeout) {
            appFlowDao.endAbandonedFlows(appLaunchId)
        }

        return timeout
    }

    override fun insertFlow(
        isBackground: Boolean,
        name: String,
        startTimeStampMu: Long,
        startTimeMu: Long,
    ): Boolean? {
        if (!configuration.isAppFlowEnabled) {
            return null
        }

        // apmSessionId is null when there is no current session entry; the core session id may
        // also be null.
        val flow = AppFlowRecord(
            name = name,
            appLaunchId = appLaunchId,
            apmSessionId = sessionHandler.currentSessionEntry()?.apmSessionId,
            firstCoreSessionId = sessionHandler.currentCoreSessionId(),
            startTimeStampMu = startTimeStampMu,
            startTimeMu = startTimeMu,
            isBackground = isBackground
        )

        // An id of -1 is treated as a failed insert; any other id means success.
        return appFlowDao.insertAppFlow(flow) != -1L
    }

    override fun insertFlowAttribute(flowId: String?, k: String?, v: String?): Boolean? {
        if (!configuration.isAppFlowEnabled) {
            return null
        }

        return appFlowDao.insertSessionRecord(
            flowId = flowId,
            key = k,
            value = v,
            appLaunchId = appLaunchId
        ) != -1L
    }

    override fun updateFlowState(appStartDuration: Int, active: Boolean?): Boolean? {
        if (!configuration.isAppFlowEnabled) {
            return null
        }

        // The app start duration is passed as the flows' start time.
        return (appFlowDao.updateActiveFlows(startTimeMu = appStartDuration, isActive = active, appLaunchId = appLaunchId)) > 0
    }

    /**
     * Not gated by the flag, and always returns a list, never null.
     */
    override fun getSessions(sessionId: String): List<AppFlowRecord> {
        return appFlowDao.listByType(sessionId)
    }

    override fun updateFlowAttribute(flowId: String?, k: String?, v: String?): Boolean? {
        if (!configuration.isAppFlowEnabled) {
            return null
        }

        return (appFlowDao.updateSessionRecord(
            flowId = flowId,
            key = k,
            value = v,
            appLaunchId = appLaunchId
        )) > 0
    }

    override fun deleteFlow(flowId: String?, k: String?): Boolean? {
        if (!configuration.isAppFlowEnabled) {
            return null
        }

        return (appFlowDao.removeFlowAttribute(flowId, k, appLaunchId)) > 0
    }
}
