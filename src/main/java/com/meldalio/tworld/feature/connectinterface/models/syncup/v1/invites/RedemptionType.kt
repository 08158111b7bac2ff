/*
 * Redemption kinds that RedemptionPattern can carry: access code or MSISDN.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

enum class RedemptionType {
    ACCESSCODE,
    MSISDN
}
