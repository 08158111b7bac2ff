/*
 * Fetches a DAT for network authentication through DatAgentInternal and returns it as a Result. On
 * success the token is also stored in the session cache under "aka_dat_string". On failure the
 * result carries the agent's exception, or a generic one if the agent gave none. Session actions
 * from the response are added to the cache in both cases.
 */
package com.valsaro.datsdk.networkauthentication.tasks

import com.valsaro.commonssdk.Result
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.dat.DatAgentInternal
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.RemTask
import app.callbacks.NetworkAuthRunTimeData

class GetAKADatTask(private val runTimeData: NetworkAuthRunTimeData) : RemTask() {

    override suspend fun runTask(
        sessionCache: HashMap<String,Any>,
        input: Result<*>?
    ): Result<*> {

       val clientId = runTimeData.config.clientId
        val agent = DatAgentInternal(clientId, Environment.valueOf(runTimeData.environment),
            runTimeData.transId)
        // The second argument is the inverse of config.useCurrentDat. A null reply is replaced by
        // a default DatResponse, so the code below never handles null.
        val datRes = agent.getAKADatForNetworkAuth(clientId, !runTimeData.config.useCurrentDat) ?: DatResponse()

        val result =   if (datRes.isSuccess){
            val datToken = datRes.datToken!!
            sessionCache["aka_dat_string"] = datToken
            Result.Success(datToken)
        }
         else {
            val exception = datRes.asdkException ?: ASDKException("Couldn't get AKA DAT")
            Result.ExceptionError(exception)
        }
        datRes.sessionActions?.let {
          addSessionActions(it,sessionCache)
        }
        return result

    }
}
