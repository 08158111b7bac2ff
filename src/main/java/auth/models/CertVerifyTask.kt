/*
 * Task step that takes a JWT string from the shared dependency map and loads a stored certificate
 * JSON from preferences, parsing it with Gson into PublicCertResponse. It then returns an error
 * result that carries a JWTVerifyResult of false.
 */
package auth.models

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.sdk.RasAgentInternal
import com.valsaro.ras.sdk.RasPrefsData

class CertVerifyTask(runTimeData: RasRunTimeData) : RasBaseTask<String, NoResult>(
    NoResult(), runTimeData
) {
    override suspend fun runTask(dependencies: HashMap<String, Any>, prevResult: Result<*>?) : Result<*>? {
        // The cast throws if the key is absent or holds something other than a String.
        val jwtToVerify = dependencies?.get("SAVE_CONFIG_RESULT_FOR_VERIFICATION_STRING") as String
        // With no stored string, certStr is null and parsing is skipped.
        val certStr = RasPrefsData.getOrCreateInstance().readString("brass.account.t-mobile.com/dat/v1/openid/certs", null)
        val jwtCert: PublicCertResponse? = certStr?.let { JsonUtils.gson.fromJson(certStr, PublicCertResponse::class.java) }
        // a stored certificate has to carry its keys
        val publicKey = jwtCert?.let { it.keys!! }

        return Result.Error(RasAgentInternal.JWTVerifyResult(false))
    }
}
