/*
 * Groups the list of product scopes to act on with the profile's status flag.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest

data class ExecutionRequests(
    val executionScope: List<ExecutionScope>,
    val profileStatus: ProfileStatus
)
