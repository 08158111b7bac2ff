/*
 * Gets a carrier token for the SIT flow and records the outcome as REM actions. runTask sets up
 * the ses action from the environment's SitSes config and returns early when the device has no
 * carrier privileges. Otherwise it calls CarrierTokenCallable directly on the calling coroutine. A
 * token is stored in params and returned as Success; a null result or an empty token records a
 * failure on the ses request and returns an ExceptionError.
 */
package app.callbacks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.remreporting.RemTask

class SitCarrierRemTask(
    private val environment: String,
    private val allowedCarriers: List<String>,
    private val clientId: String,
) : RemTask() {

    override suspend fun runTask(params: HashMap<String, Any>, remController: Result<*>?): Result<*>? {
        val remEndpoint =
            EnvironmentSdkImpl.getEnvironmentConfig(
                environment,
                "SitSes"
            )
        // The action is set up before the privilege check, so the no-privileges return leaves it
        // set up with no update recorded.
        initRemAction(remEndpoint, "ses")
        var sitCarrierTokenInfo: CarrierTokenInfo? = null
        val carriersList: List<String> = allowedCarriers
        // Without carrier privileges no token request is made, and the error carries the
        // NO_CARRIER_PRIVILEGES code and description.
        if (!CarrierPrivilegeChecker.hasAnyCarrierPrivileges()) {
            return Result.ExceptionError(
                CustomException.NoCarrierPrivilegesException(
                    ExceptionCode.NO_CARRIER_PRIVILEGES.errorCode,
                    ExceptionCode.NO_CARRIER_PRIVILEGES.errorDescription
                )
            )
        }
        val callable: CarrierTokenCallable = CarrierTokenCallable(
            environment,
            carriersList,
            AsdkContextProvider.getContext(),
            clientId
        )
        // A null result and an empty carrierToken are both failures. Each records status 0 and
        // groupAndLogRecords, falling back to DEFAULT_ERROR when it is null.
        sitCarrierTokenInfo = callable.call()
        val DEFAULT_ERROR = "Carrier token empty."
        if (sitCarrierTokenInfo != null) {
            if (sitCarrierTokenInfo.carrierToken.isEmpty()) {
                val error = callable.groupAndLogRecords ?: DEFAULT_ERROR
                updateRemAction(params, 0, error, sesRequestJson)
                // Only this message is fixed. In the null case the message carries
                // groupAndLogRecords when there is one.
                return Result.ExceptionError(ASDKException("Error getting carrier token from Network."))
            }
            // The token info goes into params under CARRIER_TOKEN_INFO before the updates, so both
            // updateRemAction calls receive params that already hold it.
            params["CARRIER_TOKEN_INFO"] = sitCarrierTokenInfo
            // Both success records use the token request's HTTP status and the same fixed masked
            // body. The first is logged against the ses request JSON and the second against the
            // challenge request JSON.
            updateRemAction(
                params,
                sitCarrierTokenInfo.httpStatusCodeReq,
                "{ \"private\": \"data masked\" }",
                sesRequestJson
            )
            updateRemAction(
                params,
                sitCarrierTokenInfo.httpStatusCodeReq,
                "{ \"private\": \"data masked\" }",
                challengeRequestJson
            )
            return Result.Success(sitCarrierTokenInfo)
        } else {
            // Only this failure records status 0 on the ses request without an empty-token check,
            // since there is no token info to inspect.
            val error = callable.groupAndLogRecords ?: DEFAULT_ERROR
            updateRemAction(params, 0, error, sesRequestJson)
            return Result.ExceptionError(
                ASDKException(
                    callable.groupAndLogRecords ?: "No active sim found supported within allowed carriers"
                )
            )
        }
    }

    companion object {
        /**
         * Both request objects are parsed once, when the companion is initialised, from the same
         * fixed JSON, and every instance passes them to updateRemAction.
         */
        private val sesRequestJson: JsonObject = JsonUtils.gson.fromJson(
            "{ \"private\": \"data masked\" }",
            JsonObject::class.java
        )

        private val challengeRequestJson: JsonObject = JsonUtils.gson.fromJson(
            "{ \"private\": \"data masked\" }",
            JsonObject::class.java
        )
    }
}
