/*
 * Runs one SDK housekeeping job picked by a numeric id, so the same Runnable type can be queued
 * for every job. run maps ids 0–24 to work such as cookie flushing, stale crash and ANR state-file
 * cleanup, crash data deletion, UUID migration, session duration and sync updates, and
 * announcement resets; ids 1, 10 and 17 do nothing. Id 18 reuses the class by submitting a
 * MaintenanceTask(19) to another Executor. The crash helpers serialize their file work on the lock
 * of the com.instabug.crash.utils.a_2 class.
 */
package app.callbacks

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.instabug.apm.APMPlugin
import com.instabug.featuresrequest.FeaturesRequestPlugin
import com.instabug.library.Instabug
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventBus
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.core.plugin.Plugin
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.storage.cache.AttachmentsDbHelper
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper
import com.instabug.library.internal.storage.executor.DeleteOperationExecutor
import com.instabug.library.internal.storage.operation.DeleteUriDiskOperation
import com.instabug.library.internal.video.InternalAutoScreenRecorderHelper
import com.instabug.library.model.Attachment
import com.instabug.library.model.State
import com.instabug.library.model.v3Session.IBGInMemorySession
import com.instabug.library.sessionV3.cache.SessionCacheManager
import com.instabug.library.settings.SettingsManager
import com.instabug.library.user.e
import com.instabug.library.util.DiskUtils
import com.instabug.library.util.FileUtils
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.TimeUtils
import com.instabug.survey.SurveyPlugin
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.io.File
import java.util.concurrent.Executor
import org.json.JSONException

/**
 * taskId is fixed per instance and is its only state, so the same id always selects the same
 * branch.
 */
