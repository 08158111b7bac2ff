/*
 * Event handler that drops every event, used by the loading placeholder.
 */
package com.meldalio.tworld.selfcare.ui.plan

import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent

internal val ignorePlanTabEvent: (ISelfCareBaseEvent) -> Unit = {}
