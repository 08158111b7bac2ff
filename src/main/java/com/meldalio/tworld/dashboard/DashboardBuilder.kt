/*
 * Builds the Intent that opens DashboardActivity, using the context given at construction.
 */
package com.meldalio.tworld.dashboard

import android.content.Context
import android.content.Intent
import com.meldalio.tworld.dashboardinterface.IDashboardBuilder

class DashboardBuilder (private val context: Context): IDashboardBuilder {
    override fun buildIntent(): Intent {
        return Intent(context, DashboardActivity::class.java)
    }

}
