/*
 * Holds composable lambdas as fixed values, so each is created once and then reused: a decorative
 * close icon, an information icon with a spoken description, and a preview of the add-a-card
 * screen. Both icons take their tint from the theme at composition time. The tint is the accent
 * thick-border colour of the current colours' dark border set, so a theme change recolours them on
 * the next recomposition.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.payment.R

/**
 * Being internal, these lambdas are visible only inside this module.
 */
internal object ComposableSingletonsAddACardScreenKt {
    /**
     * The null content description marks the icon as decorative, so accessibility services skip
     * it.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_close),
            null,
            tint = LocalTWTheme.current.currentColours().darkBorderThick
                .accentBorderThick
        )
    }

    /**
     * Unlike the close icon, this one has a content description. It is localised through the
     * language service taken from the composition, so screen readers announce it.
     */
    val infoIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_more_info_marker),
            LocalLanguageService.current.getFormattedString(R.string.eia_access_icon),
            tint = LocalTWTheme.current.currentColours().darkBorderThick
                .accentBorderThick
        )
    }

    /**
     * The add-a-card screen with its labels, empty fields and no error. The trailing lambda does
     * nothing.
     */
    val addACardPreview: @Composable () -> Unit = {
        AddACardScreen(
            AddACardState(
                appBarTitle = stringResource(R.string.eia_add_a_card),
                information = stringResource(R.string.eia_add_a_card_banner_sub_title),
                nameOnCardLabel = stringResource(R.string.eia_card_holder_name_title),
                useThisAsAddressLabel = stringResource(R.string.eia_default_billing_address),
                zipCodeLabel = stringResource(R.string.eia_billing_postCode_title),
                addressLabel = stringResource(R.string.eia_billing_street_address_title),
                cityLabel = stringResource(R.string.eia_city_title),
                nameOnCardError = stringResource(R.string.eia_required_field_error_text),
                zipcodeError = stringResource(R.string.eia_invalid_postcode_error_text),
                stateLabel = stringResource(R.string.eia_state_title),
                encryptedSecureMessage = stringResource(R.string.lazy_eia_privacy_title)
            )
        ) {
        }
    }
}
