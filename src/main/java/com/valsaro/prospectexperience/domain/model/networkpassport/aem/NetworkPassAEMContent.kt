/*
 * Groups the content models for the network pass flow's screens, local notifications, help entries
 * and error sets into one serializable value, with each property holding the model for one part.
 * Decoding builds the whole tree from a single object, so each nested type must itself be
 * serializable.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import com.valsaro.prospectexperience.domain.model.CheckEligibleAEMModel
import com.valsaro.prospectexperience.domain.model.ScorecardAEMModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value or a nullable type, so decoding fails if any key is missing from
 * the input. Properties marked with SerialName are read from those capitalized keys instead of
 * their property names.
 */
@Serializable
data class NetworkPassAEMContent(
    val networkPassScreen: SplashAEMContent,
    val networkPassLocalNotification: List<NetworkPassNotificationAEMContent>,
    val eligibleScreen: EligibleStepAEM,
    val checkEligibleScreen: CheckEligibleAEMModel,
    @SerialName("UnlockPhoneDeclarationScreen")
    val unlockPhoneDeclarationScreen: UnlockCheckScreenAEMContent,
    @SerialName("EligibilityCheckScreen")
    val eligibilityCheckScreen : AvailableInstructionScreenAEMModel,
    @SerialName("ESimAvailabilityScreen")
    val eSimAvailabilityScreen : AvailableConfirmScreenAEMModel,
    @SerialName("ScorecardScreen")
    val scorecardScreen : ScorecardAEMModel,
    val npESimErrors: NPESimError,
    val completedScreen : CompletedAEMContent,
    val accountStartScreen : AccountStartAEMContent,
    val accountSubmitScreen : AccountSubmitAEMContent,
    val needHelpInfo : NeedHelpInfo,
    val needHelpScorecard : NeedHelpScorecard,
    @SerialName("ESIMSamsungDownloadInstructionsPage")
    val eSIMSamsungDownloadInstructionsPage : ESimSamsungDownloadNetworkAEMContent,
    @SerialName("ESIMPixelDownloadInstructionsPage")
    val eSIMPixelDownloadInstructionsPage : ESimPixelDownloadNetworkAEMContent,
    val eSimErrors: ESimErrors,
    val freeDataAEMContent: FreeDataAEMContent
)
