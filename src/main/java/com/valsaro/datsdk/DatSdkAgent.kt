package com.valsaro.datsdk

import android.content.Context
import com.valsaro.commonssdk.Result
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import java.util.HashMap

interface DatSdkAgent {
    fun getDat(): Observable<DatResponse>
    fun getEnrichedDat(): Observable<DatResponse>
    fun getDatToken(): Observable<DatResponse>
    fun getAkaDat(): Observable<DatResponse>
    fun getLDat(): Observable<DatResponse>
    fun fetchAkaDatForNetworkAuth(clientId: String, canUseExistingDat: Boolean, oAuthParams: HashMap<String, String>): Observable<DatResponse>
    fun getNetworkAuthenticationToken(networkAuthRequestConfig: NetworkAuthRequestConfig): Flow<Result<NetworkAuthToken>>
    fun disconnect()
    fun getDatForASDK(): Observable<DatResponse>
    fun clearDat(context: Context?)
    fun getCurrentEnrichedDat(): String
    fun getTransID(): String
    fun getCurrentDat(): String
    fun getCurrentDat(type: Int): String
    fun getDatType(): Int
    fun getCurrentAka(): String
    fun getCurrentLDat(): String
}
