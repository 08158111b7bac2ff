/*
 * Loads GiffenConfig by decoding the bundled raw config resource with the injected Json, and
 * exposes it as a single-value Flow.
 */
package com.valsaro.prospectexperience.data.remote.config

import android.content.Context
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.domain.model.config.GiffenConfig
import com.valsaro.prospectexperience.domain.repository.ConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

@ExperimentalSerializationApi
class ConfigRepositoryImpl(
    private val context: Context,
    private val json: Json,
) : ConfigRepository {

    /**
     * flowOf takes a value that is already built, so the resource is read and decoded when
     * observeConfig is called, not when the flow is collected. Decoding errors therefore throw
     * from observeConfig itself, and each call reads the resource again.
     */
    override fun observeConfig(): Flow<GiffenConfig> = flowOf(
        loadConfigFromAssets()
    )

    private fun loadConfigFromAssets(): GiffenConfig {
        val inputStream = context.resources.openRawResource(R.raw.config)
        // use closes the stream even when decoding throws.
        return inputStream.use { json.decodeFromStream<GiffenConfig>(it) }
    }

    suspend fun clearConfigData(): Unit = withContext(Dispatchers.Unconfined) { TODO() }
}
