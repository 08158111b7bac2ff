/*
 * Converts AppConfig to and from UTF-8 JSON for DataStore. DataStore uses AppConfig() when no file
 * exists yet.
 */
package com.valsaro.tmtcore.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

import com.valsaro.tmtcore.models.appconfig.AppConfig

import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object AppConfigSerializer : Serializer<AppConfig> {
    override val defaultValue: AppConfig = AppConfig()
    private val json = Json {
        // Fields in stored JSON that AppConfig lacks are skipped rather than failing the read.
        ignoreUnknownKeys = true
    }
    override suspend fun readFrom(input: InputStream): AppConfig {
        try {
            return json.decodeFromString(AppConfig.serializer(), input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            // Wrapping in CorruptionException lets DataStore's corruption handling apply. Other
            // exceptions pass through unwrapped.
            throw CorruptionException("Unable to read UserPrefs", e)
        }
    }

    override suspend fun writeTo(t: AppConfig, output: OutputStream) {
        withContext(Dispatchers.IO) {
            // Writing uses the default Json instance, which leaves out properties equal to their
            // default values.
            output.write(
                Json.encodeToString(AppConfig.serializer(), t).encodeToByteArray()
            )
        }
    }
}
