/*
 * Runs background ANR and ANRs-V2 capture by reacting to SDK lifecycle hooks and core events, and
 * does nothing at all below Android 11 (R). Each hook checks the OS version first, then posts its
 * work through runInBackground as ordered pool tasks under the single key "bg-anr-op". The shared
 * `enabled` flag is set by onInit and onFeatureStateChange, and it gates onWake, network start and
 * the enable path. Turning the feature on marks session flags, starts the snapshot captor, creates
 * a baseline trace file, migrates old sessions' ANRs and early ANRs, and registers the threat-type
 * watchers. Turning it off reverses these steps.
 */
package com.instabug.bganr

import android.content.Context
import com.instabug.anr.cache.AnrCacheManager
import com.instabug.anr.di.AnrServiceLocator
import com.instabug.anr.early_anr.EarlyAnrMapper
import com.instabug.anr.model.AnrIncident
import com.instabug.anr.network.AnrNetworkManager
import com.instabug.commons.CommonsEventListener
import com.instabug.commons.CommonsProvider
import com.instabug.commons.di.CommonsLocator
import com.instabug.commons.logging.getOrReportError
import com.instabug.commons.logging.logDebug
import com.instabug.commons.logging.logVerbose
import com.instabug.commons.logging.reportIfFailed
import com.instabug.commons.models.Incident
import com.instabug.commons.snapshot.StateSnapshotCaptor
import com.instabug.commons.utils.CommonsUtils
import com.instabug.library.Instabug
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.sessionV3.di.PreferencesPropertyFactory
import com.instabug.library.sessionV3.sync.SessionBatchingFilter
import com.instabug.library.sessionV3.sync.batchingWithCount
import com.instabug.library.sessionV3.sync.batchingWithoutCount
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.TimeUtils
import com.instabug.library.util.threading.PoolProvider

class BackgroundAnrPlugin : CommonsEventListener {

    /**
     * Starts true, so events handled before onInit's background task finishes see the feature as
     * on. It is overwritten from isAnyFeatureEnabled in onInit and only flipped in
     * onFeatureStateChange.
     */
    var enabled = true

    override fun onInit(context: Context) {

        if (!CommonsUtils.isAtLeastR()) {
            return
        }

        runInBackground {
            // Either the legacy BG ANR status or the ANRs-V2 status is enough to keep the plugin
            // enabled.
            enabled = isAnyFeatureEnabled()
            logVerbose("ANRs-V2 -> Initial state = $enabled")
            if (!enabled) {
                with(BgAnrLocator) {
                    // Takes threat type 3 off the three observers that onStart registered, so a
                    // disabled plugin leaves no watcher behind on them.
                    CommonsLocator.peekThreatInfoChecker().removeWatcher(THREAT_TYPE)
                    CoreServiceLocator.userDraftObserver.removeWatcher(THREAT_TYPE)
                    CoreServiceLocator.capture.removeWatcher(THREAT_TYPE)
                }
            }

            // This warning depends only on BG availability, so it is logged even when ANRs-V2
            // alone keeps the plugin enabled.
            if (!BgAnrLocator.anrStatus.isBgAvailable()) {
                InstabugSDKLogger.w(
                    TAG,
                    "Background ANR wasn't enabled as the feature seems to be disabled for your Instabug company account. Please contact support for more information."
                )
            }

            // Migrates the ANRs of old sessions
            if (BgAnrLocator.anrStatus.isNewFeatureEnabled()) {
                // Migration here follows only the ANRs-V2 status; the legacy isEnabled status
                // alone does not trigger it. migrateOldAnrs is skipped when there is no
                // application context.
                Instabug.getApplicationContext()?.let(::migrateOldAnrs)
            }
        }
    }

    override fun onStart(context: Context) {

        if (!CommonsUtils.isAtLeastR()) {
            InstabugSDKLogger.w(TAG, "Instabug Background ANR is disabled because It's supported starting from Android 11.")
            return
        }

        // Registration happens on the caller's thread, while onInit's possible removal runs later
        // as a background task.
        with(BgAnrLocator) {
            CommonsLocator.peekThreatInfoChecker().addWatcher(THREAT_TYPE)
            CoreServiceLocator.userDraftObserver.addWatcher(THREAT_TYPE)
            CoreServiceLocator.capture.addWatcher(THREAT_TYPE)
        }
    }

