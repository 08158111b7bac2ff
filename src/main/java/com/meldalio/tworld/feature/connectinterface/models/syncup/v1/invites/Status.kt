/*
 * Lists the three states an invite can have, as recorded in StatusHistory.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

enum class Status {
    ACCEPTED, DECLINED, UNCLAIMED
}
