package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareLineImageView
import com.meldalio.tworld.selfcareinterface.model.local.Plan
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun PlansTabScreen(plansViewModel: SelfCarePlanWidgetViewModel = hiltViewModel()) {
    val plansState = plansViewModel.state.collectAsStateWithLifecycle()
    TWPullToRefreshContainer(
        isRefreshing = plansState.value.isPullToRefreshLoading,
        onPulled = PlansTabScreenOnRefresh(plansViewModel)
    ) {
        PlansTabScreenBody(plansState, plansViewModel)
    }
}

@Composable
internal fun PlanDeviceItem(
    device: SelfCareDeviceCardData,
    deviceIndex: Int,
    planIndex: Int,
    onEvent: (SelfCarePlanWidgetEvents) -> Unit,
    deviceNameTextLines: MutableState<Int>
) {
    Column(modifier = Modifier.clickable(onClick = deviceClickAction(onEvent, device))) {
        PlanDeviceItemContent(device, deviceIndex, planIndex, LocalLanguageService.current, deviceNameTextLines)
    }
}

@Composable
internal fun DeviceImage(device: SelfCareDeviceCardData, deviceIndex: Int, planIndex: Int) {
    SelfCareLineImageView(
        modifier = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .semanticModifier(testTag = "device_image_${deviceIndex}plan_$planIndex"),
        imageUrl = device.imageUrl.orEmpty(),
        name = device.name,
        showInitialsView = device.imageUrl.isNullOrEmpty(),
        imageBitmap = device.imageBitmap
    )
}

@Composable
internal fun DataUsageSection(
    planDetail: Plan,
    isUsageApiLoading: Boolean,
    isUsageApiErrorFaced: Boolean,
    index: Int,
    onEvent: (SelfCarePlanWidgetEvents) -> Unit
) {
    val values = LocalTWValues.current
    val colour = LocalTWTheme.current.currentColours().text.primary
    Column(modifier = Modifier.padding(horizontal = values.paddings.horizontal)) {
        TWText(
            modifier = Modifier.semanticModifier(testTag = "plan_data_usage_title_$index"),
            text = LocalLanguageService.current.getFormattedString(R.string.label_plan_data_usage),
            style = getBodyTextStyle().copy(color = colour)
        )
        when {
            isUsageApiLoading -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(values.literals.titleHeight)
                    .shimmer(true)
            ) {}
            isUsageApiErrorFaced -> TWText(
                modifier = Modifier
                    .clickable(onClick = DataUsageErrorTextNoOp)
                    .semanticModifier(testTag = "plan_data_usage_error_$index"),
                text = LocalLanguageService.current.getFormattedString(R.string.status_information_unavailable),
                style = getLabelTextStyle().copy(color = colour)
            )
            else -> Column(
                modifier = Modifier
                    .clickable(onClick = DataUsageSectionContentAccountUsageClick(onEvent, planDetail))
                    .semanticModifier(testTag = "plan_data_usage_$index")
            ) {
                listOfNotNull(planDetail.dataUsagePremiumText, planDetail.dataUsageHotspotText).forEach {
                    TWText(text = it, style = getLabelTextStyle().copy(color = colour))
                }
            }
        }
    }
}

@Composable
internal fun ClickActionsUI(text: String, tag: String, iconAbove: Boolean, onClickAction: () -> Unit) {
    val colour = LocalTWTheme.current.currentColours().text.primary
    val modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = ClickActionsUIClickAction(onClickAction))
        .padding(LocalTWValues.current.paddings.horizontal)
        .semanticModifier(testTag = tag)
    val icon = @Composable {
        Icon(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = null, tint = colour)
    }
    val label = @Composable { TWText(text = text, style = getBodyTextStyle().copy(color = colour)) }
    if (iconAbove) {
        Column(modifier = modifier) { icon(); label() }
    } else {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) { label(); icon() }
    }
}
