/*
 * Renders the promo legal terms screen as a single composable that reads a ConnectNBLPromoUIState
 * and sends user actions to ConnectNBLPromoViewModel. An optional TRACKED_LINES argument is parsed
 * once into line names with unchecked consent flags and stored in the view model's state. Those
 * flags drive one checkbox per line and gate the accept button. A local scroll-tracking flag shows
 * a bottom gradient and a scroll-to-end button until the reader reaches the end of the content.
 */
package com.meldalio.tworld.connect.nbl

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name.ScreenSetup
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButtonConnect
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.launch

/**
 * Takes its data from uiState and all writes go through viewModel.updateState or
 * viewModel.onEvent, so the screen keeps no copy of the checkbox map. args is only read by the
 * seeding effect below, and a null bundle just skips that step.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun ConnectNBLPromoLegalScreen(
    uiState: ConnectNBLPromoUIState,
    viewModel: ConnectNBLPromoViewModel,
    args: Bundle? = null
) {
    Column {
        val assets = LocalTWValues.current
        // The as cast throws if the composable is not hosted inside a ComponentActivity. The
        // activity is needed for its onBackPressedDispatcher in the top bar.
        val host = LocalContext.current as ComponentActivity
        val scrollState = rememberScrollState()
        // Local UI state that is not held in the view model. It starts true so the gradient and
        // button show on first frame, and both the scroll collector and the button's click handler
        // write to it.
        val fabVisible = remember { mutableStateOf(true) }
        val coroutineScope = rememberCoroutineScope()
        val languageService = LocalLanguageService.current
        val strings = assets.literals

        ScreenSetup()

        // Seed the line names and unchecked checkbox states from the tracked lines argument
        LaunchedEffect(Unit) {
            // A missing key, a null bundle or an empty string leaves state untouched. For example
            // "Alpha, Beta" splits on comma-plus-space into [Alpha, Beta] and gives the map
            // {Alpha=false, Beta=false}. A repeated name stays twice in the list but becomes one
            // map key, so both rows share one flag. Keyed on Unit, this runs once each time the
            // composable enters the composition.
            args?.getString("TRACKED_LINES")?.takeIf { it.isNotEmpty() }?.let {
                val names = it.split(", ")
                val states = names.associateWith { false }
                viewModel.updateState { state -> state.copy(childLineInfo = names, checkboxesState = states) }
            }
        }

        // Show the scroll button as long as the end of the content is not reached
        LaunchedEffect(scrollState) {
            // snapshotFlow emits whenever the offset changes, and the flag is recomputed against
            // the current maxValue on each emission. With maxValue 1200, an offset of 1199 keeps
            // the button visible and 1200 hides it. Scrolling back up shows it again.
            snapshotFlow { scrollState.value }.collect { offset ->
                fabVisible.value = offset < scrollState.maxValue
            }
        }

        // The leading icon forwards to the activity's back dispatcher, so back handling registered
        // there also applies to this button.
        TWScaffold(
            modifier = Modifier.fillMaxWidth(),
            topBar = {
                TWTopAppBar(
                    TWAppBarConfiguration(
                        optionalLeadingContent = {
                            IconButton(onClick = { host.onBackPressedDispatcher.onBackPressed() }) {
                                Icon(
                                    painter = painterResource(2131234204),
                                    contentDescription = getFormattedString(languageService, 2132019721),
                                    tint = LocalTWTheme.current.currentColours().text.primary
                                )
                            }
                        }
                    )
                )
            },
            containerColor = LocalTWTheme.current.currentColours().background.primary
        ) {
            // The Box lets the gradient and floating button that follow the Column be drawn on top
            // of the scrolling content, aligned to its bottom edge.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // The padding sits outside verticalScroll, so it frames the viewport rather than
                // scrolling with the content. scrollState is the same object the effect above
                // observes.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(assets.paddings.default)
                        .verticalScroll(scrollState)
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    TWText(
                        text = if (uiState.disclosureTypeTitle == false) {
                            getFormattedString(
                                languageService,
                                R.string.locale_string_connect_nbl_asset_promo_terms_hint_top
                            )
                        } else {
                            getFormattedString(
                                languageService,
                                R.string.locale_string_connect_nbl_asset_promo_terms_hint_lines
                            )
                        },
                        style = getCaptionAltTextStyle()
                    )

                    // The legal body is a fixed literal and is not looked up through
                    // languageService, so it does not change with the locale.
                    Spacer(modifier = Modifier.height(assets.margins.large))
                    TWText(
                        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Aenean placerat viverra nisi a feugiat. Nunc vitae ex mi. Curabitur in mauris cursus, pharetra arcu eget, interdum arcu. Sed ornare vitae massa ac volutpat. Ut accumsan faucibus iaculis. Integer ac leo varius nunc gravida cursus ut at leo. Duis condimentum lacus neque. Donec pellentesque nulla orci, non dapibus neque pulvinar vitae.\n" +
                                "\n" +
                                "In non ante ut enim ornare pellentesque. Nullam mattis ante ac nibh bibendum ornare. Nam vehicula dui nulla, vitae gravida libero consequat vulputate. Nulla id eros tempor, lacinia libero sit amet, commodo elit. Praesent euismod lorem sem, id porta elit mattis non. Vestibulum laoreet sapien porttitor augue blandit, vel condimentum odio semper. Ut at eleifend justo. Ut in sem venenatis, tincidunt risus quis, tempus justo. Aenean quis mauris nulla. Vivamus eget sapien erat. Aliquam at tempor odio. Donec sodales, urna et ultricies iaculis, ipsum magna venenatis sem, quis posuere lacus dolor at ipsum. Ut erat urna, pellentesque quis justo ut, sollicitudin ultrices turpis. Suspendisse potenti. Integer sed elit non elit bibendum mollis. Ut eu consequat nulla, sit amet interdum risus.\n" +
                                "\n" +
                                "Sed id aliquet leo. Aenean ut feugiat ipsum. Ut non tempor nisi. Vivamus massa risus, facilisis ornare sodales sit amet, porta ullamcorper magna. Sed ac vulputate dolor. Vivamus ut iaculis ex. Duis nunc ante, pharetra eget luctus ac, posuere in enim. In sollicitudin, erat id pellentesque pellentesque, nibh augue tincidunt massa, nec laoreet urna risus et nibh. Donec diam metus, maximus convallis fermentum eu, cursus ultrices mi. Aliquam vitae convallis metus. Nulla at elit sit amet diam blandit lacinia eu ut mauris. Suspendisse in convallis purus, eget feugiat mi. Etiam id dignissim turpis, hendrerit aliquam lectus. Mauris faucibus consequat arcu ac rutrum. Morbi interdum lorem augue, eget feugiat justo congue a. Cras hendrerit elit semper maximus pellentesque.\n" +
                                "\n" +
                                "Nam posuere tellus vel nisi ultrices scelerisque. Integer lacus neque, auctor id fermentum non, gravida et sapien. Sed malesuada velit vitae tincidunt elementum. Nam luctus libero non convallis scelerisque. Sed arcu felis, commodo sit amet venenatis eget, tempor vitae magna. Mauris at diam ex. Sed quis commodo magna. Sed ligula purus, lobortis a faucibus vel, dictum dapibus purus. Sed metus ligula, ullamcorper vestibulum diam at, aliquet vehicula mauris. Sed quis lacus eget tortor aliquam sagittis. Pellentesque eu mi nec arcu placerat efficitur. Fusce luctus risus leo.\n" +
                                "\n" +
                                "Proin ac dui sed mi sollicitudin efficitur. Nulla nec est lorem. Donec imperdiet imperdiet nisi, vel posuere velit ultrices eu. Morbi a libero pellentesque, laoreet diam at, sodales turpis. Vestibulum pharetra eu mi vel volutpat. Sed felis risus, sodales vitae facilisis non, tincidunt vitae tellus. Vivamus euismod tempor tellus, ut pretium elit blandit ut. Sed ac nibh neque. Cras et dui placerat, mattis magna vel, maximus lorem.",
                        style = LocalTextStyle.current.copy(
                            color = LocalTWTheme.current.currentColours().text.primary
                        ),
                    )

                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(modifier = Modifier.height(assets.margins.default))
                    // Draws one row per tracked line name, in list order. With no names nothing is
                    // drawn, and the accept and decline logic below switches to the plain terms
                    // flow.
                    uiState.childLineInfo.forEach {
                        // Each label is the localized consent sentence, a newline, then the line
                        // name, for example the consent text followed by "Beta" on its own line.
                        val fullText = getFormattedString(
                            languageService,
                            R.string.locale_string_connect_nbl_asset_promo_checkbox_parental_consent
                        ) + "\n" + it
                        Row(
                            verticalAlignment = Alignment.Top
                        ) {
                            // A name missing from the map shows as unchecked through the false
                            // fallback.
                            TWCheckBox(
                                text = fullText,
                                checked = uiState.checkboxesState[it] ?: false,
                                onCheckedChange = { isChecked ->
                                    val updatedState =
                                        viewModel.state.value.checkboxesState.toMutableMap()
                                    updatedState[it] = isChecked
                                    viewModel.updateState { state -> state.copy(checkboxesState = updatedState) }
                                },
                            )
                        }
                        Spacer(modifier = Modifier.height(assets.margins.medium))
                    }
                    Spacer(modifier = Modifier.height(assets.margins.default))
                    // Shared accept button for both flows. The enabled rule and the event sent
                    // depend on whether any line names are present.
                    TWPrimaryButton(
                        text = getFormattedString(
                            languageService,
                            R.string.locale_string_connect_nbl_asset_promo_terms_btn_accept
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = assets.margins.small),
                        enabled = if (uiState.childLineInfo.isEmpty()) true else
                            uiState.checkboxesState.all { value -> value.value },
                        onClick = {
                            viewModel.onEvent(
                                if (!uiState.childLineInfo.isEmpty())
                                    ConnectNBLPromoEvents.OnAcceptParentalConsent
                                else
                                    ConnectNBLPromoEvents.OnAcceptLegalTermsTapped
                            )
                        }
                    )

                    // The decline button exists only in the plain terms flow. When lines are
                    // listed, the only way out besides consenting is the top bar back button.
                    if (uiState.childLineInfo.isEmpty())
                        TWOutlinedButtonConnect(
                            text = getFormattedString(
                                languageService,
                                R.string.locale_string_connect_nbl_asset_promo_terms_btn_decline
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            onClickAction = {
                                viewModel.onEvent(ConnectNBLPromoEvents.OnDeclineLegalTermsTapped)
                            }
                        )

                    Spacer(modifier = Modifier.height(assets.margins.large))
                }
                // Gradient overlay pinned to the bottom of the Box while the flag is true. It
                // fades from transparent to white toward the bottom edge and is hidden together
                // with the button.
                if (fabVisible.value)
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .fillMaxWidth()
                            .height(strings.gradientBarHeight)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        Color.White
                                    ),
                                    startY = 0.7f,
                                    endY = Float.POSITIVE_INFINITY
                                )
                            )
                    )
                if (fabVisible.value) {
                    // Drawn after the gradient so it sits above it. Shown and hidden by the same
                    // flag.
                    ExtendedFloatingActionButton(
                        text = {
                            Text(
                                text = getFormattedString(languageService, 2132019801),
                                style = getButtonTextStyle()
                            )
                        },
                        icon = {
                            Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
                        },
                        onClick = {
                            coroutineScope.launch {
                                // animateScrollTo suspends until the animation ends, so the flag
                                // is cleared only after the end is reached. The scroll collector
                                // would also clear it once the offset equals maxValue, and both
                                // writes set the same value.
                                scrollState.animateScrollTo(scrollState.maxValue)
                                fabVisible.value = false
                            }
                        },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = strings.bottomPadding),
                        expanded = true,
                        shape = RoundedCornerShape(strings.cornerRadius),
                        containerColor = LocalTWTheme.current.currentColours().accent.primary,
                        contentColor = LocalTWTheme.current.currentColours().text.inverse,
                    )
                }
            }
        }
    }
}
