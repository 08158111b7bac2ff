/*
 * Declares eSIM operations: dual-eSIM support, activation code lookup by ICCID, installation, and
 * download and state updates as flows.
 */
package com.valsaro.prospectexperience.domain.repository

import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.meldalio.tworld.twcoreinterface.data.DataResult
import androidx.activity.ComponentActivity

import com.valsaro.giffensdk.utils.InstallCallBack

import kotlinx.coroutines.flow.Flow

interface ESimRepository {
    fun isDualESimCompatible(): Flow<Boolean>
    suspend fun fetchESimActivationCode(iccid: String): Flow<String>
    /**
     * Returns nothing; the install outcome reaches the caller only through the InstallCallBack.
     */
    fun installESim(
        activity: ComponentActivity,
        code: String,
        iccid: String,
        callback: InstallCallBack
    )

    fun observeESimDownload(iccid: String): Flow<DataResult<ReserveeSimResponse>>
    fun  observeESimState():Flow<Boolean>
}
