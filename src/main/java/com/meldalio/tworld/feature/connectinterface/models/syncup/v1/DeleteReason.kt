/*
 * Reasons a thing may be deleted; decommission is the only one.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1

enum class DeleteReason { DECOMMISSION }
