/*
 * Implements many unrelated callback interfaces in one class, and the integer variant given at
 * construction picks the branch each callback takes. A method whose when has no branch for the
 * variant falls to its else branch, and nothing stops any method being called on any instance. The
 * response parser maps status, headers and body to a per-variant result. The display callback
 * starts a modal activity or a banner, get returns objects taken from UAirship.k(), and the other
 * methods log, rebuild objects from bundles, test optionals or delete database rows. The only
 * state is the immutable variant, so the methods need no call order.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Bundle

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

import com.adobe.marketing.mobile.internal.util.DatabaseProcessing
import com.adobe.marketing.mobile.services.Log
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.gms.tasks.OnFailureListener
import com.instabug.bug.BugReporting
import com.instabug.library.apichecker.VoidRunnable
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.log.LPLog
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.nalactivitysdk.NALActivity
import com.urbanairship.UAirship
import com.urbanairship.analytics.data.EventApiClient
import com.urbanairship.android.layout.display.DisplayArgs
import com.urbanairship.android.layout.display.DisplayArgsLoader
import com.urbanairship.android.layout.display.DisplayRequest
import com.urbanairship.android.layout.ui.LayoutBanner
import com.urbanairship.android.layout.ui.ModalActivity
import com.urbanairship.android.layout.util.Factory
import com.urbanairship.android.layout.util.ImageCache
import com.urbanairship.automation.InAppAutomation
import com.urbanairship.base.Supplier
import com.urbanairship.channel.`AirshipChannel$editSubscriptionLists$1`
import com.urbanairship.contacts.`Contact$editSubscriptionLists$1`
import com.urbanairship.contacts.Scope
import com.urbanairship.http.ResponseParser
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.messagecenter.InboxApiClient
import com.urbanairship.util.UAHttpStatusUtil
import com.urbanairship.webkit.AirshipWebViewClient
import login.ExceptionMessageFormatter

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.HashSet
import java.util.LinkedHashMap
import java.util.UUID

import java9.util.OptionalDouble
import java9.util.OptionalInt
import java9.util.OptionalLong
import java9.util.function.Predicate

import kotlin.reflect.KClass

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

/**
 * Shared implementation of several callback interfaces; [variant] selects what each callback does.
 */
