/*
 * Handles a tap on the help link by dialing a phone number read from a localized string resource
 * through the language service.
 */
package com.valsaro.feature.commerce.ui.imei

import android.content.Context
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class FindItHelpClickHandler(
    private val context: Context,
    private val languageService: LanguageService
) : (String) -> Unit {

    /**
     * The link argument is ignored, so the number always comes from the string resource, not from
     * the tapped text.
     */
    override fun invoke(link: String) {
        AppUtils.dialNumber(
            context, languageService
                .getFormattedString(R.string.lbl_tc_imei_click_here_if_you_have_questions_number)
        )
    }
}
