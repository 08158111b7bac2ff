package app.callbacks

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.instabug.apm.di.d
import com.instabug.library.util.DeviceStateProvider
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs
import com.valsaro.datsdk.config.ConfigAgent
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.ras.utils.RasPrefs
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach

/**
 * One object serves three interfaces. Each method uses only context plus its own input.
 */
class DatStorageFunctions(private val context: Context) : SupportSQLiteOpenHelper.Factory, d, Function<Any, Any> {

    // --- SupportSQLiteOpenHelper.Factory ---
    override fun create(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val configuration =
            SupportSQLiteOpenHelper.Configuration.Builder(context)
                .apply {
                    // b and c are copied from the incoming configuration, while d and e are forced
                    // to true whatever the caller set.
                    b = config.b
                    c = config.c
                    d = true
                    e = true
                }
                .a()
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    // --- d ---
    override fun invoke(): Any? {
        return DeviceStateProvider.g(context)
    }

    // --- Function ---
    override fun apply(input: Any): Any {
        // Throws ClassCastException if input is not a DatResponse.
        val response = input as DatResponse
        return if (response.isSuccess) {
            val rasPrefs: ASDKEnvPrefs = RasPrefs.getInstance()
            // Null is the default when a key is absent. It is forwarded unchanged to
            // getConfiguration.
            val userId = rasPrefs.readString("com.valsaro.userId", null)
            val validTTL = rasPrefs.readString("com.valsaro.rassdk_session_ttl", null)
            val observable = ConfigAgent.getInstance()
                .getConfiguration(context, response.datToken, userId, validTTL)
            val consumer = DatResponseHandler(5)
            // Each emission is also passed to DatResponseHandler(5). Nothing runs until the
            // returned observable is subscribed.
            ObservableDoOnEach(observable, consumer, Functions.d, Functions.c)
        } else {
            // A failed response skips the configuration fetch and returns Observable.k("")
            // instead.
            Observable.k("")
        }
    }
}