class CallbackDispatcher2(@JvmField val variant: Int) : OnFailureListener,
    VoidRunnable, ListenerSet.Event<AnalyticsListener>, Bundleable.Creator<Bundleable>, Predicate<Any?>,
    DataBaseCommand.QueryCallback<Int>, Consumer<Any>, Supplier<Any?>,
    androidx.core.util.Supplier<Any?>, ResponseParser<Any?>, DisplayRequest.Callback, Factory<Any>, ImageCache,
    Function<Any, Any>, DatabaseProcessing, HttpLoggingInterceptor.Logger {

    /**
     * The default variant is 1, so for example accept sends values to NALActivity.handleError,
     * fromBundle uses DefaultTrackSelector.SelectionOverride.a, and log writes to the Platform
     * logger.
     */
    constructor() : this(1)

    /**
     * The event time and value arguments are discarded; only variant is stored.
     */
    constructor(eventTime: AnalyticsListener.EventTime, value: Long, variant: Int) : this(variant)

    override fun invoke(listener: AnalyticsListener) {
        // No variant notifies the listener.
    }

    /**
     * Picks the parse by variant, and any unlisted variant returns null; the branches gated on
     * UAHttpStatusUtil.a(status) return null when it is false, except variant 20.
     */
    override fun h(body: String?, headers: LinkedHashMap<String, String>, status: Int): Any? = when (this.variant) {
        // Integer division keeps only the hundreds digit, so 302 / 100 == 3 returns the Location
        // header (null if absent), while 200 or 404 return null.
        11 -> if (status / 100 == 3) headers["Location"] else null
        // Variants 12 and 27 hand the whole parse to EventApiClient.a and InboxApiClient.a, with
        // 12 looking only at the headers.
        12 -> EventApiClient.a(headers)
        17 -> if (UAHttpStatusUtil.a(status)) {
            // A missing list_ids value leads to an empty set rather than null, through the elvis
            // at the end of this branch.
            val jsonValue = JsonValue.o(body).q().d("list_ids")
            val listIds: JsonList? = if (jsonValue == null) {
                null
            } else {
                // Field conversion by requested type; "list_ids" is always read as a JsonList.
                val kc: KClass<*> = JsonList::class
                // kc is fixed to JsonList::class, so the JsonList branch is the one reached, and
                // it throws NullPointerException when jsonValue.l() returns null.
                when (kc) {
                    String::class -> (jsonValue.n()
                        ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonList")) as JsonList
                    Boolean::class -> jsonValue.b(false) as JsonList
                    Long::class -> jsonValue.g(0L) as JsonList
                    ULong::class -> jsonValue.g(0L).toULong() as JsonList
                    Double::class -> jsonValue.c(0.0) as JsonList
                    Int::class -> jsonValue.e(0) as JsonList
                    JsonList::class -> jsonValue.l()
                        ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonList")
                    JsonMap::class -> (jsonValue.m()
                        ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonList")) as JsonList
                    JsonValue::class -> jsonValue as JsonList
                    else -> throw JsonException("Invalid type 'JsonList' for field 'list_ids'")
                }
            }
            // Each element goes through r() into a set, so duplicate ids collapse: two entries of
            // the same id give a one-element set.
            listIds?.map { it.r() }?.toSet() ?: emptySet<String>()
        } else {
            null
        }

        // Variant 18 takes the channel_id field from the body's map and returns it through r().
        18 -> if (UAHttpStatusUtil.a(status)) JsonValue.o(body).m()
            .f("channel_id").r() else null

        19 -> if (UAHttpStatusUtil.a(status)) {
            // The LinkedHashMap keeps list ids in the order first seen, while each id's scopes go
            // into a HashSet, so a scope repeated for one id is kept once.
            val scopesByListId = LinkedHashMap<String, MutableSet<Scope>>()
            for (entryJson in JsonValue.o(body).q().g("subscription_lists").p()) {
                val scope = Scope.fromJson(entryJson.m().f("scope"))
                for (listIdJson in entryJson.m().f("list_ids").l()) {
                    // getOrPut creates the set the first time an id appears; an id listed under
                    // two entries with scopes A and B ends with both scopes.
                    scopesByListId.getOrPut(listIdJson.r()) { HashSet() }.add(scope)
                }
            }
            // Each set is copied with toSet and the map with toMap, so the result shares no
            // collection with the builder map.
            scopesByListId.mapValues { it.value.toSet() }.toMap()
        } else {
            null
        }

        // Variant 20 returns JsonValue.c instead of null when the status check fails.
        20 -> if (UAHttpStatusUtil.a(status)) JsonValue.o(body) else JsonValue.c
        // Variant 21 returns Unit for every response, whatever the body, headers or status.
        21 -> {
            Unit
        }

        // Variant 26 returns the messages field of the body's map, passed through p().
        26 -> if (UAHttpStatusUtil.a(status)) JsonValue.o(body).m()
            .f("messages").p() else null

        27 -> InboxApiClient.a(body, status)
        else -> null
    }

    /**
     * Variant 13 opens a ModalActivity, and every other variant builds a LayoutBanner and calls
     * its a().
     */
    override fun a(context: Context, args: DisplayArgs) = when (this.variant) {
        13 -> {
            val intent = Intent(context, ModalActivity::class.java).setFlags(268435456)
            // The args go into the DisplayArgsLoader.c map under a fresh random UUID, and the
            // intent carries only a DisplayArgsLoader holding that key; a new key per call keeps
            // two displays from sharing an entry.
            val uuidString = UUID.randomUUID().toString()
            DisplayArgsLoader.c[uuidString] = args
            context.startActivity(
                intent.putExtra(
                    "com.urbanairship.android.layout.ui.EXTRA_DISPLAY_ARGS_LOADER",
                    DisplayArgsLoader(uuidString)
                )
            )
        }

        else -> LayoutBanner(context, args).a()
    }

    /**
     * Chooses an object from UAirship.k() by variant; variants 5 and 8 return the same field s,
     * and variant 7 and every unlisted variant return field k.
     */
    override fun get(): Any? {
        return when (this.variant) {
            5 -> UAirship.k().s
            6 -> UAirship.k().j
            7 -> UAirship.k().k
            8 -> UAirship.k().s
            // Variants 9 and 10 build a subscription-list editor around the channel or contact
            // object, passing that object together with one of its own fields.
            9 -> UAirship.k().i.let {
                `AirshipChannel$editSubscriptionLists$1`(it, it.m)
            }

            10 -> UAirship.k().r.let {
                `Contact$editSubscriptionLists$1`(it, it.j)
            }

            22 -> UAirship.k().j(InAppAutomation::class.java)
            else -> UAirship.k().k
        }
    }

    /**
     * The casts expect a String for variant 0 and a Throwable for every other variant; a value of
     * the wrong type throws ClassCastException.
     */
    override fun accept(value: Any) {
        when (this.variant) {
            0 -> NALActivity.handleResult(value as String)
            1 -> NALActivity.handleError(value as Throwable)
            2 -> AsdkLog.d(
                ExceptionMessageFormatter.appendMessage(value as Throwable, StringBuilder("loginAuthCode authCode failure: "))
            )

            3 -> AsdkLog.d(
                ExceptionMessageFormatter.appendMessage(value as Throwable, StringBuilder("loginAccessToken accessToken failure: "))
            )

            else -> {
                // Unlisted variants log only the error's message, which may be null, as the single
                // format argument.
                val error = value as Throwable
                AsdkLog.v(
                    "sendRemReport Exception: %s",
                    *arrayOf(
                        error.message
                    )
                )
            }
        }
    }

    /**
     * Variants 0 to 2 rebuild a specific track selection type, and any other variant falls back to
     * TrackSelectionParameters.fromBundle.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        return when (this.variant) {
            0 -> DefaultTrackSelector.Parameters.a(bundle)
            1 -> DefaultTrackSelector.SelectionOverride.a(bundle)
            2 -> TrackSelectionOverride.a(bundle)
            else -> TrackSelectionParameters.fromBundle(bundle)
        }
    }

    override fun log(message: String) {
        when (this.variant) {
            0 -> {
                // Variant 0 strips newlines, so a multi-line message reaches Timber as one line.
                Timber.a.b(message.replace("\n", ""))
            }

            1 -> {
                val str = message
                // The U+FFFD replacement character marks text decoded from invalid bytes, so such
                // a message is logged as a placeholder instead of its content.
                if (!str.contains("\ufffd")) {
                    Platform.get().log(str)
                } else {
                    Platform.get().log("---binary data----")
                }
            }

            else -> {
                // This variant discards the message.
            }
        }
    }

    /**
     * Every variant passes the exception to Timber.a.e in the same way.
     */
    override fun onFailure(e: Exception) {
        when (this.variant) {
            0 -> {
                Timber.a.e(e)
            }

            else -> {
                Timber.a.e(e)
            }
        }
    }

    /**
     * Here the variant is passed as an argument to BugReporting.k rather than used to pick a
     * branch.
     */
    override fun run() {
        BugReporting.k(this.variant)
    }

    /**
     * Each branch casts value to one optional type and returns its field a; an OptionalLong given
     * to variant 0 throws ClassCastException.
     */
    override fun test(value: Any?): Boolean {
        return when (this.variant) {
            0 -> (value as OptionalInt).a
            1 -> (value as OptionalLong).a
            else -> (value as OptionalDouble).a
        }
    }

    /**
     * Deletes the variant-many rows with the lowest ids: with variant 3 and ids 5, 9, 12 and 20,
     * rows 5, 9 and 12 go. Returns false for a null database or an SQLite error, and otherwise
     * whether the affected count is not negative.
     */
    override fun b(
        database: SQLiteDatabase?)
    : Boolean {
        return if (database != null) {
            val deleteSQL =
                "DELETE FROM TB_AEP_DATA_ENTITY WHERE id in (SELECT id from TB_AEP_DATA_ENTITY order by id ASC limit " + this.variant + ')'
            try {
                // use closes the compiled statement after the delete, even when the delete throws.
                database.compileStatement(deleteSQL).use { statement ->
                    val affectedRows = statement.executeUpdateDelete()
                    Log.c("Services", "SQLiteDataQueue", String.format("remove n - Removed %d DataEntities", affectedRows)).let {
                        affectedRows > -1
                    }
                }
            } catch (exception: SQLiteException) {
                // The SQLiteException is caught, logged with the table name and turned into false,
                // so callers learn of the failure only from the return value.
                Log.d(
                    "Services", "SQLiteDataQueue", String.format(
                        "removeRows - Error in deleting rows from table(%s). Returning 0. Error: (%s)",
                        "TB_AEP_DATA_ENTITY",
                        exception.message
                    )
                )
                false
            }
        } else {
            false
        }
    }

    /**
     * Each call builds a new AirshipWebViewClient, whatever the variant.
     */
    override fun create(): Any {
        return AirshipWebViewClient()
    }

    /**
     * A successful DatResponse goes to Observable.k as itself, otherwise its aSDKException goes to
     * Observable.f; input of any other type throws ClassCastException.
     */
    override fun apply(value: Any): Any {
        return (value as DatResponse).isSuccess.let {
            if (it) Observable.k(value) else Observable.f(value.aSDKException)
        }
    }

    /**
     * Only the noun in the message depends on variant, and a null result is printed as null.
     */
    override fun onResult(result: Int?) {
        when (this.variant) {
            0 -> LPLog.b("Messaging", "clearHistory: Removed $result messages")
            1 -> LPLog.b("Messaging", "clearHistory: Removed $result dialogs")
            else -> LPLog.b("Messaging", "clearHistory: Removed $result conversations")
        }
    }

    /**
     * Returns null for every key, whatever the variant.
     */
    override fun get(key: String): String? {
        return null
    }
}
