/*
 * Shows the first-time-setup mesh step that asks the user to scan a QR code, wrapped in the shared
 * base screen with a back button and a trailing cancel text button. The composables keep no
 * business state of their own: they render from the passed state and report each user action as an
 * event through onEvent. The one piece of local state is the no-camera dialog flag. Tapping the
 * primary button checks whether a rear camera exists, then either requests camera permission,
 * whose result becomes a granted, denied or permanently denied event, or shows the no-camera
 * dialog.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scanqr

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.app.ActivityCompat
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

@Composable
fun FTSMeshScanQrCodeScreen(
  state: FTSMeshScanQrCodeState,
  onEvent: (FTSMeshScanQrCodeEvent) -> Unit,
) {
  // The trailing button is a Pair of label and click action built with `to`, so the cancel text
  // and its OnCancelClicked handler travel together.
  FTSBaseScreen(
    shouldShowBackButton = true,
    backButtonLayoutId = "hsi_fts_mesh_scan_qr_code_screen_button_back",
    trailingTextButtonTextToAction = LocalLanguageService.current.getFormattedString(R.string.hsi_leftbutton_cancel_text) to
      { onEvent(FTSMeshScanQrCodeEvent.OnCancelClicked) },
    trailingTextLayoutId = "hsi_fts_mesh_scan_qr_code_screen_button_cancel",
  ) {

    FTSMeshScanQrCodeScreenContent(state, onEvent)
  }
}

/**
 * The default texts are read from the language service when the caller leaves them out, so a
 * preview or test can pass fixed strings instead.
 */
