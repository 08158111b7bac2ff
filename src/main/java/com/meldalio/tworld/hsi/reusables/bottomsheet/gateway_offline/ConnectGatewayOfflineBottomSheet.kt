package com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Walks through ConnectGatewayOfflineSheetData.sheets one at a time; the first sheet shows the
 * gateway of routerType, the last sheet's button hands over to customer care.
 */
@Composable
fun ConnectGatewayOfflineBottomSheet(
    routerType: RouterType,
    isVisible: Boolean,
    onContactSupportClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    val viewModel: ConnectGatewayOfflineViewModel = hiltViewModel()
    val languageService = LocalLanguageService.current
    val index = viewModel.counterState.intValue
    val sheet = ConnectGatewayOfflineSheetData.sheets[index]
    TWBottomSheet(
        isOpen = isVisible,
        onDismissRequest = {
            viewModel.onEvent(sheet.cancelButtonEvent)
            viewModel.counterState.intValue = 0
            onDismiss()
        },
        optionalSheetTitle = languageService.getFormattedString(sheet.title),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(LocalTWValues.current.paddings.sheetContent),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TWIllustration(
                illustration = if (index == 0) {
                    viewModel.routerIllustrationsUtility.getRouterTypeIcon(routerType)
                } else {
                    sheet.imageInt
                }
            )
            TWText(text = languageService.getFormattedString(sheet.subtitle))
            TWPrimaryButton(
                text = languageService.getFormattedString(sheet.buttonTextStringIdentifier),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    viewModel.onEvent(sheet.buttonEvent)
                    if (index == ConnectGatewayOfflineSheetData.sheets.lastIndex) {
                        viewModel.counterState.intValue = 0
                        onDismiss()
                        onContactSupportClicked()
                    } else {
                        viewModel.counterState.intValue = index + 1
                    }
                }
            )
        }
    }
}
