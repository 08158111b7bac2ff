/*
 * Builds the JSON body for an app-info request: a TransRequest with the run's transaction id and
 * fixed type, access and version values, plus the common fields.
 */
package auth.models

import com.google.gson.JsonObject
import com.valsaro.commonssdk.utils.JsonUtils

class AppInfoTask(runTimeData: RasRunTimeData, appInfoUrl: String?) : RequestBase(runTimeData, appInfoUrl) {

    override fun buildRequestBody(): JsonObject {
        val appInfo = TransRequest(
            id = runTimeData.transId,
            type = "TMOAppNative",
            access_type = "9",
            version = "10.0.33"
        )
        val requestJson = JsonUtils.gson.toJsonTree(appInfo) as JsonObject
        addCommonFields(requestJson)
        return requestJson
    }
}
