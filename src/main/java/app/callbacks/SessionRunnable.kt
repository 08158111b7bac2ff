/*
 * Does session bookkeeping for a timestamp. Kind 0 stores the current experiments in the session
 * experiment table, and any other kind hands the timestamp to the feature-flags cache manager's
 * b().
 */
package app.callbacks

import com.instabug.library.internal.storage.cache.dbv2.IBGDbManager
import com.instabug.library.sessionV3.cache.SessionFeaturesFlagsCacheManager
import com.instabug.library.util.InstabugSDKLogger

class SessionRunnable(val timestamp: Long, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val configurations = com.instabug.library.sessionV3.configurations.d.a
                // When configurations.o() is true, the experiments from o(1.0f) are capped at p().
                // For example, 12 experiments with a cap of 10 store the first 10 and record 2
                // dropped, while 8 store all with 0 dropped. When o() is false, data is null and
                // only the log line below is written.
                val data =
                    if (configurations.o()) configurations.p().let { maxExperiments ->
                        val experiments =
                            com.instabug.library.experiments.di.a_2.c().o(1.0f) ?: emptyList()
                        val currentExperiments =
                            if (experiments.size > maxExperiments) experiments.take(maxExperiments) else experiments
                        val droppedExperimentsCount =
                            if (experiments.size > maxExperiments) experiments.size - maxExperiments else 0

                        com.instabug.library.model.v3Session.e(currentExperiments, droppedExperimentsCount, timestamp)
                    } else null

                data?.let {
                    // makes sure the experiments cache manager exists before its database is used
                    com.instabug.library.sessionV3.manager.a_2.f_2.value
                    val database = com.instabug.library.sessionV3.cache.c.b.value as IBGDbManager
                    // Insert failures from h are caught by runCatching and logged, so a database
                    // error does not escape run().
                    database.runCatching {
                        h("session_experiment_table", com.instabug.library.model.v3Session.b.a(data))
                    }.onFailure {
                        LogHelper.logError(
                            "something went wrong while inserting experiments",
                            it,
                            0,
                            it,
                            "IBG-Core",
                            it
                        )
                    }
                } ?: InstabugSDKLogger.a("IBG-Core", "experiments weren't saved as Experiments seems to be disabled for your Instabug company account. Please contact support for more information.")
            }

            else -> {
                (com.instabug.library.sessionV3.manager.a_2.g_2.value as SessionFeaturesFlagsCacheManager).b(timestamp)
            }
        }
    }
}
