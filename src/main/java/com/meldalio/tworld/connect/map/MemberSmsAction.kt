/*
 * Click action that opens an SMS with an empty body to a group member's msisdn through AppUtils.
 * It does nothing without a number.
 */
package com.meldalio.tworld.connect.map

import android.content.Context
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.utils.AppUtils

private class MemberSmsAction(
    private val member: ConnectDashboard.GroupMember,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Perform the action (e.g., launch an SMS intent)
        member.msisdn?.let {
            AppUtils.sendSms(context, it, "")
        }
    }
}
