package com.meldalio.tworld.selfcare.ui.plansummary

import com.meldalio.tworld.selfcareinterface.model.local.PlanSummaryUIData
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.valsaro.commerce.domain.model.LineSelector

data class SelfCarePlanSummaryState(
    val loading: Boolean,
    val areDevicesLoading: Boolean,
    val isPullToRefreshLoading: Boolean,
    val planSummaryData: PlanSummaryUIData?,
    val devices: List<SelfCareDeviceCardData>?,
    val isCompleteScreenError: Boolean,
    val isDevicesError: Boolean,
    val isPAHUser: Boolean,
    val eipWidgetVisibility: Boolean,
    val upgradePhoneStripEnable: Boolean?,
    val upgradePhoneStripLinesData: List<LineSelector>?
)
