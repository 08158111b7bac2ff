/*
 * Lists the five states an NPHomeCardState can hold, kept from shrinker removal.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import androidx.annotation.Keep

@Keep
enum class NPHomeCardState {
    ACTIVE,
    ERROR,
    CONTINUE,
    NEW,
    EMPTY
}
