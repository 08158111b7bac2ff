/*
 * Shows a modal bottom sheet with a title, a padlock image, a description and a full-width button.
 * Whether it is shown depends on a saveable flag that starts true, so the sheet opens on first
 * composition. Dismissing the sheet or pressing the button clears the flag, which removes the
 * sheet from composition. The image is loaded through a context configured for the language
 * service's locale, so locale-qualified drawable resources are chosen even when that locale
 * differs from the system one.
 */
package com.valsaro.payment.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.google.accompanist.drawablepainter.DrawablePainter
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.cobrowseinterface.LocalQuararaActive
import java.util.Locale

@Composable
fun PaymentPrivacyBottomSheet(
    title: String,
    description: String,
    buttonLabel: String
) {
    // The sheet is composed only while quarara is active; otherwise this renders nothing.
    if (LocalQuararaActive.isQuararaActive()) {
        // rememberSaveable keeps the closed state across activity recreation; with plain remember,
        // a rotation would reopen a sheet the user already dismissed.
        var openBottomSheet by rememberSaveable { mutableStateOf(true) }
        if (openBottomSheet) {
            // skipPartiallyExpanded makes the sheet open straight to full height instead of
            // stopping half-expanded.
            val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ModalBottomSheet(
                onDismissRequest = { openBottomSheet = false },
                sheetState = bottomSheetState,
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TWText(text = title, style = getMediumAltTextStyle(), textAlign = TextAlign.Center)
                    Spacer(modifier = Modifier.height(60.dp))
                    val languageService = LocalLanguageService.current
                    // Falls back to the device default locale when the composition local provides
                    // no language service.
                    val locale = languageService?.getLocale() ?: Locale.getDefault()
                    val drawableRes = R.drawable.payments_padlock
                    val context = LocalContext.current
                    // Load the drawable with resources resolved for the selected locale
                    val painter = remember(drawableRes, locale) {
                        // Copying the configuration leaves the activity's own resources untouched,
                        // so only the derived context sees the new locale. Because of the remember
                        // keys, this block runs again only when the resource id or the locale
                        // changes.
                        val configuration = Configuration(context.resources.configuration)
                        configuration.setLocale(locale)

                        val localizedContext = context.createConfigurationContext(configuration)
                        // The drawable comes from the localized resources but uses the original
                        // context's theme, so theme attributes still resolve against the app
                        // theme.
                        val drawable = ResourcesCompat.getDrawable(
                            localizedContext.resources,
                            drawableRes,
                            context.theme
                        )
                        // If getDrawable yields null, EmptyPainter is used instead, so Image
                        // always receives a painter.
                        drawable?.let {
                            DrawablePainter(it)
                        } ?: EmptyPainter
                    }
                    Image(
                        painter = painter,
                        contentDescription = ""
                    )
                    Spacer(modifier = Modifier.size(26.dp))
                    TWText(text = description, style = getHintTextStyle(), textAlign = TextAlign.Center)
                    Spacer(modifier = Modifier.height(16.dp))
                    val actionModifier = Modifier.fillMaxWidth()
                    // The button closes the sheet the same way onDismissRequest does, by clearing
                    // the flag, without calling bottomSheetState.hide() first.
                    TMOPrimaryButton(buttonLabel, { openBottomSheet = false }, actionModifier)
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
