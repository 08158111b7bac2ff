/*
 * Holds a single non-null string; unlike AEMErrorCTA, it is not serializable.
 */
package com.valsaro.prospectexperience.domain.model

data class APISuccessData(
    val data: String
)
