package com.meldalio.tworld.hsi.first_time_setup.bottomsheets

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.hsi.R

@Composable
fun FTSSupportBottomSheet(
    isVisible: Boolean,
    onDismiss: () -> Unit,
) {
    val viewModel: FTSSupportBottomSheetViewModel = hiltViewModel()
    val context = LocalContext.current
    TWBottomSheet(
        isOpen = isVisible,
        onDismissRequest = onDismiss,
        optionalSheetTitle = LocalLanguageService.current.getFormattedString(R.string.hsi_support_header_name),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(LocalTWValues.current.paddings.sheetContent)) {
            listOf(
                viewModel.getHomeCareContact(),
                viewModel.getBusinessCareContact(),
                viewModel.getMetroCareContact()
            ).forEach { (name, number) ->
                TWText(text = name, textStyle = getOverlineTextStyle())
                TWPrimaryButton(
                    text = number,
                    modifier = Modifier.fillMaxWidth().padding(LocalTWValues.current.paddings.small),
                    onClick = {
                        viewModel.trackNeedMoreSupportClick(name)
                        context.startActivity(
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                )
            }
        }
    }
}
