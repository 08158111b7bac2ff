/*
 * Turns stored ANR trace reasons into AnrIncident objects and chooses which stored ANRs still need
 * migrating. mapToAnr reads the trace bytes and parses them as a thread dump under a fixed ANR
 * message. It wraps the result with the device state and fresh metadata, then writes the state
 * file and attachments and sets its v2 markers. getAnrsToMigrate picks between the store's full
 * list and the entries since the last migration time kept in configurations.
 */
package com.instabug.anr.early_anr

import android.content.Context
import com.instabug.bganr.ThreadDumpParser
import com.instabug.commons.AnrStore
import com.instabug.commons.IncidentReason
import com.instabug.commons.logging.log
import com.instabug.commons.models.IncidentMetadata
import com.instabug.commons.utils.prepareState
import com.instabug.anr.configuration.AnrConfigurations
import com.instabug.anr.model.AnrIncident
import com.instabug.anr.model.AnrIncident.AnrIncidentFactory
import com.instabug.crash.CrashPrefs
import com.instabug.library.model.State

internal class EarlyAnrMapper(private val configurationsProvider: AnrConfigurations, private val anrStore: AnrStore) : EarlyAnrMarker{
    companion object {
        /**
         * The same text is passed to the thread dump parser and stored as the incident's message.
         */
        const val ANR_MESSAGE = "ANRError: Application Not Responding for at least 5000 ms."
        fun mapToAnr(reason: IncidentReason, context: Context): AnrIncident? {
            // When the trace supplier yields null, no incident is built and null is returned.
            val byteArray = reason.traceStream.invoke()
            return byteArray?.run {
                log("ANRs-V2 -> found Anr $reason and added for sync ")

                State.getNonChangingState(context).apply { prepareState(this) }
                        .run {
                            IncidentMetadata.Factory.create()
                                    .let { metadata ->
                                        ThreadDumpParser.parse(byteArray, ANR_MESSAGE).let {
                                            // The incident's first field is the current time in
                                            // milliseconds as a string, and the two parts of the
                                            // parsed dump fill the next two.
                                            AnrIncident(
                                                    System.currentTimeMillis().toString(),
                                                    it.first.toString(),
                                                    it.second.toString(),
                                                    ANR_MESSAGE,
                                                    this,
                                                    metadata
                                            )
                                        }.apply {
                                            // The state file is written only when the incident
                                            // holds a state.
                                            state?.let {
                                                AnrIncidentFactory.writeStateFile(context,
                                                        it, getFile(context))
                                            }
                                            AnrIncidentFactory.addAttachments(context, this)
                                            formatVersion = "v2"
                                            isUploaded = true
                                            attemptCount = 1
                                        }
                                    }
                        }
            }
        }
    }


    fun getAnrsToMigrate(store: AnrStore, context: Context): List<AnrIncident> {
        // The default migration time means no migration has happened yet
        val isFirstMigration = configurationsProvider.getLastEarlyAnrMigrationMillis2() ==
                CrashPrefs.LAST_EARLY_ANR_MIGRATION_PREF.second.toLong()
        if (isFirstMigration) {
            log("ANRs-V2 -> last migration time is ${configurationsProvider.getLastEarlyAnrMigrationMillis2()}")
        }
        // On the first migration every stored ANR is returned; afterwards only the incidents
        // recorded since the stored millis are returned.
        return if (isFirstMigration)
            store.getAll(context)
        else
            store.getSince(context, configurationsProvider.getLastEarlyAnrMigrationMillis2()).incidents
    }



}
