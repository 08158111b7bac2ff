/*
 * Contract for a builder that supplies an Android Intent when asked.
 */
package com.meldalio.tworld.dashboardinterface

import android.content.Intent

interface IDashboardBuilder {
    fun buildIntent(): Intent
}
