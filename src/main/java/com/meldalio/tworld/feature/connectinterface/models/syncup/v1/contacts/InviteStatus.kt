/*
 * Defines the three states an invite can take: accepted, declined or unclaimed.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts

enum class InviteStatus {
    ACCEPTED,
    DECLINED,
    UNCLAIMED
}
