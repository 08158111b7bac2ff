package com.valsaro.datsdk.networkauthentication

import kotlinx.serialization.json.Json

/** The SDK's JSON: unknown keys in server answers are skipped, absent optional fields keep their defaults. */
fun Json.Default.init(): Json = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}