    override fun onCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {

        if (!CommonsUtils.isAtLeastR()) {
            return
        }

        // Any core event other than these three is ignored.
        when (sdkCoreEvent) {
            is IBGSdkCoreEvent.FeaturesFetched -> {
                logVerbose("ANRs-V2 -> received features fetched")
                runInBackground {
                    // parse runs before onFeatureStateChange in the same task, so the state
                    // comparison happens after the fetched response is handled.
                    with(BgAnrLocator.parser) {
                        parse(sdkCoreEvent.response)
                        onFeatureStateChange()
                    }
                }
            }

            is IBGSdkCoreEvent.Features -> {
                logVerbose("ANRs-V2 -> received features")
                runInBackground {
                    onFeatureStateChange()
                }
            }

            is IBGSdkCoreEvent.NetworkActivated -> {
                logVerbose("ANRs-V2 -> received network activated")
                runInBackground {
                    // Read inside the task, so the value seen is the one left by earlier ordered
                    // tasks such as onInit's.
                    if (enabled) {
                        with(BgAnrLocator) {
                            AnrNetworkManager.getInstance().start()
                        }
                    }
                }
            }
        }
    }

    override fun onCleanup() {

        if (!CommonsUtils.isAtLeastR()) {
            return
        }

        runInBackground {
            // Stops the captor for this threat type and gives cleansing consent on the same three
            // observers that migrateOldAnrs uses.
            CommonsLocator.snapshotCaptors().stop(THREAT_TYPE, 1)
            CommonsLocator.peekThreatInfoChecker().consentOnCleansing(THREAT_TYPE)
            CoreServiceLocator.userDraftObserver.consentOnCleansing(THREAT_TYPE)
            CoreServiceLocator.capture.consentOnCleansing(THREAT_TYPE)
        }
    }

    override fun onWake() {

        if (!CommonsUtils.isAtLeastR()) {
            return
        }

        logVerbose("ANRs-V2 -> Plugin is waking..")
        runInBackground {
            // Repeats the enable path of onFeatureStateChange except for watcher registration,
            // which onStart already did.
            if (enabled) {
                markSessionIncidents()
                CommonsLocator.snapshotCaptors().start(THREAT_TYPE, StateSnapshotCaptor.Factory.create())
                createBaselineForCurrentSession()
                Instabug.getApplicationContext()?.let(::migrateOldAnrs)
            }
        }

    }

    override fun onSleep() {
    }

