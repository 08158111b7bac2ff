/*
 * Bundles two required, non-null ESimError entries into one serializable object, one per named
 * error case.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

@Serializable
data class ESimErrors(
    val eSimInstallFail: ESimError,
    val eSimInstallFailMaxTimes: ESimError
)
