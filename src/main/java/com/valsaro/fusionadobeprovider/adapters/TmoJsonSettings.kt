package com.valsaro.fusionadobeprovider.adapters

import kotlinx.serialization.json.Json

/**
 * The settings' JSON reader: keys the settings classes lack are skipped.
 */
fun Json.withTmoJsonSettings(): Json = Json(this) { ignoreUnknownKeys = true }
