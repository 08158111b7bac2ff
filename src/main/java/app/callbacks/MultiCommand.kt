/*
 * Bundles a target, an argument arg and a long i into one object that implements several callback
 * interfaces, with m choosing the branch where a method has more than one. e() writes file rows
 * through AmsFiles, run_2() writes or reads a long preference keyed by arg, and invoke() forwards
 * analytics events. execute() and then() ignore m and forward to Uploader and ConfigFetchHandler.
 * Casts assume target and arg match the interface in use.
 */
package app.callbacks

import android.content.ContentValues

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.instabug.library.apichecker.ReturnableRunnable
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.model.AmsFiles
import com.evdedex.messaging.model.FileMessage

class MultiCommand(val target: Any?, val arg: Any?, val i: Long, val m: Int) : ListenerSet.Event<Any>,
    SynchronizationGuard.CriticalSection<Any?>, com.google.android.exoplayer2.util.ListenerSet.Event<Any>,
    Continuation<Any?, Any?>, ReturnableRunnable<Any?>, DataBaseCommand.QueryCommand<Any?> {

    /**
     * Fixes m at 3 and passes the map as arg, with i kept as the long.
     */
    constructor(handler: ConfigFetchHandler, i: Long, map: HashMap<*, *>): this(handler, map, i, 3)

    /**
     * m 6 updates the local path of the existing row whose _id equals i. Any other m inserts a new
     * row with i as relatedMessageRowID.
     */
    override fun e(): Any? = when(m){
        6 -> {
            val preparedValues = ContentValues()

            with(preparedValues) {
                put("localUrl", arg as String?)
                put("localUrlTimestamp", System.currentTimeMillis())
            }

            (target as AmsFiles).b.g(
                preparedValues,
                "_id =? ",
                arrayOf(i.toString())
            )
            // Returns null after the update, regardless of what b.g returns.
            null
        }

        else -> {
            val preparedValues = ContentValues()

            // Throws if arg is null or not a FileMessage.
            arg as FileMessage

            LPLog.b(
                "AmsFiles",
                "Adding file: ${arg.e} type: ${arg.d}"
            )

            with(preparedValues) {
                put("preview", arg.b)
                // localUrl and its timestamp are written only when arg.e is non-null. A file
                // without a local path is inserted without these columns.
                arg.e?.let {
                    put("localUrl", it)
                    put("localUrlTimestamp", System.currentTimeMillis())
                }
                put("fileType", arg.d)
                // Stores the enum ordinal, so reordering that enum changes the meaning of rows
                // already saved.
                put("loadStatus", arg.g.ordinal)
                put("swiftPath", arg.c)
                put("relatedMessageRowID", i)
            }

            (target as AmsFiles).b.a(preparedValues)
        }
    }

    override fun execute(): Any? {
        return Uploader.f(target as Uploader?, arg as TransportContext?, i)
    }

    override fun invoke(listener: Any) {
        when(m){
            // m 0 targets a media3 listener directly. Any other m goes through the exoplayer2
            // collector and also passes i.
            0 -> (listener as AnalyticsListener).z(target as AnalyticsListener.EventTime?, arg)
            else -> DefaultAnalyticsCollector.n0(
                target as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime?,
                arg,
                i,
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            )
        }
    }

    /**
     * m 4 stores i under the key arg and returns the preferences object itself. Any other m reads
     * the key with i as the default, so a missing key returns i.
     */
    override fun run_2(): Any? = when(m){
        4 -> {
            val preferences = target as com.instabug.library.internal.sharedpreferences.a_2
            preferences.a.putLong(arg as String?, i)
            preferences
        }

        else -> {
            val preferences = target as com.instabug.library.internal.sharedpreferences.b
            preferences.a.getLong(arg as String?, i)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? =
        ConfigFetchHandler.c(target as ConfigFetchHandler?, i, (arg as Map<String, String>?), task)
}