class MaintenanceTask(val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> flushCookies()
            // Ids 1, 10 and 17 are accepted but do no work.
            1 -> Unit
            2 -> AlarmManagerSchedulerBroadcastReceiver.a()
            3 -> anrCleanup()
            4 -> APMPlugin.a()
            5 -> bugPrefetch()
            6 -> chatPrefetch()
            7 -> crashesDbCleanup()
            8 -> crashesUpload()
            9 -> crashesDataCleanup()
            10 -> Unit
            11 -> com.instabug.fatalhangs.di.a_2.a().c(Instabug.e())

            12 -> FeaturesRequestPlugin.a()
            13 -> com.instabug.library.experiments.di.a_2.b().a()
            14 -> InstabugCore.F(true)
            15 -> InternalAutoScreenRecorderHelper.a().c()
            16 -> IBGCoreEventBus.b.a(IBGSdkCoreEvent.NetworkActivated.b)
            17 -> Unit
            // Instead of updating the duration here, this submits MaintenanceTask(19) to the
            // Executor from i_2.value, so updateCurrentSessionDuration runs on that executor.
            18 -> (com.instabug.library.sessionV3.manager.a_2.i_2.value as Executor)
                .execute(MaintenanceTask(19))

            19 -> updateCurrentSessionDuration()
            20 -> updateSessionsOnDisk()
            21 -> migrateUuid()
            22 -> scanCachedFiles()
            23 -> SurveyPlugin.d()
            24 -> resetAnnouncements()
            else -> {
                // Any id outside 0–24, negatives included, lands here; the network call runs only
                // when the announcements cache returns a non-empty collection.
                if (com.instabug.survey.announcements.cache.b.c().isNotEmpty()) {
                    com.instabug.survey.announcements.network.c.d().c()
                }
            }
        }
    }

    /**
     * The new UUID is the value stored under "ib_md5_uuid". With plugin activity, a migration
     * request needs both it and the old UUID from SettingsManager.s(); without activity, only
     * e.a() runs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun migrateUuid() {
        InstabugSDKLogger.a("IBG-Core", "migrate UUID")
        SettingsManager.h()
        var newUuid: String? = null
        if (com.instabug.library.settings.d.d() != null) {
            val sharedPref = com.instabug.library.settings.d.d().a
            if (sharedPref != null) {
                newUuid = sharedPref.getString("ib_md5_uuid", null)
            }
        }

        // Latest activity time reported by any plugin; 0 means no activity
        var lastActivityTime = 0L
        // Plugins are read under the lock on c.a, and only when c.c("getLastActivityTime()") is
        // true. Example: reports of 0, 1500 and 900 give 1500, so the user counts as active;
        // values at or below 0 leave it at 0.
        synchronized(com.instabug.library.core.plugin.c.a) {
            if (com.instabug.library.core.plugin.c.c("getLastActivityTime()")) {
                for (plugin in com.instabug.library.core.plugin.c.b_3 as ArrayList<Plugin>) {
                    val pluginActivityTime = plugin.lastActivityTime
                    if (pluginActivityTime > lastActivityTime) {
                        lastActivityTime = pluginActivityTime
                    }
                }
            }
        }
        val isUserHasActivity = lastActivityTime != 0L

        InstabugSDKLogger.g("IBG-Core", "isUserHasActivity: $isUserHasActivity")
        if (isUserHasActivity) {
            SettingsManager.h()
            // H(true) runs before the null checks, so it takes effect even when a missing UUID
            // ends the method.
            SettingsManager.H(true)
            try {
                SettingsManager.h()
                val oldUuid = SettingsManager.s()
                if (oldUuid == null) {
                    InstabugSDKLogger.g("IBG-Core", "old uuid is null")
                    return
                }

                if (newUuid == null) {
                    InstabugSDKLogger.g("IBG-Core", "New UUID is null")
                    return
                }

                e.b(oldUuid, newUuid)
                // The service singleton is created lazily under its class lock, so two concurrent
                // runs cannot both create it; the payload comes from e.a(oldUuid, newUuid). Only
                // JSONException is caught, and anything else leaves run.
                val migrationService = synchronized(com.instabug.library.networkv2.service.c::class.java) {
                    if (com.instabug.library.networkv2.service.c.b == null) {
                        com.instabug.library.networkv2.service.c.b = com.instabug.library.networkv2.service.c()
                    }
                    com.instabug.library.networkv2.service.c.b
                }
                migrationService.a(oldUuid, newUuid, e.a(oldUuid, newUuid))
            } catch (e: JSONException) {
                InstabugSDKLogger.c(
                    "IBG-Core",
                    "Something went wrong while do UUID migration request",
                    e
                )
            }
        } else {
            e.a()
            if (newUuid == null) {
                InstabugSDKLogger.g("IBG-Core", "New UUID is null")
            }
        }
    }

    /**
     * Persists WebView cookies held in memory to storage; any exception is swallowed and only its
     * message is logged.
     */
    private fun flushCookies() {
        try {
            CookieManager.getInstance().flush()
        } catch (e: Exception) {
            AsdkLog.v(e.message)
        }
    }

    /**
     * A null context only logs. Otherwise d.e runs before d.g, and an exception from d.e skips d.g
     * and is logged.
     */
    private fun crashesUpload() {
        if (Instabug.e() != null) {
            try {
                com.instabug.crash.network.d.e(Instabug.e())
                com.instabug.crash.network.d.g(Instabug.e())
            } catch (e: Exception) {
                InstabugSDKLogger.c(
                    "IBG-CR",
                    "Error " + e.message + "occurred while uploading crashes",
                    e
                )
            }
        } else {
            InstabugSDKLogger.a(
                "IBG-CR",
                "Context was null while uploading Crashes"
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun anrCleanup() {
        synchronized(com.instabug.crash.utils.a_2::class.java) {
            val stateFiles = FileUtils.j("files:anr_state:")
            if (stateFiles.isNotEmpty()) {
                InstabugSDKLogger.g(
                    "IBG-CR",
                    "Found " + stateFiles.size + " stale ANR state files on disk, cleaning ..."
                )
                val anrStates = com.instabug.anr.cache.a_2.a()
                // The key is the file name after "anr_state" and one separator: for "anr_state_42"
                // the substring starts at 0 + 9 + 1 = 10, giving "42", and the file survives if
                // any state string contains "42". The try is per file, so one failure does not
                // stop the others; a failed delete is only logged, and the file is seen again on
                // the next run.
                for (file in stateFiles as ArrayList<File>) {
                    try {
                        // A state file is stale when no stored ANR refers to it
                        val isReferenced = anrStates.any { state ->
                            state != null && (state as String).contains(
                                file.name.substring(file.name.indexOf("anr_state") + "anr_state".length + 1)
                            )
                        }
                        if (!isReferenced) {
                            if (file.delete()) {
                                InstabugSDKLogger.g("IBG-CR", "file " + file.name + " is deleted")
                            } else {
                                InstabugSDKLogger.g("IBG-CR", "file " + file.name + " is not deleted")
                            }
                        }
                    } catch (e: Exception) {
                        InstabugSDKLogger.b(
                            "IBG-CR",
                            "Error: " + e.message + " while cleaning stale ANR state files"
                        )
                        com.instabug.library.diagnostics.nonfatals.c.c(0, "can't clean Stale ANR State Files", e)
                    }
                }
            }
        }
        val db: SQLiteDatabaseWrapper = DatabaseManager.a().c()
        val missingAnrsCount = db.m("anrs_table").toInt()
        if (missingAnrsCount > 0) {
            com.instabug.anr.network.b.d().c()
        }
    }

    private fun bugPrefetch() {
        com.instabug.bug.network.b.d()
    }

    private fun chatPrefetch() {
        val pendingChats = com.instabug.chat.cache.b.f()
        val pendingMessages = com.instabug.chat.cache.b.g()
        if (pendingChats.isNotEmpty() || pendingMessages.isNotEmpty()) {
            com.instabug.chat.network.a_2.f().c()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun crashesDbCleanup() {
        synchronized(com.instabug.crash.utils.a_2::class.java) {
            val stateFiles = FileUtils.j("files:crash_state:")
            if (stateFiles.isNotEmpty()) {
                InstabugSDKLogger.g(
                    "IBG-CR",
                    "Found " + stateFiles.size + " stale crash state files on disk, cleaning ..."
                )
                val crashStates = com.instabug.crash.cache.b.k()
                for (file in stateFiles as ArrayList<File>) {
                    try {
                        // A state file is stale when no stored crash refers to it
                        val isReferenced = crashStates.any { state ->
                            (state as String).contains(
                                file.name.substring(file.name.indexOf("crash_state") + "crash_state".length + 1)
                            )
                        }
                        if (!isReferenced) {
                            if (file.delete()) {
                                InstabugSDKLogger.g("IBG-CR", "file " + file.name + " is deleted")
                            } else {
                                InstabugSDKLogger.g("IBG-CR", "file " + file.name + " is not deleted")
                            }
                        }
                    } catch (e: Exception) {
                        InstabugSDKLogger.b(
                            "IBG-CR",
                            "Error: " + e.message + " while cleaning stale ANR state files"
                        )
                        com.instabug.library.diagnostics.nonfatals.c.c(0, "can't clean Stale Crashes State Files", e)
                    }
                }
            }
        }

        val count = com.instabug.crash.cache.b.i()
        if (count > 0) {
            synchronized(com.instabug.crash.cache.b::class.java) {
                InstabugSDKLogger.a("IBG-CR", "Inserting crash to DB")
                val db: SQLiteDatabaseWrapper = DatabaseManager.a().c()
                try {
                    // h is called with true and then false, each with 100, on one database handle
                    // under the com.instabug.crash.cache.b class lock; catching Throwable lets the
                    // network call below still run.
                    com.instabug.crash.cache.b.h(true, 100, db)
                    com.instabug.crash.cache.b.h(false, 100, db)
                } catch (e: Throwable) {
                    InstabugSDKLogger.b("IBG-CR", "Error " + e.message + " while trimming incidents.")
                }
            }
            val networkManager = com.instabug.crash.network.d.f()
            networkManager.c()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun crashesDataCleanup() {
        if (Instabug.e() == null) return
        val crashes = com.instabug.crash.cache.b.l()
        var crash: com.instabug.crash.models.a_2?
        while (crashes.size > 0) {
            // The list is consumed from its head: both the skip path and the normal path end by
            // removing index 0, so ids [a, b, c] take three iterations.
            val currentCrashId = crashes[0] as String
            crash = com.instabug.crash.cache.b.b(Instabug.e(), currentCrashId)
            if (crash == null) {
                InstabugSDKLogger.b(
                    "IBG-CR",
                    "Something went wrong while retrieving crash " + currentCrashId + " while deleting all crashes"
                )
                crashes.removeAt(0)
                continue
            }
            val state: State? = crash.f
            // Deletion needs a state with a non-null uri and a context that is still present once
            // the lock is held; Exception and OutOfMemoryError are reported, not rethrown, so
            // attachment cleanup still follows.
            if (state != null && state.uri != null) {
                val uri: Uri = crash.f.uri
                synchronized(com.instabug.crash.utils.a_2::class.java) {
                    if (Instabug.e() != null) {
                        try {
                            DeleteOperationExecutor(DeleteUriDiskOperation(uri)).a()
                        } catch (e: Exception) {
                            com.instabug.library.diagnostics.nonfatals.c.c(0, "crash state file couldn't be removed", e)
                        } catch (e: OutOfMemoryError) {
                            com.instabug.library.diagnostics.nonfatals.c.c(0, "crash state file couldn't be removed", e)
                        }
                    }
                }
            }
            synchronized(com.instabug.crash.utils.a_2::class.java) {
                // Only attachments with both a local path and a name are handled. The file is
                // deleted (the result is ignored), then its record is removed by id unless the id
                // is -1, else by name plus crash id; with neither, the record stays and an error
                // is logged.
                for (attachment in crash.e.b as ArrayList<Attachment>) {
                    if (attachment.localPath != null && attachment.name != null) {
                        File(attachment.localPath).delete()
                        val attachmentCrashId = crash.b
                        if (attachment.id != -1L) {
                            AttachmentsDbHelper.a(attachment.id)
                        } else if (attachmentCrashId != null) {
                            AttachmentsDbHelper.b(attachment.name, attachmentCrashId)
                        } else {
                            InstabugSDKLogger.b(
                                "CrashCleanupUtils",
                                "Couldn't delete attachments: crash.getId() is null"
                            )
                        }
                    }
                }
            }
            // The crash entry is removed last, and only when the crash has an id.
            val crashId = crash.b
            if (crashId != null) {
                com.instabug.crash.cache.b.f(crashId)
            }
            crashes.removeAt(0)
        }
    }

    /**
     * Stores the in-memory session's elapsed microseconds in the "ibg_session_duration"
     * preferences under session.b; any throwable inside runCatching goes to
     * SdkErrorLogger.logError instead of escaping run.
     */
    private fun updateCurrentSessionDuration() {
        runCatching {
            val session: IBGInMemorySession? = com.instabug.library.sessionV3.manager.a_2.b_3
            // runCatching is inline, so this return leaves the method: no session means no write
            // and no log.
            if (session == null) return
            // session.a.a() picks the start time: b when true, c when false.
            val startMicro = session.a.a().let { b ->
                if (b) session.a.b else session.a.c
            }
            val endMicro = TimeUtils.currentTimeStampMicroSeconds()

            // Example: a start of 1,000,000 and a now of 4,500,000 store 3,500,000; a negative
            // difference returns without writing.
            val durationMicro = (endMicro - startMicro).takeIf { it >= 0 } ?: return

            // A null context skips the write; apply persists asynchronously.
            Instabug.e()
                ?.getSharedPreferences("ibg_session_duration", Context.MODE_PRIVATE)
                ?.edit()
                ?.putLong(session.b, durationMicro)
                ?.apply()
        }.onFailure { error ->
            SdkErrorLogger.logError(
                "Something went wrong while updating session duration",
                error,
                0,
                error,
                "IBG-Core",
                error
            )
        }
    }

    /**
     * Passes the ids of the sessions that the SessionCacheManager returns for SYNCED to j.a, then
     * calls f.e(). A failure in the first step skips f.e(), and any failure is logged, not thrown.
     */
    private fun updateSessionsOnDisk() {
        runCatching {
            (com.instabug.library.sessionV3.sync.j.a_5.value as SessionCacheManager)
                .d(com.instabug.library.model.v3Session.m.SYNCED)
                .map { (id, _) -> id }
                .also { ids -> com.instabug.library.sessionV3.sync.j.a(ids) }
            com.instabug.library.sessionV3.sync.f.e()
        }.onFailure { error ->
            SdkErrorLogger.logError(
                "Something Went Wrong while syncing Sessions",
                error,
                0,
                error,
                "IBG-Core",
                error
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun scanCachedFiles() {
        val directory = CoreServiceLocator.j().c()
        if (directory != null) {
            for (file in DiskUtils.b(directory) as ArrayList<File>) {
                if (!FileUtils.k(file.path)) {
                    file.path
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun resetAnnouncements() {
        val announcements = com.instabug.survey.announcements.cache.c.f()
                as ArrayList<com.instabug.survey.announcements.models.a_2>
        for (announcement in announcements) {
            announcement.a(0)
            com.instabug.survey.announcements.cache.c.i(announcement)
        }
    }
}
