/*
 * Renders the preset-messages settings screen from a PresetMessagesState. It shows a top app bar,
 * then either a centered spinner while loading or a title followed by a scrollable list of message
 * rows, with an add button floating in the bottom-end corner. Data flows one way: the state goes
 * into PresetMessagesScreen, which passes the list to ShowPresetMessageContents, which draws one
 * BindPresetMessageItem per message. User actions come back as PresetMessagesEvent values. The top
 * bar's back and edit buttons call viewModel.onEvent directly, while the add button goes through
 * the onEvent callback, so both routes must reach the same handler.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWFloatingActionButton
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getAccentTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSecondaryAccentTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService


/**
 * Two full-size columns are stacked in one Box. The button column is declared second, so it draws
 * above the content. Its Bottom arrangement and End alignment pin the button to the lower-right
 * corner whatever the list length.
 */
@Composable
fun PresetMessagesScreen(
    state: PresetMessagesState,
    viewModel: PresetMessagesViewModel,
    onEvent: (PresetMessagesEvent) -> Unit,
) {

    val presetMessages = state.presetMessageList
    val values = LocalTWValues.current
    val theme = LocalTWTheme.current.currentColours()

    TWSurface(
        modifier = Modifier.fillMaxSize(),
        color = theme.backgrounds.surface,
    ) {

        Box(
            modifier = Modifier.fillMaxSize(),
        ) {

            Column(
                modifier = Modifier.fillMaxSize(),
            ) {

                // Because visible is fixed at true, the top bar is shown on every composition, and
                // its enter animation plays only when the screen first appears.
                AnimatedVisibility(
                    visible = true,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    TopBarWatchSelected(
                        viewModel, state
                    ) { event ->
                        viewModel.onEvent(event)
                    }
                }

                // Loading takes precedence. While it is true the list is not composed at all, even
                // if a list from an earlier load is still in the state.
                if (state.loading)
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(
                            // Centered within the space below the top bar
                            color = theme.brand.primary,
                        )
                    }
                else {
                    // A null list becomes an empty one so the content composable can take a
                    // non-null List. With an empty list only the title is drawn.
                    val presetMessageList = presetMessages ?: emptyList()
                    ShowPresetMessageContents(values, state, onEvent, presetMessageList)
                }

            }

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.End
            ) {

                // The padding keeps the button clear of the right edge and lifts it by the
                // extra-large bottom inset. The action passes the state's list as it stands, which
                // may be null.
                TWFloatingActionButton(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = values.paddings.large,
                        bottom = values.paddings.xxxLarge,
                    ),
                    action = {
                        onEvent.invoke(PresetMessagesEvent.OnAddIconClick(state.presetMessageList))
                    },
                    content = presetMessagesEmptyIcon
                )
            }
        }
    }
}

/**
 * Always draws the title, then adds the spacer and list only when the state's list is neither null
 * nor empty. The emptiness check reads state.presetMessageList, but the rows come from
 * presetMessageList, so callers must pass a list that matches the state, as PresetMessagesScreen
 * does after replacing null with an empty list.
 */
@Composable
fun ShowPresetMessageContents(
    values: TWValues,
    state: PresetMessagesState,
    onEvent: (PresetMessagesEvent) -> Unit,
    presetMessageList: List<PresetMessage>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 0.dp,
                top = values.paddings.large,
                end = 0.dp,
                bottom = values.paddings.large,
            ),

        ) {

        val theme = LocalTWTheme.current.currentColours()

        TWText(
            // Resource id of the screen title
            text = LocalLanguageService.current.getFormattedString(2132021428),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    start = values.literals.horizontalPadding,
                    top = values.literals.titleTopPadding,
                    end = values.literals.horizontalPadding,
                    bottom = 0.dp,
                ),
            style = getAccentTextStyle(
                fontSize = 16.sp,
                lineHeight = 22.sp,
            ),
            color = theme.texts.primary
        )

        val presetMessages = state.presetMessageList

        if (!presetMessages.isNullOrEmpty()) {

            Spacer(
                modifier = Modifier
                    .height(values.paddings.large)
            )


            // LazyColumn composes only the rows currently in view, so a long list does not build
            // every item up front.
            LazyColumn {

                items(presetMessageList) { itemAtPosition ->
                    BindPresetMessageItem(itemAtPosition, values)
                }
            }
        }
    }
}

@Composable
fun TopBarWatchSelected(
    viewModel: PresetMessagesViewModel,
    uiState: PresetMessagesState,
    handleAction: (PresetMessagesEvent) -> Unit,
) {


    // The back button sends OnBackClickPreset and the edit button sends OnEditIconClick, both
    // through viewModel.onEvent rather than handleAction. The edit button fades in once the list
    // holds at least one message and fades out again when the list becomes null or empty.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = LocalTWTheme.current.currentColours().navigation.surfaceColor,
            optionalLeadingContent = {
                IconButton(
                    onClick = {
                        viewModel.onEvent(PresetMessagesEvent.OnBackClickPreset)
                    }
                ) {
                    presetMessagesLeadingIcon()
                }
            },
            optionalCentralContent = {
                presetMessagesRowLabel()

            },

            optionalTrailingContent = {

                AnimatedVisibility(
                    visible = !uiState.presetMessageList.isNullOrEmpty(),
                ) {

                    IconButton(
                        onClick = {
                            viewModel.onEvent(PresetMessagesEvent.OnEditIconClick)
                        }
                    ) {
                        presetMessagesTrailingIcon()
                    }

                }

            }
        ),
    )
}

/**
 * Draws one row per message: the text, then a divider below it, so every row, including the last,
 * ends with a divider. Padding is applied before clickable, so the clickable area is the inner
 * region without the side and bottom padding.
 */
@Composable
fun BindPresetMessageItem(
    presetMessage: PresetMessage,
    values: TWValues
) {

    val theme = LocalTWTheme.current.currentColours()

    val tint = theme.texts.primary

    Column(modifier = Modifier
        .padding(
            start = values.literals.horizontalPadding,
            top = 0.dp,
            end = values.literals.horizontalPadding,
            bottom = values.paddings.large,
        )
        .clickable(onClick = {
            // No action on item click
        })) {

        Row {

            // A weight of 1f with fill set to true gives the text all of the row's width, so its
            // line breaks are measured against that full width.
            TWText(
                text = presetMessage.text,
                modifier = Modifier
                    .padding(
                        top = values.literals.itemVerticalPadding,
                        bottom = values.literals.itemVerticalPadding,
                    )
                    .weight(
                        weight = 1f,
                        fill = true,
                    ),
                style = getSecondaryAccentTextStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                ),
                color = tint,
            )
        }
        // The divider sits inside the clickable, padded column, so it is inset by the same
        // horizontal padding as the text rather than spanning the screen.
        Divider(
            thickness = values.literals.dividerThickness,
            color = theme.divider.primary
        )
    }
}
