/*
 * Groups eleven card models into one serializable object so the whole scorecard content is encoded
 * or decoded as a single unit.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails unless the input has all eleven
 * cards.
 */
@Serializable
data class ScorecardAEMModel(
    val trialInfoCard: TrialInfoCard,
    val checkNetworkCard: CheckNetworkCard,
    val comparisonCard: ComparisonCard,
    val comparePerformanceCard: ComparePerformanceCard,
    val myPerformanceCard: MyPerformanceCard,
    val faqCard: FaqCard,
    val instructionCard : InstructionCard,
    val shareCard: ShareCard,
    val makeSwitchCard: MakeSwitchCard,
    val errorFellOutCard : ErrorFellOutCard,
    val scorecardLoading : ScorecardLoading
)
