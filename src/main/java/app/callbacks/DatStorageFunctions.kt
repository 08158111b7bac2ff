/*
 * Supplies three callbacks bound to one Context: a factory for SQLite helpers, a provider of
 * display metrics, and an Rx mapping step that turns a DatResponse into an Observable. The factory
 * rebuilds the caller's configuration before opening it. The mapper fetches configuration only for
 * successful responses, reading the user id and session TTL from RasPrefs first.
 */
package app.callbacks

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.instabug.apm.di.Provider
import com.instabug.library.util.DeviceStateProvider
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs
import com.valsaro.datsdk.config.ConfigAgent
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.ras.utils.RasPrefs
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach

class DatStorageFunctions(private val context: Context) : SupportSQLiteOpenHelper.Factory, Provider<Any?>, Function<Any, Any> {

    // --- SupportSQLiteOpenHelper.Factory ---
    override fun create(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val configuration =
            SupportSQLiteOpenHelper.Configuration.builder(context)
                // name and callback are copied from the incoming configuration, while the no-backup
                // directory and data loss on recovery are forced to true whatever the caller set.
                .name(config.name)
                .callback(config.callback)
                .noBackupDirectory(true)
                .allowDataLossOnRecovery(true)
                .build()
        // The helper is built from the rebuilt configuration, so the caller's own backup and
        // recovery flags never reach it.
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    // --- Provider ---
    override fun invoke(): Any? {
        return DeviceStateProvider.getDisplayMetrics(context)
    }

    // --- Function ---
    override fun apply(input: Any): Any {
        // Any input that is not a DatResponse fails here with ClassCastException.
        val response = input as DatResponse
        return if (response.isSuccess) {
            val rasPrefs: ASDKEnvPrefs = RasPrefs.instance
            // Both reads fall back to null when the key is absent, and those nulls are passed on
            // to getConfiguration.
            val userId = rasPrefs.readString("com.valsaro.userId", null)
            val validTTL = rasPrefs.readString("com.valsaro.rassdk_session_ttl", null)
            val observable = ConfigAgent.getInstance()
                .getConfiguration(context, response.datToken, userId, validTTL)
            val consumer = DatResponseHandler(5)
            // ObservableDoOnEach runs the handler on every item the configuration Observable emits
            // and passes the items through unchanged; its error, completion and after-terminate
            // hooks do nothing.
            ObservableDoOnEach(observable, consumer, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
        } else {
            // A failed response skips the configuration fetch and returns Observable.just("")
            // instead.
            Observable.just("")
        }
    }
}
