/*
 * Holds everything an error screen is given to render: title, messages, image, link pairs and
 * call-to-action pairs.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import androidx.compose.ui.Modifier
import com.valsaro.prospectexperience.R

/**
 * Only errorTitle, errorMessage and primaryCta have no defaults. Each link or CTA is a Pair of
 * optional text and its action.
 */
data class GenericErrorInfo(
    val errorTitle: String,
    val errorMessage: String,
    val primaryLinkValue: String? = null,
    val imageResource: Int = R.drawable.something_went_wrong,
    val modifier: Modifier = Modifier,
    val link: Pair<String?, LinkActionType>? = null,
    val unLockMyPhoneLink: Pair<String?, LinkActionType>? = null,
    val goToSystemSetting: Pair<String?, LinkActionType>? = null,
    val errorMessage2: String? = null,
    val primaryCta: Pair<String?, PrimaryButtonAction?>,
    val secondaryCta: Pair<String?, PrimaryButtonAction?>? =null
)
