package com.valsaro.payment.ui.addacard

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.payment.R

internal object ComposableSingletonsAddACardScreenKt {
    /**
     * No content description, so accessibility services treat the close icon as decorative. The
     * tint is read from the current theme at composition time.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_close),
            null,
            tint = LocalTWTheme.current.getCurrentColours().darkBorderThick
                .accentBorderThick
        )
    }

    /**
     * Unlike the close icon, this one has a localized content description, so screen readers
     * announce it.
     */
    val infoIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_more_info_marker),
            LocalLanguageService.current.getFormattedString(R.string.eia_access_icon),
            tint = LocalTWTheme.current.getCurrentColours().darkBorderThick
                .accentBorderThick
        )
    }

    /**
     * The arguments are positional, so their order must match the AddACardState constructor. The
     * trailing lambda does nothing.
     */
    val addACardPreview: @Composable () -> Unit = {
        AddACardScreenContent(
            AddACardState(
                stringResource(R.string.eia_add_a_card),
                stringResource(R.string.eia_add_a_card_banner_sub_title),
                stringResource(R.string.eia_card_holder_name_title),
                stringResource(R.string.edit_in_session_name_on_card_panel_tooltip),
                stringResource(R.string.accessibility_eia_card_number_title),
                stringResource(R.string.accessibility_eia_card_expiration_title),
                stringResource(R.string.accessibility_eia_cvc),
                stringResource(R.string.eia_default_billing_address),
                stringResource(R.string.eia_billing_postCode_title),
                stringResource(R.string.eia_billing_street_address_title),
                stringResource(R.string.eia_city_title),
                stringResource(R.string.eia_required_field_error_text),
                stringResource(R.string.eia_invalid_postcode_error_text),
                stringResource(R.string.eia_state_title),
                stringResource(R.string.lazy_eia_privacy_title)
            )
        ) {
        }
    }
}
