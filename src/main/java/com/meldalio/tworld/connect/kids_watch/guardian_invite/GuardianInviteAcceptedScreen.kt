/*
 * Shows the confirmation after a guardian invite is accepted: a success image, two texts built
 * from the watch's first name, and two buttons. Data comes in only through uiState and leaves only
 * through onEvent. The primary button launches a contact-insert request from PhoneUtil through an
 * activity-result launcher, and only an OK result sends OnAddedPhoneNumber. The text button sends
 * OnSkip directly. Both events carry the phone number, or an empty string when it is null.
 */
package com.meldalio.tworld.connect.kids_watch.guardian_invite

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.utils.PhoneUtil
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun GuardianInviteAcceptedScreen(
    onEvent: (GuardianInviteAcceptedEvent) -> Unit,
    uiState: GuardianInviteAcceptedUiState
) {
    // Captured here because the onClick lambda runs outside composition, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current

    // The launcher has to be created during composition and not inside onClick, because
    // rememberLauncherForActivityResult is itself a composable call.
    val addContactLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled or failed contact insert, meaning any result code other than RESULT_OK,
            // sends no event, so the user stays on this screen.
            onEvent(GuardianInviteAcceptedEvent.OnAddedPhoneNumber(uiState.phoneNumber ?: ""))
        }
    }

    // The indicator is emitted before the scaffold rather than instead of it, so the screen
    // content is still composed while loading is true.
    if (uiState.loading) {
        TWFullPageProgressIndicator()
    }

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {},
        backgroundColor = LocalTWTheme.current.currentColours().background.primary
    ) {
        // SpaceBetween pushes the two inner columns apart: the image and texts at the top, and the
        // buttons at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalTWValues.current.literals.screenPaddingHorizontal,
                    vertical = LocalTWValues.current.literals.screenPaddingVertical
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    painter = painterResource(id = R.drawable.ic_success_48),
                    contentDescription = null
                )

                Spacer(
                    modifier = Modifier.height(
                        LocalTWValues.current.literals.spacingMedium
                    )
                )

                // When watchFirstName is null or empty, both texts show an empty string and the
                // language service is not called. Otherwise the name becomes the format argument
                // for the numeric key.
                TWText(
                    text = if (!uiState.watchFirstName.isNullOrEmpty()) {
                        LocalLanguageService.current?.getTranslationWithArgs(
                            2132020285,
                            uiState.watchFirstName.toString()
                        ).toString()
                    } else {
                        ""
                    },
                    style = getSubtitleTextStyle()
                )

                Spacer(
                    modifier = Modifier.height(
                        LocalTWValues.current.literals.spacingMedium
                    )
                )

                // Uses the same name check as the subtitle above, but with a different key and the
                // overline style.
                TWText(
                    text = if (!uiState.watchFirstName.isNullOrEmpty()) {
                        LocalLanguageService.current?.getTranslationWithArgs(
                            2132020284,
                            uiState.watchFirstName.toString()
                        ).toString()
                    } else {
                        ""
                    },
                    style = getOverlineTextStyle()
                )
            }

            Column(
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                // Read once here and shared by both button labels.
                val languageService =  LocalLanguageService.current

                // The request is built at click time from the current watchFirstName and
                // phoneNumber, and its outcome returns through addContactLauncher's callback.
                TWPrimaryButton(
                    text = languageService.getFormattedString(2132020276),
                    modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(),
                    enabled = true,
                    onClick = {
                        val request = PhoneUtil.createInsertContactRequest(context, uiState.watchFirstName, uiState.phoneNumber)

                        addContactLauncher.launch(request)
                    }
                )
                // Skipping sends OnSkip at once without opening contacts. As with
                // OnAddedPhoneNumber, a null phone number is passed as an empty string.
                TWTextButton(
                    text = languageService.getFormattedString(2132020598),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onClick = {
                        onEvent(GuardianInviteAcceptedEvent.OnSkip(uiState.phoneNumber ?: ""))
                    }
                )
            }
        }
    }
}
