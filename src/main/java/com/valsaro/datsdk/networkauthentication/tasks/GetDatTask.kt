/*
 * Obtains a DAT through DatAgent using the client ID, environment name and transaction ID given to
 * the constructor. A successful token is stored in the session cache under "dat_string", where
 * GetDasNetworkAuth later reads it as the authorization header. On failure the result carries the
 * agent's exception, or a generic one if the agent gave none. Any session actions in the response
 * are added in both cases.
 */
package com.valsaro.datsdk.networkauthentication.tasks

import com.valsaro.commonssdk.Result
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.RemTask

class GetDatTask(
    private val environment: String,
    private val transId: String,
    private val defaultClientID: String
) : RemTask() {

    override suspend fun runTask(
        sessionCache: HashMap<String, Any>,
        input: Result<*>?
    ): Result<*> {

        val agent =
            DatAgent(defaultClientID, Environment.valueOf(environment), transId)
        val datRes = agent.getDat() ?: DatResponse()

       val result =  if (datRes.isSuccess) {
            val datToken = datRes.datToken!!
            sessionCache["dat_string"] = datToken
            Result.Success(datToken)
        } else {
            val exception = datRes.asdkException ?: ASDKException("Couldn't get DAT")
            Result.ExceptionError(exception)
        }

        datRes.sessionActions?.let {
            addSessionActions(it, sessionCache)
        }
        return result
    }

}
