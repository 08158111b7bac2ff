/*
 * Converts AppConfig to and from UTF-8 JSON bytes as the DataStore serializer. Reads decode the
 * whole stream and writes encode the whole object on the IO dispatcher.
 */
package com.valsaro.core.model.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.valsaro.core.model.models.appconfig.AppConfig
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object AppConfigSerializer : Serializer<AppConfig> {

    /**
     * DataStore returns this value when no file has been written yet.
     */
    override val defaultValue: AppConfig = AppConfig()

    private val json = Json {
        // Keys in the stored JSON that AppConfig lacks are skipped instead of failing the decode.
        ignoreUnknownKeys = true
    }

    override suspend fun readFrom(input: InputStream): AppConfig {
        try {
            return json.decodeFromString(
                deserializer = AppConfig.serializer(),
                string = input.readBytes().decodeToString()
            )
        } catch (serialization: SerializationException) {
            // Only SerializationException is wrapped; DataStore treats CorruptionException as a
            // corrupt file, while I/O errors pass through unchanged.
            throw CorruptionException("Unable to read UserPrefs", serialization)
        }
    }

    override suspend fun writeTo(t: AppConfig, output: OutputStream) {
        withContext(Dispatchers.IO) {
            output.write(
                Json.encodeToString(
                    serializer = AppConfig.serializer(),
                    value = t
                ).encodeToByteArray()
            )
        }
    }
}
