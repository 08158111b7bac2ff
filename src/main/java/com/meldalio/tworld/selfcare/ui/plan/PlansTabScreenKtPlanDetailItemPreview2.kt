/*
 * Previews PlanDetailItem with a sample plan of two devices, one owned with its bill shown and one
 * not owned. Because there are two devices, the count label takes the plural branch.
 */
package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.selfcareinterface.model.local.Plan
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

@Preview(showBackground = true)
@Composable
private fun PlanDetailItemPreview() {
    // The usage flags are set to not loading but errored, so the usage section receives the error
    // flag. Index 0 gives the tags a "_0" suffix.
    PlanDetailItem(
        planDetail = Plan(
            name = "Magenta® MAX",
            devices = arrayListOf(
                SelfCareDeviceCardData(
                    msisdn = "1234566890",
                    nickname = "Jane Doe",
                    pin = "",
                    isOwner = true,
                    shouldShowBill = true,
                    deviceImageRes = 2131234549,
                ),
                SelfCareDeviceCardData(
                    msisdn = "1234566890",
                    nickname = "Sam's Foldy Phone",
                    pin = "abcd",
                    shouldShowBill = false,
                    isOwner = false,
                    deviceImageRes = 2131234549,
                )
            )
        ),
        isUsageApiLoading = false,
        isUsageApiErrorFaced =true,
        index = 0,
        onEvent = {}
    )
}
