package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadViewModel
import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.presentation.components.ErrorDialogState
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.root.RootScreenContent
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadEvent

/**
 * Extracted from ESimDownloadInstructionPixelScreen.
 */
private suspend fun observeOrderStatus(
    lifecycleOwner: LifecycleOwner,
    viewModel: ESimDownloadViewModel,
    goToSuccessScreen: () -> Unit,
    onError: (BFFException) -> Unit,
    uiState: State<ESimDownloadInstructionState>,
) {
    // The block reruns on each entry to STARTED and is cancelled below it; this call suspends
    // until the owner is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Read once per start, so a status that completes while started is not rechecked.
        if (!uiState.value.isOrderStatusInProgress) {
            viewModel.navigateOnOrderComplete(goToSuccessScreen, onError)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ESimAvailabilityInstructionPixelScreen(
    state: ESimDownloadInstructionState,
    networkOperatorName: String,
    onEvent: (ESimDownloadEvent) -> Unit,
    openTroubleBottomSheet: () -> Unit,
    onError: (ErrorDialogState?) -> Unit,
) {
    val context = LocalContext.current
    // The page count lambda is re-read by the pager, so the page count follows
    // pixelStepOnePagerItems. An empty list gives zero pages.
    val instructionPagerState = rememberPagerState { state.pixelStepOnePagerItems.size }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary)

    ) {
        TopSection(state, networkOperatorName)
        // The ConstraintLayout scope is passed so the section can create constraints inside this
        // layout.
        PagingSectionPixel(state, instructionPagerState, this@ConstraintLayout)

        BottomButtonSection(
            state,
            context,
            onEvent,
            openTroubleBottomSheet,
            onError
        )
    }
}

@Composable
fun ESimDownloadInstructionPixelRoute(
    viewModel: ESimDownloadViewModel = hiltViewModel(),
    goToSuccessScreen: () -> Unit,
    onError: (ErrorDialogState?) -> Unit,
    navigateHome: () -> Unit
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val openTroubleBottomSheet = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // This is read from the system service on every recomposition and is not remembered.
    val networkOperatorName =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
    val lifecycleOwner = LocalLifecycleOwner.current

    // Reacts to the download outcome while the screen is visible
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // repeatOnLifecycle stops collecting when the screen drops below STARTED and starts a
            // fresh collect on return, so navigation only runs while the screen is visible.
            // Because state is a delegate that is read on each access, a false result passes the
            // error dialog state current at emission time, not the one from the first composition.
            viewModel.downloadCompleted.collect { isDownloaded ->
                if (isDownloaded) goToSuccessScreen() else onError(state.errorDialogState)
            }
        }
    }

    // After the previous screen, the top bar returns home without a close icon. The content
    // description distinguishes the two variants.
    val isPreviousScreen = state.isPreviousScreen
    RootScreenContent(
        topBarState = if (isPreviousScreen) GiffenTopBarState(
            isPreviousScreen = false, cta1 = navigateHome, showCloseIcon = false,
            contentDescription = "NETWORK_PASS/DOWNLOAD_ESIM"
        ) else GiffenTopBarState(
            contentDescription = "NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_PIXEL"
        )
    ) {
        ESimAvailabilityInstructionPixelScreen(
            state = state,
            networkOperatorName = networkOperatorName,
            onEvent = viewModel::acceptEvents,
            openTroubleBottomSheet = { openTroubleBottomSheet.value = true },
            onError = onError
        )
    }
}

@Composable
fun InstructionPagerItem(
    pagerItemState: ESimDownloadViewModel.PixelStepOnePagerItemState?
) {
    // A null item still renders a full-height card with blank texts, so the pager layout does not
    // shift while data is missing.
    val cardTitle = pagerItemState?.cardTitle ?: ""
    val cardContent = pagerItemState?.cardContent ?: ""
    val ctaCancelButtonText = pagerItemState?.ctaCancelButtonText ?: ""
    val ctaOkButtonText = pagerItemState?.ctaOkButtonText ?: ""
    // Modifier order matters here. The outer top and bottom padding sits outside the clipped
    // rounded background and spaces the card, while the last padding insets the text inside it.
    // The fixed 240dp height includes the outer padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp)
            .padding(
                top = TMOTheme.spacingScheme.large,
                bottom = TMOTheme.spacingScheme.large,
            )
            .clip(RoundedCornerShape(28.dp))
            .background(TMOTheme.colorScheme.background.tertiary)
            .padding(TMOTheme.spacingScheme.medium),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text =  cardTitle,
            style = TMOTheme.typeScheme.title
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
        Text(
            text = cardContent,
            style = TMOTheme.typeScheme.body
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both labels are plain Text with no click handling attached here.
            Text(
                text = ctaCancelButtonText,
                style = TMOTheme.typeScheme.label
            )
            Text(
                text =  ctaOkButtonText,
                modifier = Modifier.padding(
                    start = TMOTheme.spacingScheme.medium,
                    end = TMOTheme.spacingScheme.extraSmall
                ),
                color = TMOTheme.colorScheme.text.action,
                style = TMOTheme.typeScheme.label
            )

        }
    }
}
