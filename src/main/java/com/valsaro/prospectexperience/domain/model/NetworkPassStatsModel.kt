/*
 * Serializable data model for one zip code's network trial: the trial status, the trial holder's
 * name, dates and data usage, a scorecard of benchmark and actual figures, and a speed test
 * result. Every field is nullable with a null default, so kotlinx decoding accepts input with any
 * key missing, and readers must null-check each nesting level. Only speedTest and Speed's two
 * values are var, so they can be reassigned on an existing instance.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPassStatsModel(
    val zipCode: String? = null,
    val serviceProviderName: String? = null,
    val trialStatus: TrialStatus? = null,
    val trialInfo: TrialInfo? = null,
    val networkScorecard: NetworkScorecard? = null,

    var speedTest: SpeedTest? = null
){
    @Serializable
    data class TrialStatus(
        val status: String? = null,
        val reasonCode: String? = null,
        val date: String? = null
    )

    @Serializable
    data class TrialInfo(
        val firstName: String? = null,
        val middleName: String? = null,
        val lastName: String? = null,
        val trialStartDate: String? = null,
        val trialEndDate: String? = null,
        val trialEndNumberOfDays: Int? = null,
        val usageInfo: UsageInfo? = null
    )

    /**
     * usedData and allocatedData are strings rather than numbers, so any arithmetic on them needs
     * parsing first.
     */
    @Serializable
    data class UsageInfo(
        val usedData: String? = null,
        val unit: String? = null,
        val allocatedData: String? = null
    )

    @Serializable
    data class NetworkScorecard(
        val benchmark: Benchmark? = null,
        val actual: Actual? = null
    )

    @Serializable
    data class Benchmark(
        val benchmarkStartDate: String? = null,
        val benchmarkEndDate: String? = null,
        val performance: Performance? = null,
        val availability: Availability? = null,
        val speed: Speed? = null
    )

    /**
     * Unlike Benchmark, Actual has no speed field, so speed figures exist only under Benchmark.
     */
    @Serializable
    data class Actual(
        val actualStartDate: String? = null,
        val actualEndDate: String? = null,
        val performance: Performance? = null,
        val availability: Availability? = null
    )

    @Serializable
    data class Performance(
        val tmo: Int? = null,
        val primary: Int? = null
    )

    @Serializable
    data class Availability(
        val tmo: Int? = null,
        val primary: Int? = null
    )

    @Serializable
    data class Speed(
        var tmo: Int? = null,
        var primary: Int? = null
    )

    @Serializable
    data class SpeedTest(
        val download: Int? = null,
         val end: End? = null
    )

    /**
     * The timestamp is kept as a raw string and is not parsed here.
     */
    @Serializable
    data class End(
        val timestamp: String? = null
    )

}
