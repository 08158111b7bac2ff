/*
 * Renders the plan screen inside a full-size scaffold whose top bar and body both draw on one view
 * model. State flows down: the body gets the model's current state, its language service and the
 * caller's journey type. Events flow back up through the model's onEvent, so the body never
 * changes state itself.
 */
package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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

/**
 * The model defaults to the instance Hilt provides for the nearest ViewModel owner, so callers
 * usually pass only the journey type, while previews or tests can supply their own model.
 */
@Composable
fun YourPlanScreen(
    aalJourneyType: AALJourneyType,
    model: YourPlanViewModel = hiltViewModel()
) {
  // The top bar receives the whole model rather than a state snapshot, so it reads from and acts
  // on the model directly.
  TWScaffold(
      modifier = Modifier.fillMaxSize(),
      topBar = { YourPlanTopBar(model) }) {
    // collectAsState subscribes to the model's state and recomposes this block on each new value,
    // so the content always shows the latest state.
    YourPlanContent(
        type = aalJourneyType,
        state = model.state.collectAsState().value,
        service = model.languageService,
        onEvent = model::onEvent)
  }
}
