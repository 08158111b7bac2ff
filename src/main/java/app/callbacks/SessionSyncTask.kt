/*
 * When called, runs one session-data operation on the controller over a fixed key list; the type
 * decides whether the data is dropped or collected.
 */
package app.callbacks

import com.instabug.library.sessionV3.providers.FeatureSessionDataController

import java.util.concurrent.Callable

class SessionSyncTask(private val provider: FeatureSessionDataController, private val keys: List<String>,
                      private val type: Int) : Callable<Any?> {
    /**
     * Types 0 and 1 make the same call and return Unit. Every other type returns provider.collectSessionsData's
     * result.
     */
    override fun call(): Any? {
        val unit = Unit
        when (type) {
            0 -> {
                provider.dropSessionData(keys);
                return unit
            }
            1 -> {
                provider.dropSessionData(keys);
                return unit
            }
            else -> {
                // The collected data is returned as it is, typed Any? to fit the Callable.
                return provider.collectSessionsData(keys)
            }
        }
    }
}
