package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.TWBulletsList
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerce.ui.yourplan.bottomsheets.DeviceChargesBottomSheet
import com.valsaro.feature.commerce.ui.yourplan.bottomsheets.PlanDetailBottomSheet

@Composable
fun YourPlanContent(
    type: AALJourneyType = AALJourneyType.ESIM,
    state: YourPlanState,
    service: LanguageService?,
    yourPlan: String = service.getFormattedString(2132018629),
    header: String = service.getFormattedString(2132018630),
    planLabel: String = service.getFormattedString(2132018646),
    deviceChargeLabel: String = service.getFormattedString(2132018643),
    deviceChargeDisclaimerText: String = service.getFormattedString(2132018649),
    // physical SIM journeys get a different first bullet
    bullets: List<String> =
        if (type == AALJourneyType.PSIM) {
          listOf(
              service.getFormattedString(2132018635),
              service.getFormattedString(2132018637),
              service.getFormattedString(2132018638))
        } else {
          listOf(
              service.getFormattedString(2132018634),
              service.getFormattedString(2132018637),
              service.getFormattedString(2132018638))
        },
    onEvent: (YourPlanEvent) -> Unit
) {
  val values = LocalTWValues.current
  // Both sheet flags live in `remember`, so they reset to closed when this content leaves
  // composition. Each sheet's dismiss callback clears only its own flag.
  var isPlanDetailBottomSheetOpen by remember { mutableStateOf(false) }
  var isDeviceChargeBottomSheetOpen by remember { mutableStateOf(false) }

    val literal = TWValues.literals
  val displayName = state.displayName
  // The sheet is composed only while its flag is true; clearing the flag in the callback removes
  // it.
  if (isPlanDetailBottomSheetOpen) {
    // Null name or description reaches the sheet as an empty string.
    PlanDetailBottomSheet(displayName.orEmpty(), state.description.orEmpty()) {
      isPlanDetailBottomSheetOpen = false
    }
  }
  if (isDeviceChargeBottomSheetOpen) {
    DeviceChargesBottomSheet() { isDeviceChargeBottomSheetOpen = false }
  }
  // top-level layout
  Column {
            TWText(
                modifier
                    =
                    Modifier.padding(vertical = literal.medium)
                        .semantics {
                            contentDescription = yourPlan
                        }
                        .testTag("subHeaderText"),
                text =  yourPlan,
                color = LocalTWTheme.current.colors.text.primary,
                textStyle = getTitleTextStyle())

            // The local `displayName` lets the null check smart-cast here and inside the semantics
            // lambda. With no name, the headline is skipped entirely, while the card below still
            // shows an empty line.
            if (displayName != null) {
                TWText(
                    modifier = Modifier.semantics {
                            contentDescription = displayName
                        }
                        .padding(top = literal.medium).testTag("headerText"),
                    text =  displayName,
                    color = LocalTWTheme.current.colors.text.highlight,
                    textStyle = getHeadlineTextStyle())
            }
            Spacer(modifier = Modifier.height(literal.medium))
            TWText(
                modifier = Modifier.semantics {
                        contentDescription = header
                    }
                    .padding(top = literal.medium).testTag("headerText"),
                text =  header,
                color = LocalTWTheme.current.colors.text.primary,
                textStyle = getSubtitleTextStyle())

            Spacer(modifier = Modifier.height(literal.large))
          TWCard(
            modifier = Modifier
            .fillMaxWidth(),
            backgroundColor = LocalTWTheme.current.colors.background.card
            ) {

                Column(modifier = Modifier.padding(values.paddings.large)) {
                    TWText(text = planLabel,
                        modifier = Modifier
                            .clickable{
                                // The event is sent before the flag is set, and it is sent on
                                // every click, even when the sheet is already open.
                                onEvent(YourPlanEvent.OnPlanDetailClick(type))
                                isPlanDetailBottomSheetOpen = true
                            }
                            .testTag("subHeaderText"),
                        textStyle = getSubtitleTextStyle()
                    )

                    Spacer(modifier =  Modifier.height(values.paddings.medium))

                    // Unlike the headline, this line is always composed, so a null name shows as
                    // empty text.
                    TWText(text = state.displayName.orEmpty(),
                        textStyle = getLabelTextStyle())

                    Spacer(modifier = Modifier.height(values.paddings.medium))

                    TWText(text = deviceChargeLabel,
                        textStyle = getLabelTextStyle())
                }
            }

            Spacer(modifier = Modifier.height(TWValues.paddings.large))
            TWText(
                modifier =
                    Modifier.padding(vertical = literal.medium)
                        .semantics {
                            contentDescription = deviceChargeDisclaimerText
                        }
                        .testTag("subHeaderText"),
                text =
                deviceChargeDisclaimerText,
                color = LocalTWTheme.current.colors.text.primary,
                textStyle = getTitleTextStyle())

            Spacer(modifier = Modifier.height(TWValues.paddings.medium))
            TWBulletsList(
                bullets,
                getSubtitleTextStyle(),
                TWValues.paddings.small.value){
                    // The whole bullet list shares one click handler; it reports the journey type
                    // and then opens the device charges sheet.
                    onEvent(YourPlanEvent.OnDeviceChargeBottomSheetClick(type))
                    isDeviceChargeBottomSheetOpen = true
            }
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
      }
}
