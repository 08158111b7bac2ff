/*
 * Turns each emitted app config into one device-profiling run with the profiling SDK and emits the
 * outcome as a DataResult string. For each config value, observeFingerPrintState reads the
 * deviceProfiling section, builds the connection and config objects, and hands them to the SDK. It
 * then starts profiling with a fresh session ID and suspends until the SDK's end callback resumes
 * it. The whole chain, including the config upstream, runs on Dispatchers.IO.
 */
package com.valsaro.prospectexperience.data.repository

import android.content.Context
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.dalsalio.TrustDefender.RL.TMXConfig
import com.dalsalio.TrustDefender.RL.TMXEndNotifier
import com.dalsalio.TrustDefender.RL.TMXProfiling
import com.dalsalio.TrustDefender.RL.TMXProfilingConnections.TMXProfilingConnections
import com.dalsalio.TrustDefender.RL.TMXProfilingHandle
import com.dalsalio.TrustDefender.RL.TMXProfilingOptions
import com.dalsalio.TrustDefender.RL.TMXStatusCode
import com.valsaro.prospectexperience.domain.repository.ConfigRepository
import com.valsaro.prospectexperience.domain.repository.FingerPrintRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@ExperimentalSerializationApi
class FingerPrintRepositoryImpl(
    val context: Context,
    val configRepository: ConfigRepository
) : FingerPrintRepository {

    override fun observeFingerPrintState(): Flow<DataResult<String>> {
        // Fixed at false, so the session value below always takes the cyberSourceId branch.
        val isPsim = false

        // Every new config emission repeats the SDK setup and starts a new profiling run.
        return configRepository.observeConfig().map {
            it.prospectUnauth?.deviceProfiling
        }.map {
            // A config with no prospectUnauth or deviceProfiling gives an error before the SDK is
            // set up, which the trial order reports as a generic error.
            val profiling = it ?: return@map DataResult.Error.GeneralError(null)
            val profilingConnections = TMXProfilingConnections()
            // Seconds from the config become milliseconds, so a connectionTimeout of 10 gives
            // 10000 and a missing value gives 0.
            profilingConnections.b = TimeUnit.SECONDS.toMillis(
                it?.connectionTimeout?.toLong() ?: 0
            ).toInt()
            // the connection timeout is at least 1 ms
            if (profilingConnections.b < 1) profilingConnections.b = 1

            val retryCount = it?.connectionRetryCount ?: 0
            // A missing or negative retry count, such as -2, is stored as 0.
            profilingConnections.c = if (retryCount > 0) retryCount else 0
            val config = TMXConfig()
            config.f = it?.orgId
            config.g = this.context.applicationContext
            config.h = profilingConnections
            TMXProfiling.n().l(config)

            // Suspends this map step until the end notifier resumes it, so no value is emitted for
            // this config if the callback never runs.
            val fingerPrintState = suspendCoroutine<DataResult<String>> { cont ->
                val sessionId = UUID.randomUUID().toString()
                val options = TMXProfilingOptions()
                options.b = null
                // The source ID and the session UUID are joined with no separator.
                options.a = if (isPsim) {
                    "${profiling.psimCyberSourceId}$sessionId"
                } else {
                    "${profiling.cyberSourceId}$sessionId"
                }
                TMXProfiling.n().m(options, object : TMXEndNotifier {
                    override fun a(result: TMXProfilingHandle.Result) {
                        val status = result.a
                        when (status) {
                            TMXStatusCode.TMX_OK -> cont.resume(DataResult.Success(sessionId, false))
                            else -> {
                                Timber.d("Fraud SDK error:$status, $result")
                                // A non-OK status still resumes with Success, carrying the status
                                // name in place of the session ID.
                                cont.resume(DataResult.Success(status.toString(), false))
                            }
                        }
                    }
                })
            }
            fingerPrintState
        }.flowOn(Dispatchers.IO)
    }

}