    /**
     * Collects old session directories and migrates their ANRs, then gives cleansing consent and
     * sets each migrated session's incident flags. It picks the batching filter, imports early
     * ANRs from process exit info and starts the network manager when enabled. If migration
     * throws, the error is reported and the fallback result has no incidents but still lists every
     * old session. Every such session is then treated as an orphan and gets null incident flags.
     */
    fun migrateOldAnrs(context: Context): MigrationResult {
        val anrMigrator = AnrMigrator(
            sessionProvider = CommonsLocator.peekThreatInfoChecker(),
            sessionProviderForPersistor = CommonsProvider(),
            userDraftObserver = CoreServiceLocator.userDraftObserver,
            anrStatus = BgAnrLocator.anrStatus
        )

        val oldSessionsDirectories = anrMigrator.sessionProvider.getOldSessionsDirectories()
        val migrationResult = getOrReportError(
            false,
            "Failed to migrate Background ANRs",
            runCatching {
                // Filled by migrate; these timestamps later exclude exit-info records that already
                // became incidents, which keeps them from being inserted twice.
                val migratedTimeStamps = ArrayList<Long>()
                val incidents = anrMigrator.migrate(oldSessionsDirectories, context, migratedTimeStamps)
                MigrationResult(incidents, oldSessionsDirectories.map { it.name }, migratedTimeStamps)
            },
            MigrationResult(emptyList(), oldSessionsDirectories.map { it.name }, emptyList())
        ).also {
            logVerbose("ANRs-V2 -> migration result $it")
        }

        with(BgAnrLocator) {
            CommonsLocator.peekThreatInfoChecker().consentOnCleansing(THREAT_TYPE)
            CoreServiceLocator.userDraftObserver.consentOnCleansing(THREAT_TYPE)
            CoreServiceLocator.capture.consentOnCleansing(THREAT_TYPE)
        }

        // Link every migrated ANR to its session with its own type
        migrationResult.incidents.forEach { anrIncident ->
            with(BgAnrLocator) {
                CommonsLocator.peekSessionProvider().toggleIncidentFlag(
                    anrIncident.processName,
                    anrIncident.incidentId,
                    anrIncident.type
                )
            }
        }

        // Sessions that got no migrated ANR are linked to no incident
        migrationResult.migratedSessions
            .filterNot { migratedSessionId ->
                migrationResult.incidents.any { it.processName == migratedSessionId }
            }
            .forEach { orphanSessionId ->
                with(BgAnrLocator) {
                    CommonsLocator.peekSessionProvider().toggleIncidentFlag(orphanSessionId, null, Incident.Type.BG_ANR)
                    CommonsLocator.peekSessionProvider().toggleIncidentFlag(orphanSessionId, null, Incident.Type.ANR)
                }
            }

        // batchingWithCount is chosen when at least one ANR was migrated; otherwise
        // batchingWithoutCount is used. For example, zero incidents gives batchingWithoutCount.
        fun getBatchingFilter(incidents: List<AnrIncident>): SessionBatchingFilter =
            if (incidents.isNotEmpty()) batchingWithCount else batchingWithoutCount

        PreferencesPropertyFactory.bgAnrSessionsBatchingFilter.set(getBatchingFilter(migrationResult.incidents))

        // Start Early ANR Migrator
        val earlyAnrMapper = EarlyAnrMapper(AnrServiceLocator.configurationsProvider, CommonsProvider())
        val anrConfigurations = earlyAnrMapper.configurations
        val migratedAnrsTimestamps = migrationResult.migratedTimeStamps
        runCatching {
            // The chain stops with null when early ANR is disabled or the app is not ready, and in
            // that case nothing is inserted.
            earlyAnrMapper.exitInfoExtractor
                .takeIf { anrConfigurations.isEarlyAnrEnabled() }
                ?.takeIf { InstabugCore.isAppReady(context) }
                ?.let { extractor ->
                    logDebug("ANRs-V2 -> getting exit info")
                    earlyAnrMapper.getExitInfo(extractor, context)
                }
                ?.let { exitInfoList ->
                    logDebug("ANRs-V2 -> filtering exit info list $exitInfoList")
                    // Records whose timestamp is in migratedAnrsTimestamps are dropped, and
                    // records that mapToAnr cannot map are skipped.
                    exitInfoList
                        // ANR exits (reason 6) of a foreground process (importance 100)
                        .filter { it.reason == 6 && it.importance == 100 }
                        .filterNot { migratedAnrsTimestamps.contains(it.timestamp) }
                        .mapNotNull { EarlyAnrMapper.mapToAnr(it, context) }
                        .forEach { AnrCacheManager.insert(it) }
                }
            // The time is recorded even when the chain above stopped early, but not when it threw
            // first.
            anrConfigurations.setLastEarlyAnrMigrationTime(TimeUtils.currentTimeMillis())
        }.also {
            // The failure is reported and not rethrown, so the network start and the return below
            // still happen.
            reportIfFailed(true, "ANRs-V2 -> something went wrong while capturing early anr", it)
        }

        if (enabled) {
            with(BgAnrLocator) {
                AnrNetworkManager.getInstance().start()
            }
        }

        return migrationResult
    }

    /**
     * Does nothing when there is no current session directory. A failure to create the trace file
     * is reported and not thrown.
     */
    fun createBaselineForCurrentSession() {
        val currentSessionDir = CommonsLocator.peekThreatInfoChecker().getCurrentSessionDirectory()
        logVerbose("ANRs-V2 -> Current session id: ${currentSessionDir?.name}")
        currentSessionDir?.let {
            reportIfFailed(
                false,
                "ANRs-V2 -> Couldn't create baseline file for current session.",
                runCatching {
                    logVerbose("ANRs-V2 -> Creating baseline file for session ${it.name}")
                    BgAnrDirectory.BgAnrFiles.createTraceFile(it)
                }
            )
        }
    }

