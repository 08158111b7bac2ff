/*
 * Mutable holder of a status string and three status objects, all defaulting to null.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class ExecutionResults(
    var status: String? = null,
    var executionScope: ExecutionScope? = null,
    var executionStatus: ExecutionStatus? = null,
    var profileStatus: ProfileStatus? = null
)
