/*
 * Names the two sides of an invite: inviter and invitee.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

enum class Role {
    INVITEE,
    INVITER
}
