/*
 * Builds a request body from a TransRequest holding the run-time transaction id and two "ALL"
 * values. The body is turned into a Gson JSON tree and then given the shared fields through
 * addCommonFields.
 */
package auth.models

import com.google.gson.JsonObject
import com.valsaro.commonssdk.utils.JsonUtils

class TransIdAccessRequest(runTimeData: RasRunTimeData, clientId: String?) : RequestBase(runTimeData, clientId) {

    override fun buildRequestBody(): JsonObject? {
        val r = TransRequest("YOUR_CLIENT_ID", runTimeData.transId, "ALL", "ALL")
        val json: JsonObject = JsonUtils.gson.toJsonTree(r) as JsonObject
        addCommonFields(json)
        return json
    }
}
