/*
 * Builds JSON request bodies for profile calls from stored credentials, on top of RasNetworkTask.
 * Both builders take the user id from runTimeData when acting for a not-me user, and from
 * preferences otherwise. They then parse the stored access-token JSON with Gson. Only when both
 * values exist do they serialize a request object into a JsonObject, store it in body and return
 * it. Otherwise they return null and leave body unchanged.
 */
package auth.models

import com.google.gson.JsonObject
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.models.AccessToken
import com.valsaro.ras.sdk.tasks.RasNetworkTask

abstract class ProfileRequestTask(runTimeData: RasRunTimeData,
                                           map: LinkedHashMap<String, String>)
    : RasNetworkTask(runTimeData, map) {

    /**
     * Holds the last body either builder produced; a failed build keeps the previous value.
     */
    var body: JsonObject? = null

    fun buildProfileV1Body(): JsonObject? {
        var body: JsonObject? = null
        val profileRequest: ProfileV1Request
        // The preferences lookup may yield null, which later blocks building the body.
        val userId = if (runTimeData.isNotMeUser) {
            runTimeData.notMeUserId
        } else {
            RasPrefsData.getOrCreateInstance().readString("com.valsaro.userId", null)
        }

        val accessTokenStr = RasPrefsData.getOrCreateInstance().readString("com.valsaro.rassdk.accesstoken")
        // A missing or unparsable stored token yields null instead of throwing, so the method
        // returns null.
        var accessToken = try {
            if (accessTokenStr != null) {
                val token: AccessToken = JsonUtils.gson.fromJson(accessTokenStr, AccessToken::class.java)
                token
            } else null
        } catch (ex: Exception) {
            null
        }
        val firstAccessTokenId = accessToken?.getFirstAccessTokenId()

        // Both must be non-null; if either is missing, the method returns null without touching
        // this.body.
        if (firstAccessTokenId != null && userId != null) {
            profileRequest = ProfileV1Request(runTimeData.transId, firstAccessTokenId)
            // Gson names keys after the data class properties, giving trans_id and id_token.
            body = JsonUtils.gson.toJsonTree(profileRequest) as JsonObject
            this.body = body
        }
        return body
    }

    fun buildProfileV3Body(): JsonObject? {
        var body: JsonObject? = null
        val profileRequest: ProfileV3Request
        val userId = if (runTimeData.isNotMeUser) {
            runTimeData.notMeUserId
        } else {
            RasPrefsData.getOrCreateInstance().readString("com.valsaro.userId", null)
        }

        val accessTokenStr = RasPrefsData.getOrCreateInstance().readString("com.valsaro.rassdk.accesstoken")
        // Unlike V1, this sends the token's raw access_token field together with the user id.
        val accessToken = try {
            val token: AccessToken? = if (accessTokenStr != null) {
                val parsed: AccessToken = JsonUtils.gson.fromJson(accessTokenStr, AccessToken::class.java)
                parsed
            } else null
            token?.access_token
        } catch (ex: Exception) {
            null
        }

        if (accessToken != null && userId != null) {
            profileRequest = ProfileV3Request(runTimeData.transId, accessToken, userId)
            body = JsonUtils.gson.toJsonTree(profileRequest) as JsonObject
            this.body = body
        }
        return body
    }
}
