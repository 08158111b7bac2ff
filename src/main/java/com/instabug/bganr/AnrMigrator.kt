/*
 * Turns cached session directories into ANR incidents. Sessions are ordered newest first by the
 * start time held in each one's -sst file name. Each session is checked against exit reasons
 * recorded before the next newer session began. A matching ANR reason has its stream copied over
 * the session's latest trace file, which is renamed as validated. createIncident then reads that
 * file with the session's saved state and stores the incident in AnrCache. Renaming a trace to
 * trace-mig.txt marks a session as done, on both success and failure paths.
 */
package com.instabug.bganr

import android.content.Context
import com.instabug.anr.cache.AnrCache
import com.instabug.anr.model.AnrIncident
import com.instabug.commons.CommonsProvider
import com.instabug.commons.caching.SessionCacheDirectory
import com.instabug.commons.logging.logDebug
import com.instabug.commons.logging.logError
import com.instabug.commons.logging.logResult
import com.instabug.commons.models.IncidentMetadata
import com.instabug.commons.snapshot.StateSnapshotCaptor
import com.instabug.commons.snapshot.rename
import com.instabug.commons.utils.checkState
import com.instabug.commons.utils.setStateFlag
import com.instabug.commons.utils.stateFileFor
import com.instabug.library.SpansCacheDirectory
import com.instabug.library.WatchableSpansCacheDirectory
import com.instabug.library.model.State
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.ObjectInputStream
import kotlin.jvm.internal.Ref

/**
 * An entry point for ANRs-V2 data processing pipeline.
 *
 * Each invoke iterates through the [SessionCacheDirectory], validates every session that has a start time
 * against the recorded exit info, creates an [AnrIncident] for each validated session and marks the
 * trace files to indicate that the session has been processed.
 * Sessions without a start time are marked as migrated without being processed.
 */
