/*
 * Lists the two kinds of eSIM setup flow, SWITCHING and NP.
 */
package com.valsaro.prospectexperience.domain.model.esim

enum class ESimSetupFlow {
    SWITCHING,
    NP
}
