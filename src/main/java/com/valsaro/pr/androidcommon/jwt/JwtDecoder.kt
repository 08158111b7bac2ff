/*
 * Turns a dot-separated token string into a Jwt. The first two segments are Base64url-decoded as
 * UTF-8 JSON and parsed into header and payload models, with unknown keys ignored. The third
 * segment is kept as raw text.
 */
package com.valsaro.pr.androidcommon.jwt

import android.util.Base64
import com.valsaro.pr.androidcommon.jwt.model.Jwt
import com.valsaro.pr.androidcommon.jwt.model.JwtHeader
import com.valsaro.pr.androidcommon.jwt.model.JwtPayload
import java.nio.charset.StandardCharsets
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal object JwtDecoder
{
    fun decode(tokenString: String): Jwt
    {
        val parts = tokenString.split(".")
        // Fewer than three segments throws here, while any segments beyond the third are ignored.
        if (parts.size < 3)
        {
            throw IllegalArgumentException("Invalid encoded JWT string.")
        }

        // If decoding fails, the result is an empty string, so the error surfaces later when the
        // JSON is parsed.
        val headerString =
            try
            {
                String(Base64.decode(parts[0], Base64.URL_SAFE), StandardCharsets.UTF_8)
            }
            catch (e: Exception)
            {
                ""
            }

        val payloadString =
            try
            {
                String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8)
            }
            catch (e: Exception)
            {
                ""
            }

        val signatureDigest = parts[2]

        // ignoreUnknownKeys lets extra fields pass, but required model fields that are missing
        // still fail the parse.
        val header = Json { ignoreUnknownKeys = true }.decodeFromString<JwtHeader>(headerString)
        val payload = Json { ignoreUnknownKeys = true }.decodeFromString<JwtPayload>(payloadString)

        return Jwt(tokenString, header, payload, signatureDigest)
    }
}