@Composable
fun FTSMeshScanQrCodeScreenContent(
  state: FTSMeshScanQrCodeState,
  onEvent: (FTSMeshScanQrCodeEvent) -> Unit,
  titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_scanqr_screen_title),
  subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_scanqr_screen_subTitle),
  scanQrText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_scanqr_screen_buttonText_start),
  cantScan: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_scanqr_screen_secondBtnText),
) {
  Column(
    modifier = Modifier
      .padding(LocalTWValues.current.paddings.screenPadding)
      .verticalScroll(rememberScrollState()),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Enabled unconditionally, this intercepts the system back gesture and turns it into
    // OnBackClicked rather than letting the host pop the screen directly.
    BackHandler(enabled = true, onBack = { onEvent(FTSMeshScanQrCodeEvent.OnBackClicked) })

    // Visibility comes only from state, so the dialog stays until the handler of one of its events
    // updates the state. Right button means go back and left button means exit.
    if (state.isCancelDialogVisible) {
      TWPrimaryDialog(
        titleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_wps_credentials_screen_notfound_dialog_title),
        subTitleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_wps_credentials_screen_notfound_dialog_desc),
        rightButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_wps_credentials_screen_notfound_dialog_btn_primary),
        leftButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_wps_credentials_screen_notfound_dialog_btn_secondary),
        onDismissRequest = { onEvent(FTSMeshScanQrCodeEvent.OnDismissDialog) },
        onRightButtonClick = { onEvent(FTSMeshScanQrCodeEvent.OnGoBackClicked) },
        onLeftButtonClick = { onEvent(FTSMeshScanQrCodeEvent.OnExitClicked) }
      )
    }

    // The context is captured during composition because the permission callback runs later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // The launcher is remembered across recompositions. Its callback receives a single boolean for
    // the one CAMERA permission requested.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
      ActivityResultContracts.RequestPermission()
    ) { granted ->
      if (granted) {
        onEvent(FTSMeshScanQrCodeEvent.OnCameraPermissionGranted)
      } else {
        // No rationale to show after a denial means the user chose "don't ask again".
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
            context as ComponentActivity,
            Manifest.permission.CAMERA
          )
        ) {
          // A permanent denial gets its own event, separate from an ordinary denial.
          onEvent(FTSMeshScanQrCodeEvent.OnCameraPermissionPermanentlyDenied)
        } else {
          // Reached when a rationale may still be shown, so asking again remains possible.
          onEvent(FTSMeshScanQrCodeEvent.OnCameraPermissionDenied)
        }
      }
    }

    // Kept in rememberSaveable so an open dialog survives configuration changes. Being local, this
    // flag never reaches the state or onEvent.
    var isNoCameraHardwareAvailableDialogVisible by rememberSaveable { mutableStateOf(false) }

    // Both the OK action and a dismiss only clear the local flag. No event is sent.
    if (isNoCameraHardwareAvailableDialogVisible) {
      TWPrimaryDialog(
        title = null,
        description = "Your phone does not have a working camera.",
        primaryAction = TMODialogAction(
          "OK",
          { isNoCameraHardwareAvailableDialogVisible = false },
          null
        ),
        onDismissRequest = { isNoCameraHardwareAvailableDialogVisible = false }
      )
    }

    // These keys become test tags or layout ids, which lets UI tests find each element by a stable
    // string.
    val keyNavigationIllustration = "hsi_fts_mesh_scan_qr_code_screen_image"
    val keyTitle = "hsi_fts_mesh_scan_qr_code_screen_textview_title"
    val keySubtitle = "hsi_fts_mesh_scan_qr_code_screen_textview_subtitle"
    val keyButtonPrimary = "hsi_fts_mesh_scan_qr_code_screen_button_primary"
    val keyButtonSecondary = "hsi_fts_mesh_scan_qr_code_screen_button_secondary"

    Spacer(Modifier.size(LocalTWValues.current.sizes.illustrationTopSpacing))
    TWIllustration(
      illustration = 2131234451,
      modifier = Modifier
        .semanticModifier(
          contentDescription = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_scanqr_screen_illustration_data),
          testTag = keyNavigationIllustration,
          mergeDescendants = false,
          role = Role.Image
        ),
    )

    Spacer(Modifier.size(LocalTWValues.current.sizes.textTopSpacing))
    TMText(
      text = titleText,
      modifier = Modifier
        .fillMaxWidth()
        .semanticModifier(
          testTag = keyTitle
        ),
      style = getSubtitleTextStyle(),
      color = LocalTWTheme.current.colors.text.primary
    )

    Spacer(Modifier.size(LocalTWValues.current.sizes.textTopSpacing))
    TMText(
      text = subtitleText,
      modifier = Modifier
        .fillMaxWidth()
        .semanticModifier(
          testTag = keySubtitle
        ),
      style = getOverlineTextStyle(),
      color = LocalTWTheme.current.colors.text.primary
    )

    // A weighted spacer takes the leftover height in the column, which is meant to push the two
    // buttons below the text.
    Spacer(modifier = Modifier.weight(1f))

    // OnScanQRCodeClicked is sent on every tap, before the camera check, so the handler sees the
    // click even when no camera exists.
    TWPrimaryButton(
      text = scanQrText,
      modifier = Modifier
        .fillMaxWidth(),
      testTag = keyButtonPrimary,
      onClick = {
        onEvent(FTSMeshScanQrCodeEvent.OnScanQRCodeClicked)
        if(state.doesRearCameraExist) {
          // OnCameraPermissionPopupShown is sent just before the system permission request is
          // launched, so it comes before any result event from that request.
          onEvent(FTSMeshScanQrCodeEvent.OnCameraPermissionPopupShown)
          cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
          // Only the local dialog opens here, and onEvent receives nothing beyond the earlier
          // click event.
          isNoCameraHardwareAvailableDialogVisible = true
        }
      }
    )

    Spacer(Modifier.size(LocalTWValues.current.paddings.buttonTopSpacing))
    // Unlike the primary button, this one is tagged through layoutId instead of testTag.
    TWTextButton(
      text = cantScan,
      modifier = Modifier
        .fillMaxWidth(),
      layoutId = keyButtonSecondary,
      onClick = { onEvent(FTSMeshScanQrCodeEvent.OnCantScanQRCodeClicked) }
    )
  }
}

@Preview
@Composable
fun FTSScanQRCodeScreenPreview() {
  // Renders the content with a default state and a no-op handler, so every event is ignored in the
  // preview.
  FTSMeshScanQrCodeScreenContent(FTSMeshScanQrCodeState(), {})
}
