/*
 * Immutable screen state pairing displayed text with an optional error, null meaning none.
 */
package com.valsaro.core.errorhandling.presentation.sample

import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

data class SampleScreenState(val data: String, val error: ApplicationGlobalError?)
