/*
 * Serializes an AppConfig to and from JSON bytes for an androidx DataStore. Reads take the whole
 * stream as UTF-8 text and parse it. Writes encode the value and write it on the IO dispatcher.
 * When there is no stored data, DataStore falls back to defaultValue, which is an AppConfig built
 * from its own defaults.
 */
package com.meldalio.tworld.feature.discoverinterface.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.AppConfig
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object AppConfigSerializer : Serializer<AppConfig> {
    override val defaultValue: AppConfig = AppConfig()

    /**
     * Stored JSON that carries keys AppConfig does not declare still decodes instead of failing.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    override suspend fun readFrom(input: InputStream): AppConfig {
        try {
            return json
                .decodeFromString(AppConfig.serializer(), input.readBytes().decodeToString())
        } catch (serialization: SerializationException) {
            // A parse failure becomes a CorruptionException, so DataStore treats the stored file
            // as corrupt rather than as an ordinary read error.
            throw CorruptionException("Unable to read UserPrefs", serialization)
        }
    }

    override suspend fun writeTo(t: AppConfig, output: OutputStream) {
        withContext(Dispatchers.IO) {
            output.write(
                Json.encodeToString(AppConfig.serializer(), t)
                    .encodeToByteArray()
            )
        }
    }
}
