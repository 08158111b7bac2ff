/*
 * Builds the add or edit bank screen as one full-height column. From top to bottom it stacks an
 * optional error banner and alert, an information warning, a notice and privacy bottom sheet, a
 * scrolling form area, a fixed button area and a lock footer. Every choice about what to show is
 * read from the shared uiState, so the view model changes the screen only by updating that state.
 * User actions travel the other way: each callback is a small function object that wraps the view
 * model and turns a click into an AddABankEvent passed to viewModel.onEvent.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.banners.TWRedactedNotice
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.payment.reusables.PaymentErrorAlert
import com.valsaro.payment.ui.PaymentPrivacyBottomSheet
import com.valsaro.payment.ui.addacard.TWNoticeBarErrorBanner
import io.quarara.redacted

/**
 * Holds the State object, not a snapshot of it. Reading uiState.value inside the composable invoke
 * makes Compose recompose this screen whenever the view model publishes a new AddABankState.
 */
internal class AddABankScreenContent(private val uiState: State<AddABankState>, private val viewModel: AddABankViewModel) {
  @Composable
  operator fun invoke() {
    val LocalColours = LocalTWTheme.current.currentColours
    val LocalDimension: TWValues = LocalTWValues.current
    return Column(modifier = Modifier.fillMaxSize(fraction = 1F).background(color = LocalColours.backgrounds.primary), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
      // The banner is composed only while errorLabel has at least one character. Clearing the
      // label in state removes the banner on the next recomposition.
      if(uiState.value.errorLabel.length > 0) TWNoticeBarErrorBanner(networkError = uiState.value.errorLabel)
      if(uiState.value.isDeleteBankErrorAlert) {
        // The positive handler receives uiState itself rather than its current value, so it reads
        // isServerError when the button is pressed, not when the alert was composed.
        PaymentErrorAlert(
          paymentErrorAlertTitle = uiState.value.deleteBankErrorAlertTitle,
          paymentErrorAlertText = uiState.value.deleteBankErrorAlertText,
          paymentAlertPosBtnText = uiState.value.deleteBankErrorAlertPosBtnText,
          paymentErrorAlertNegBtnText = uiState.value.deleteBankErrorAlertNegBtnText,
          isShowAlertNegativeButton = uiState.value.isShowAlertNegativeButton,
          onErrorAlertNegBtnClick = AddABankScreenErrorNegCtaClick(viewModel),
          onErrorAlertPosBtnClick = AddABankScreenErrorPosCtaClick(viewModel, uiState)
        )
      }
      // Weight can only be set inside a ColumnScope, which is why this modifier is built here.
      // With weight 1 and fill true, the scrolling area takes all height left over by its
      // unweighted siblings, which pushes the button area and footer to the bottom.
      val contentWeightModifier = Modifier.fillMaxWidth(fraction = 1F)
          .weight(weight = 1F, fill = true)
          .padding(horizontal = LocalDimension.literals.trackerScreenText)
          .background(color = LocalColours.backgrounds.primary)
      if(uiState.value.shouldShowInformationBar) {
        TWInformationWarning(information = uiState.value.information)
      }

      // Texts are looked up by string resource id through the language service
      val localService: LanguageService? = LocalLanguageService.current
      TWRedactedNotice(text = localService.getFormattedString(key = 2132023664))
      PaymentPrivacyBottomSheet(
        title = localService.getFormattedString(key = 2132023663),
        description = localService.getFormattedString(key = 2132023662),
        buttonLabel = localService.getFormattedString(key = 2132023661)
      )
      // rememberScrollState keeps the scroll position across recompositions. The form receives the
      // plain state value plus a callback that forwards each of its events to the view model.
      Column(modifier = contentWeightModifier.verticalScroll(state = rememberScrollState()).redacted(LocalLifecycleOwner.current), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        AddBankView(uiState = uiState.value, onEvent = AddABankScreenOnEvent(viewModel))

        Spacer(
          modifier = Modifier.weight(weight = 1F, fill = true)
        )
      }

      // This column has no weight, so it is only as tall as its divider and buttons and stays
      // below the weighted scrolling area.
      Column(modifier = Modifier.background(color = LocalColours.backgrounds.primary, shape = RectangleShape), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TWDivider(modifier = Modifier.padding(bottom = TWValues.Default.literals.trackerScreenText))
        TMOPrimaryButton(
          text = uiState.value.continueButtonLabel,
          onClick = AddABankScreenContinueClick(viewModel),
          modifier = Modifier.fillMaxWidth(fraction = 1F).padding(horizontal = LocalDimension.paddings.buttonPadding)
        )
        // Both conditions must hold: the screen must be editing an existing bank and the delete
        // feature flag must be on. Otherwise only the continue button is shown.
        if(uiState.value.isEditBank && uiState.value.isDeletePaymentFeatureFlag) {
          TMOSecondaryButton(
            text = uiState.value.deleteButtonLabel,
            onClick = AddABankScreenDeleteClick(viewModel),
            modifier = Modifier.fillMaxWidth(fraction = 1F).padding(horizontal = LocalDimension.paddings.buttonPadding, vertical = LocalDimension.paddings.buttonPadding)
          )
        }
      }

      // The lock footer appears only when adding a new bank. The text slot builds a fresh name
      // text composable that reads the same uiState.
      if(!uiState.value.isEditBank) {
        TWTextWithHorizontalImage(
          modifier = Modifier.fillMaxWidth(fraction = 1F).padding(horizontal = LocalDimension.literals.messageHorizontalPadding, vertical = LocalDimension.literals.messageVerticalPadding),
          space = TWValues.Default.literals.noticeImageSpacing.value,
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Center,
          leftImage = { Icon(imageVector = Icons.Filled.Lock, contentDescription = null) },
          text = { AddABankScreenNameOnBankText(uiState)() }
        )
      }
    }
  }
}
