/*
 * Declares suspend calls that fetch call records and combined feature data, turn scam blocking on
 * or off, move between premium and basic tiers and toggle a trial. Each result is wrapped in
 * NetworkResult.
 */
package com.meldalio.tworld.scamshieldinterface.models.repository

import com.meldalio.tworld.scamshieldinterface.models.model.Data
import com.meldalio.tworld.scamshieldinterface.models.model.VoidReplacementModel
import com.meldalio.tworld.scamshieldinterface.models.model.combinedFeature.CombinedFeatureData
import com.meldalio.tworld.scamshieldinterface.models.model.scamBlockEnableModel.ScamBlockEnableData
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

interface IBFFRepository {
    suspend fun getCallRecord(): NetworkResult<BaseResponse<Data>>
    /**
     * Enable and disable return NetworkResult<Void>, so they carry no body, while the tier and
     * trial calls return a VoidReplacementModel.
     */
    suspend fun getScamEnableFeatureData(scamBlockEnableData: ScamBlockEnableData): NetworkResult<Void>
    suspend fun getScamDisableFeatureData(): NetworkResult<Void>
    suspend fun getCombinedFeatureData(): NetworkResult<BaseResponse<CombinedFeatureData>>
    /**
     * Downgrading and trial toggling need only a featureCode string, but upgrading in
     * setBasicToPremium takes the full ScamBlockEnableData.
     */
    suspend fun setPremiumToBasic(featureCode: String): NetworkResult<VoidReplacementModel>
    suspend fun setBasicToPremium(scamBlockEnableData: ScamBlockEnableData): NetworkResult<VoidReplacementModel>
    suspend fun toggleTrial(featureCode: String): NetworkResult<VoidReplacementModel>
}
