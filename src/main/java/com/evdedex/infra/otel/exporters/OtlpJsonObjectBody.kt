/*
 * Adapts a Gson JsonObject to the HTTP body interface; get re-serializes it on each call, which is
 * why the body can report itself as repeatable.
 */
package com.evdedex.infra.otel.exporters

import com.evdedex.infra.network.http.body.HttpRequestBody
import com.nimbusds.jose.shaded.gson.JsonObject

internal class OtlpJsonObjectBody(val jsonObject: JsonObject) : HttpRequestBody {
        override fun get(): Any {
            return jsonObject.toString()
        }

        override fun isRepeatable(): Boolean {
            return true
        }

        override fun getContentType(): String {
            return "application/json"
        }
    }
