/*
 * Bundles the sample screen's data and its error into one immutable value; either field may be
 * null, and the class enforces no rule linking the two.
 */
package com.valsaro.commerce.presentation.screens.samplescreen

import com.valsaro.commerce.domain.model.sample.SampleData
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

data class SampleScreenState(
    val sampleData: SampleData?,
    val error: ApplicationGlobalError?
)
