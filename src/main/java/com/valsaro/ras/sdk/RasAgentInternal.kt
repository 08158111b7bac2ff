/*
 * Groups RasResult subtypes for internal outcomes: an HTTP response with its JSON request, a
 * public certificate (taken but not kept as a property), loaded defaults, and an expired access
 * token.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.google.gson.JsonObject
import okhttp3.Response
import auth.models.PublicCertResponse
import auth.models.RasDefaults

internal class RasAgentInternal {
    @Keep
    class RebellionResult(val response: Response,
                          val request: JsonObject
    ) : RasResult()

    @Keep
    internal class TMobilePublicCertResult(publicCert: PublicCertResponse) : RasResult()

    @Keep
    @VisibleForTesting
    class ConfigResult(val config: RasDefaults) : RasResult()

    @Keep
    class AccessTokenExpired : RasResult()
}
