/*
 * Shows a fixed ScamShieldDialog that tells the user they are not eligible, with its header,
 * description and button texts resolved through the given LanguageService. Only the primary button
 * reaches the caller, through positiveButtonClick. The three layout ids are passed unchanged to
 * the dialog.
 */
package com.meldalio.tworld.scamshield.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
fun TFBEligibilityDialog(service: LanguageService?,
                         positiveButtonClick:() -> Unit,
                         headerLayoutId: String,
                         descriptionLayoutId: String,
                         primaryButtonLayoutId: String,
                         ){
    ScamShieldDialog(
        header = service.getFormattedString(R.string.label_tfb_not_eligibility_dialog_title),
        description = service.getFormattedString(R.string.label_tfb_not_eligibility_dialog_description),
        primaryButtonText = service.getFormattedString(R.string.label_tfb_not_eligibility_dialog_primary_btn_text),
        setShowDialog = { },
        primaryButtonClick = { positiveButtonClick() },
        headerLayoutId = headerLayoutId,
        descriptionLayoutId = descriptionLayoutId,
        primaryButtonLayoutId = primaryButtonLayoutId,
    )
}
