/*
 * Wraps the ErrorPage list; its serial name, like ErrorPage's, drops the package's trailing
 * underscore.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.ErrorPages")
data class ErrorPages(
    var errorPage: List<ErrorPage>
)