internal class AnrMigrator(
    private val crashesCacheDir: SessionCacheDirectory,
    private val commonsProvider: CommonsProvider,
    reproScreenshotsDir: WatchableSpansCacheDirectory,
    private val configurationsProvider: ConfigurationsProvider
) : Migrator {

    /**
     * Holds the constructor argument under the wider SpansCacheDirectory type; it is passed to
     * stateFileFor when an incident's state file is resolved.
     */
    private val reproScreenshotsDir: SpansCacheDirectory = reproScreenshotsDir

    override fun invoke(ctx: Context): Pair<List<AnrIncident>, List<Long>> {
        // Kept in a mutable box because the lambdas below update it. sortedByDescending gathers
        // every session before any validation starts, and later steps run one session at a time.
        // So each session sees the start time of the next newer one. Example: with start times
        // 300, 200 and 100, session 300 considers reasons before the current time, 200 those
        // before 300, and 100 those before 200.
        val maxTimestamp = Ref.LongRef().apply { element = System.currentTimeMillis() }
        // Filled before the Validated filter, so it is not limited to sessions that end up
        // producing an incident.
        val incidentTimes = mutableListOf<Long>()

        // Every session is mapped and passed to markAsMigratedIfNoStartTime before the filter
        // drops the timeless ones.
        val incidents = crashesCacheDir.sessions
            .asSequence()
            .map(::toDirAndStartTime)
            .onEach(::markAsMigratedIfNoStartTime)
            .filterNot { (_, startTime) -> startTime == null } // only sessions with a start time
            .onEach { (sessionDir, _) -> logDebug("ANRs-V2 -> Processing session ${sessionDir.name}") }
            .sortedByDescending { (_, startTime) -> startTime }
            .map { dirAndStartTime -> validateSession(ctx, dirAndStartTime, maxTimestamp.element) }
            // older sessions only consider exit info recorded before this session started
            .onEach { result -> maxTimestamp.element = result.startTime() }
            .onEach { it.incidentTime()?.let { time -> incidentTimes.add(time) } }
            .filterIsInstance<masterDataState.Validated>()
            .mapNotNull { result -> createIncident(ctx, result) }
            .toList()

        return Pair(incidents, incidentTimes)
    }

    /**
     * Any exception, or a missing or unparsable -sst file, yields a null start time, which sends
     * the session down the timeless path.
     */
    private fun toDirAndStartTime(sessionDirectory: File): Pair<File, Long?> = logResult(
        false,
        "ANRs-V2 -> Couldn't extract session start time",
        runCatching {
            // A file named "12345-sst" gives 12345. listFiles returns null when the directory
            // cannot be listed.
            val startTime = sessionDirectory.listFiles(SSTFileFilter())
                ?.firstOrNull()
                ?.name
                ?.removeSuffix("-sst")
                ?.toLongOrNull()

            Pair(sessionDirectory, startTime)
        },
        Pair(sessionDirectory, null)
    )

    private fun markAsMigratedIfNoStartTime(dirAndStartTime: Pair<File, Long?>) {
        val result = runCatching {
            val (sessionDir, startTime) = dirAndStartTime

            // This return leaves the whole function, not just the runCatching block, so sessions
            // with a start time skip the error log.
            if (startTime != null) return

            BgAnrDirectory.BgAnrFiles.findLatestTraceFile(sessionDir)
                ?.rename("trace-mig.txt")

            logDebug("ANRs-V2 -> Session ${sessionDir.name} marked as migrated (no start time available)")
        }
        logError(false, "ANRs-V2 -> Couldn't mark timeless session as migrated", result)
    }

    /**
     * Responsible for resolving incidents against available logs and generating a result state
     * to be used in the incidents creation stage.
     *
     * Expects only sessions with a start time.
     */
    private fun validateSession(
        ctx: Context,
        dirAndStartTime: Pair<File, Long?>,
        maxTimestamp: Long
    ): masterDataState {
        val (sessionDirectory, startTime) = dirAndStartTime

        // With no trace file, or a failed search, the session is returned as unvalidated without
        // touching any files.
        val baselineFile = logResult(
            false,
            "ANRs-V2 -> Error while searching for baseline file",
            runCatching { BgAnrDirectory.BgAnrFiles.findLatestTraceFile(sessionDirectory) },
            null
        ) ?: return masterDataState.Unvalidated(null, requireNotNull(startTime))

        var incidentTimestamp: Long? = null
        val validation = runCatching {
            val reasons = commonsProvider
                .reasonableInfo(ctx, requireNotNull(startTime))
                .reasons
            logDebug("ANRs-V2 -> Reasonable Info for session ${sessionDirectory.name} $reasons")

            // Takes the last reason in list order whose timestamp is strictly below maxTimestamp.
            // That reason only counts if it is an ANR and its stream was copied over the baseline
            // file.
            val incident = reasons
                .findLast { reason -> reason.timestamp < maxTimestamp }
                .also { reason ->
                    logDebug("ANRs-V2 -> Prominent info for session ${sessionDirectory.name} $reason")
                }
                ?.takeIf { it.type == 6 } // ApplicationExitInfo.REASON_ANR
                ?.takeIf { reason ->
                    val copyTrace: (InputStream) -> Unit = { traceInput ->
                        FileOutputStream(baselineFile).use { output -> traceInput.copyTo(output) }
                    }
                    // use returns a non-null Unit once the copy completes. A null stream rejects
                    // the reason, and a failed copy throws into runCatching.
                    reason.stream()?.use(copyTrace) != null
                }

            if (incident == null) {
                logDebug("ANRs-V2 -> No incidents detected for session ${sessionDirectory.name}")
                baselineFile.rename("trace-mig.txt")
                masterDataState.Unvalidated(null, startTime)
            } else {
                // Set before the renames, so if one of them throws, the fallback on the last line
                // still carries this timestamp.
                incidentTimestamp = incident.timestamp
                logDebug("ANRs-V2 -> An incident detected for session ${sessionDirectory.name}")
                baselineFile.rename("trace-vld.txt")
                masterDataState.Validated(
                    dirAndStartTime.first,
                    requireNotNull(dirAndStartTime.second),
                    incident.importance != 100, // not RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    incidentTimestamp
                )
            }
        }

        logError(false, "ANRs-V2 -> Couldn't validate session", validation)
        // Any failure in the block, including a rename, leaves the trace renamed as migrated.
        if (validation.exceptionOrNull() != null) {
            // makes sure a failing session is not retried
            baselineFile.rename("trace-mig.txt")
        }
        // On failure this returns Unvalidated with whatever timestamp was recorded before the
        // exception.
        return validation.getOrDefault(masterDataState.Unvalidated(incidentTimestamp, requireNotNull(startTime)))
    }

    /**
     * Responsible for decoding validated sessions to [AnrIncident]s
     */
    private fun createIncident(ctx: Context, result: masterDataState.Validated): AnrIncident? {
        // Takes the session directory and the background flag from the result; the start time is
        // ignored.
        val (sessionDir, _, isBackground) = result

        val traceFile = logResult(
            false,
            "ANRs-V2 -> Error while searching for validated trace file",
            runCatching {
                // Looks for the first TraceFileFilter match in the session, then the first
                // BaselineFileFilter match within that match. A null at either step returns null.
                sessionDir.listFiles(TraceFileFilter())
                    ?.firstOrNull()
                    ?.listFiles(BaselineFileFilter())
                    ?.firstOrNull()
            },
            null
        ) ?: return null

        // Background incidents depend on isEnabled, foreground ones on isEnabledForSession. When
        // disabled, null is returned and the trace is not renamed.
        val enabled = (isBackground && configurationsProvider.isEnabled()) ||
            (!isBackground && configurationsProvider.isEnabledForSession())
        if (!enabled) return null

        val creation = runCatching {
            val state = readState(sessionDir)
            state.checkState()
            state.setStateFlag(16)
            val stateFile = state?.stateFileFor(reproScreenshotsDir, 16)

            AnrIncident.AnrIncidentFactory.fromFileStream(
                ctx,
                traceFile.inputStream(),
                state,
                IncidentMetadata.Factory.current(),
                sessionDir.name,
                stateFile,
                isBackground
            ).apply {
                attemptCount = 1
                // Renamed before storing, so the trace is already marked as migrated if
                // AnrCache.addIncident throws and null is returned.
                traceFile.rename("trace-mig.txt")
                formatVersion = "v2"
                AnrCache.addIncident(this)
                logDebug("ANRs-V2 -> Session ${sessionDir.name} migrated")
            }
        }
        // Also renames the trace when reading the state or building the incident fails.
        if (creation.exceptionOrNull() != null) {
            traceFile.rename("trace-mig.txt")
        }
        return logResult(false, "ANRs-V2 -> Error while creating Anr incident.", creation, null)
    }

    private companion object {
        /**
         * Reads the serialized state of a session, falling back to the backup state file
         * when the main one does not exist.
         */
        fun readState(sessionDir: File): State? {
            // Uses the main state file, then the backup; if neither exists, the incident is built
            // without state.
            val stateFile = StateSnapshotCaptor.getStateFile(sessionDir).takeIf { it.exists() }
                ?: StateSnapshotCaptor.getBackupStateFile(sessionDir).takeIf { it.exists() }
                ?: return null

            return logResult(
                false,
                "Error while reading serialized file.",
                runCatching {
                    // An object that is not a State becomes null. A read or deserialization
                    // exception is logged and also yields null.
                    ObjectInputStream(FileInputStream(stateFile)).use { it.readObject() as? State }
                },
                null
            )
        }
    }
}
