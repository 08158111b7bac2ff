/*
 * Shows a full-screen, vertically scrollable error page for a failed admin password change, with
 * an image, a title, a message and two buttons. Every visible string is looked up through
 * LocalLanguageService, and every colour and spacing value comes from the LocalTWTheme and
 * LocalTWValues composition locals. The screen holds no state of its own. Each button click is
 * passed to the caller's onEvent callback as an HSIEnterCurrentAdminPasswordEvent.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.change_password_error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password.HSIEnterCurrentAdminPasswordEvent
import com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password.HSIEnterCurrentAdminPasswordState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stateless composable: it only reports clicks, so whatever the retry or cancel should do is
 * decided by the onEvent handler the caller passes in.
 */
@Composable
fun HSIChangeAdminPasswordErrorScreen(
    state : HSIEnterCurrentAdminPasswordState,
    onEvent : (HSIEnterCurrentAdminPasswordEvent) -> Unit
){

    TWScaffold(Modifier.fillMaxSize()) {

        // The column fills the scaffold, paints the theme's primary background, and scrolls with a
        // remembered scroll state so the position survives recomposition.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours.backgrounds.primary)
                .verticalScroll(rememberScrollState())
            ,
            horizontalAlignment = Alignment.CenterHorizontally ,
            verticalArrangement = Arrangement.Top
        ) {

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            // FillWidth scaling stretches the drawable to the screen width and lets its height
            // follow the image's aspect ratio.
            NetworkImage(imageUrl = R.drawable.th_ic_wifichangepassword ,
                    contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            // Title and message use the same large horizontal padding so their left edges line up;
            // only the text style differs, bold body versus medium.
            Text(
                LocalLanguageService.current.getFormattedString(R.string.hsi_cp_error_title),
                modifier = Modifier.fillMaxWidth().padding(horizontal = LocalTWValues.current.paddings.large),
                color = LocalTWTheme.current.currentColours.texts.primary,
                style = getBoldBodyTextStyle()
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
            Text(
                LocalLanguageService.current.getFormattedString(R.string.hsi_cp_error_message),
                modifier = Modifier.fillMaxWidth().padding(horizontal = LocalTWValues.current.paddings.large),
                color = LocalTWTheme.current.currentColours.texts.primary,
                style = getMediumTextStyle()
            )
            Spacer(modifier = Modifier.weight(1f))
            // Sends ONTryAgainClicked and changes nothing locally, so any navigation back to
            // password entry happens in the event handler.
            TWPrimaryButton(text = LocalLanguageService.current.getFormattedString(R.string.shared_tryagain),
                modifier = Modifier.fillMaxWidth().padding(horizontal = LocalTWValues.current.paddings.medium)
                , onClick = {

                    onEvent.invoke(HSIEnterCurrentAdminPasswordEvent.ONTryAgainClicked)
                })
            // Sends ONCancelClicked through the same callback as the primary button; the two
            // differ only in the event object they pass.
            TWTextButton(text = LocalLanguageService.current.getFormattedString(R.string.shared_cancel),
                modifier = Modifier.fillMaxWidth().padding(horizontal = LocalTWValues.current.paddings.medium)
                , onClick = {
                    onEvent.invoke(HSIEnterCurrentAdminPasswordEvent.ONCancelClicked)
                })
            // Closes the column with the bottomSpacing gap from the shared values, leaving space
            // below the cancel button.
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.bottomSpacing))

        }


    }

}
