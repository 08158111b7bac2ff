/*
 * Groups an overall status with per-system scope, execution status and profile status, all
 * nullable.
 */
package com.pelvimex.userprofileinterface.model

data class ExecutionResults(
    var status:String? = null,
    var executionScope: ExecutionScope? = null,
    var executionStatus: ExecutionStatus? = null,
    var profileStatus: ProfileStatus? = null
)
