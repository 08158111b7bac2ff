/*
 * Holds the Samsung route's arguments so that invoking the holder composes
 * ESimDownloadInstructionSamsungRoute with them unchanged.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import androidx.compose.runtime.Composable

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadViewModel

/**
 * Each property maps to one route parameter of the same name, except viewModel, which is passed as
 * model.
 */
internal class ESimDownloadInstructionSamsungRouteRecomposition(
    val viewModel: ESimDownloadViewModel,
    val goToSuccessScreen: () -> Unit,
    val onError: (BFFException) -> Unit,
    val navigateHome: () -> Unit,
)

/*
 * Runs ESimDownloadInstructionSamsungRoute again with the same arguments on recomposition.
 */
@Composable
internal operator fun ESimDownloadInstructionSamsungRouteRecomposition.invoke() {
    /**
     * The fully qualified call names the route composable in this package directly.
     */
    com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung.ESimDownloadInstructionSamsungRoute(
        model = viewModel,
        goToSuccessScreen = goToSuccessScreen,
        onError = onError,
        navigateHome = navigateHome
    )
}