    /**
     * Every caller in this class goes through this single task key, so the work keeps the order in
     * which it was posted.
     */
    fun runInBackground(function: () -> Unit) {
        PoolProvider.postOrderedTask(
            Runnable { function() },
            "bg-anr-op"
        )
    }

    /**
     * Returns early when the computed state already matches `enabled`, so repeated feature events
     * with no change cause no work.
     */
    fun onFeatureStateChange() {

        if (isAnyFeatureEnabled() == enabled) {
            return
        }

        if (isAnyFeatureEnabled()) {
            enabled = true
            logVerbose("ANRs-V2 -> enabled")
            markSessionIncidents()
            CommonsLocator.snapshotCaptors().start(THREAT_TYPE, StateSnapshotCaptor.Factory.create())
            createBaselineForCurrentSession()
            // Migration runs before the watchers are added back for this threat type.
            Instabug.getApplicationContext()?.let(::migrateOldAnrs)
            CommonsLocator.peekThreatInfoChecker().addWatcher(THREAT_TYPE)
            CoreServiceLocator.userDraftObserver.addWatcher(THREAT_TYPE)
            CoreServiceLocator.capture.addWatcher(THREAT_TYPE)
        } else {
            enabled = false
            logVerbose("ANRs-V2 -> disabled")
            // Clears both the BG ANR and ANR flags of the running session, if there is one, by
            // passing a null incident.
            val session = InstabugCore.getRunningSession()
            session?.let {
                with(BgAnrLocator) {
                    CommonsLocator.peekSessionProvider().toggleIncidentFlag(it.id, null, Incident.Type.BG_ANR)
                }
            }
            session?.let {
                with(BgAnrLocator) {
                    CommonsLocator.peekSessionProvider().toggleIncidentFlag(it.id, null, Incident.Type.ANR)
                }
            }
            CommonsLocator.snapshotCaptors().stop(THREAT_TYPE, 1)
            // Deletes the BG ANR file directory after the captor has stopped and before the
            // watchers are removed.
            BgAnrLocator.directory.deleteFileDir()
            CommonsLocator.peekThreatInfoChecker().removeWatcher(THREAT_TYPE)
            CoreServiceLocator.userDraftObserver.removeWatcher(THREAT_TYPE)
            CoreServiceLocator.capture.removeWatcher(THREAT_TYPE)

            if (!BgAnrLocator.anrStatus.isBgAvailable()) {
                InstabugSDKLogger.w(
                    TAG,
                    "Background ANR wasn't enabled as the feature seems to be disabled for your Instabug company account. Please contact support for more information."
                )
            }
        }
    }

    companion object {

        /**
         * Used as the key for every watcher, captor and cleansing call in this class.
         */
        private const val THREAT_TYPE = 3
        private const val TAG = "IBG-CR"

        fun isAnyFeatureEnabled(): Boolean =
            BgAnrLocator.anrStatus.isEnabled || BgAnrLocator.anrStatus.isNewFeatureEnabled()

        /**
         * Has no effect without a running session. When both statuses are on, the session gets
         * both flags.
         */
        fun markSessionIncidents() {
            val session = InstabugCore.getRunningSession()
            // If the BG ANR is enabled, then we need to mark the current session with BG ANR flag
            session?.takeIf { BgAnrLocator.anrStatus.isEnabled }?.let {
                CommonsLocator.peekSessionProvider().markIncidentFlag(it.id, Incident.Type.BG_ANR)
            }
            // If ANRs V2 are enabled, then we need to mark the current session with ANR flag
            session?.takeIf { BgAnrLocator.anrStatus.isNewFeatureEnabled() }?.let {
                CommonsLocator.peekSessionProvider().markIncidentFlag(it.id, Incident.Type.ANR)
            }
        }
    }
}
