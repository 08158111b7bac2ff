package com.valsaro.datsdk.dat

import androidx.annotation.Keep

import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthResponse

/**
 * Every getter suspends and returns a nullable DatResponse. Callers must handle null as well as a
 * failure carried in the response.
 */
@Keep
interface DatAgent {
    /**
     * Get the DAT token
     *
     * @return [DatResponse] which includes [ASDKException] in case of failure
     */
    @Deprecated("Use getDat()", ReplaceWith("getDat()"))
    suspend fun getEDat(): DatResponse?

    /**
     * Get the DAT token
     *
     * @param akaPreference Set this value to true if you prefer the use of AKA over EAP-SIM on the account.
     * @return [DatResponse] which includes [ASDKException] in case of failure
     */
    suspend fun getDat(akaPreference: Boolean = false): DatResponse?

    /**
     * Get the DAT token with AKA preference
     *
     * @param forceFetch Set the preference.
     * @return [DatResponse] which includes [ASDKException] in case of failure
     */
    suspend fun getAKADat(forceFetch: Boolean = false): DatResponse?

    /**
     * Get the DAT with AKA + EAP-SIM preference
     *
     * @return [DatResponse]  which includes [ASDKException]  in case of failure
     */
    suspend fun getNetworkDAT(): DatResponse?
    suspend fun getNetworkAuthenticationToken(
        networkAuthRequestConfig: NetworkAuthRequestConfig
    ): NetworkAuthResponse?

    /**
     * Clear the cached dat token.
     */
    suspend fun clearAllDats()

    /**
     * Get the Line DAT
     *
     * @return [DatResponse] which includes [ASDKException] in case of failure
     */
    suspend fun getLDat(): DatResponse?
}
