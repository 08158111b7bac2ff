/*
 * Click action that dials a group member's msisdn through AppUtils. It does nothing when the
 * member has no number.
 */
package com.meldalio.tworld.connect.map

import android.content.Context
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.utils.AppUtils

private class MemberCallAction(
    private val member: ConnectDashboard.GroupMember,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Perform the action (e.g., launch a dialer intent)
        member.msisdn?.let {
            AppUtils.dialNumber(context, it)
        }
    }
}
