package com.valsaro.prospectexperience.domain.model.sample

/**
 * Sample Data which can be used for development & testing.
 */
data class SampleData(
    val sampleName: String = "",
)
