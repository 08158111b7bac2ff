/*
 * Turns an early crash JSON into a POST request to /crashes. First it resolves an app token, then
 * it reshapes the feature-flag array according to the configured flag mode. The JSON is changed in
 * place and used as the request body. Without a token no request is built and null is returned.
 */
package com.instabug.early_crash.network

import com.instabug.library.Instabug
import com.instabug.library.factory.ParameterizedFactory
import com.instabug.library.featuresflags.HelperMethods
import com.instabug.library.featuresflags.di.FeaturesFlagServiceLocator
import com.instabug.library.featuresflags.mappers.mapFeaturesFlags
import com.instabug.library.networkv2.request.Request
import com.instabug.library.settings.PersistableSettings
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.InstabugSDKLogger
import org.json.JSONArray
import org.json.JSONObject

internal class CrashRequestFactory(
    private val settingsManager: SettingsManager
) : ParameterizedFactory<Request?, JSONObject> {

    override fun create(jsonObject: JSONObject): Request? {
        val appToken = getAppToken(jsonObject) ?: run {
            InstabugSDKLogger.logError(
                "IBG-CR",
                "Early crash request factory cannot resolve Instabug SDK app token",
            )
            // NetworkCrashSyncer treats this null as nothing to send and hands back an empty task.
            return null
        }
        try {
            // Mode 0 drops the feature flags, 1 maps them in place, 2 moves them into experiments
            when (FeaturesFlagServiceLocator.getFeaturesFlagsConfigsProvider().getMode()) {
                1 -> {
                    // A missing ff array throws here and is swallowed below, so the JSON goes out
                    // unchanged; modes other than 0, 1 or 2 also leave ff as it is.
                    val ff = jsonObject.getJSONArray("ff")
                    val mappedFf = ff.mapFeaturesFlags()
                    jsonObject.put("ff", mappedFf)
                }

                0 -> jsonObject.remove("ff")

                2 -> {
                    // Mode 2 tolerates missing arrays. E.g. ff with two flags and no experiments
                    // ends with experiments holding two entries and no ff key.
                    val ff = try {
                        jsonObject.getJSONArray("ff")
                    } catch (t: Throwable) {
                        JSONArray()
                    }
                    val experiments = try {
                        jsonObject.getJSONArray("experiments")
                    } catch (t: Throwable) {
                        JSONArray()
                    }
                    for (i in 0..<ff.length()) {
                        val flagJson = ff.getJSONObject(i)

                        val experimentJson = HelperMethods.mapFeatureFlagToExperiment(flagJson)
                        experiments.put(experimentJson)

                    }
                    jsonObject.put("experiments", experiments)
                    jsonObject.remove("ff")

                }
            }
        } catch (t: Throwable) {
            // The crash is sent even when its feature flags can't be mapped
        }
        return Request.Builder()
            .endpoint("/crashes")
            .method("POST")
            .applicationToken(appToken.token)
            .body(jsonObject)
            .build()

    }

    class AppToken internal constructor(val token: String)

    /**
     * The token is searched in order: the crash JSON's own application_token, then the settings
     * manager, then persisted settings when an application context exists.
     */
    private fun getAppToken(jsonObject: JSONObject): AppToken? {
        var token: String? =
            runCatching { jsonObject.getString("application_token") }.getOrNull()

        if (token == null) {
            token = settingsManager.appToken
        }

        if (token == null) {
            val contextRef = Instabug.getApplicationContext()

            if (contextRef != null) {
                val runtimeSettingsManager = PersistableSettings.getInstance(contextRef)
                token = runtimeSettingsManager.appToken
            }
        }

        /**
         * Null means all three sources gave no token.
         */
        return token?.let(::AppToken)
    }
}
