package com.meldalio.tworld.scamshield.ui.landing_page

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.navigation.ScreenName
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

class LandingPageLabelModel(service: LanguageService?) {
    val back by lazy { service.getFormattedString(R.string.twsf_back) }
    val information by lazy { service.getFormattedString(R.string.scamshield_more_info) }
    val scamShield by lazy { service.getFormattedString(R.string.scam_shield) }
    val landingPageSubtitle by lazy { service.getFormattedString(R.string.scam_shield_initial_home_screen_subtitle) }
    val titleTF = lazy { service.getFormattedString(R.string.scam_shield_landing_page_settings_header) }
    val subtitleTF = lazy { service.getFormattedString(R.string.scam_shield_landing_page_switch_subtitle) }
    val titleMS = lazy { service.getFormattedString(R.string.scamShieldManageListTitle) }
    val subtitleMS = lazy { service.getFormattedString(R.string.scamshield_landing_page_text_manage_lists) }
    val titleCallManager by lazy { service.getFormattedString(R.string.scam_shield_call_activity) }
    val subtitleCallManager by lazy { service.getFormattedString(R.string.scam_shield_landing_page_total_blocked_calls) }
    val titleCallScanner by lazy { service.getFormattedString(R.string.reverse_number_screen_search_text) }
    val subtitleCallScanner by lazy { service.getFormattedString(R.string.reverse_number_lookup_hint_text) }
}

fun LanguageService?.landingPageLabelModel(label: (LandingPageLabelModel) -> String): String =
    label(LandingPageLabelModel(this))

object ScamShieldNavRoutes {
    const val SCAN_NUMBER_INPUT = ScreenName.REVERSE_NUMBER_LOOKUP
}

enum class QuickActionType { NAVIGATE }

data class QuickActionItem(
    val title: String,
    val subtitle: String,
    val image: Int,
    val route: String? = null,
    val actionType: QuickActionType? = null,
)

fun buildQuickActionItem(
    title: String,
    subtitle: String,
    image: Int,
    route: String? = null,
    actionType: QuickActionType? = null,
) = QuickActionItem(title, subtitle, image, route, actionType)

data class CallLogUiModel(val number: String, val name: String)

/**
 * Card 0 (call manager) opens all call activity itself; card 1 is the call scanner, which opens
 * the number lookup.
 */
fun quickActionCardClick(
    uiState: ScamShieldLandingPageState,
    index: Int,
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
) {
    when (index) {
        0 -> handleAction(ScamShieldLandingPageEvent.SeeAllActivityClick)
        1 -> handleAction(ScamShieldLandingPageEvent.ScamRNLClick)
    }
}

@Composable
fun CallManagerCard(
    uiState: ScamShieldLandingPageState,
    callLogUiModel: List<CallLogUiModel>,
    ssValues: ScamShieldValues,
    onAction: (ScamShieldLandingPageEvent) -> Unit,
    twColors: TWColours,
    context: Context,
    activity: Activity,
) {
    val service = LocalLanguageService.current
    val values = LocalTWValues.current
    TWCard(
        modifier = Modifier
            .padding(horizontal = values.paddings.small)
            .wrapContentHeight()
            .semanticModifier(testTag = "scamshield_landing_page_call_manager_card"),
        cornerRadius = values.cards.radius,
        backgroundColor = twColors.card.background,
        onClick = { quickActionCardClick(uiState, 0, onAction) },
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.img_call_manager),
                contentDescription = null,
                modifier = Modifier
                    .size(values.literals.imageSize)
                    .padding(values.paddings.medium),
            )
            Column {
                TWText(
                    text = service.landingPageLabelModel { it.titleCallManager },
                    textStyle = getTitleTextStyle(),
                    color = twColors.text.surface,
                )
                TWText(
                    text = callLogUiModel.firstOrNull()?.name
                        ?: service.landingPageLabelModel { it.subtitleCallManager },
                    textStyle = getOverlineTextStyle(),
                    color = twColors.text.surface,
                )
            }
        }
    }
}
