/*
 * Picks the top bar for the signal direction screen from the current mode. Outside camera mode it
 * shows the GPA navigation bar, whose back and cancel clicks are turned into events. In camera
 * mode it shows a TW app bar with a title in the centre and the camera guide action at the end.
 * That action shares the guide sheet visibility state passed in here.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPATopNavigationBar
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours

class GPASignalDirectionTopBarContent(
    private val state: GPASignalDirectionScreenState,
    private val onEvent: (GPASignalDirectionEvent) -> Unit,
    private val context: Context,
    private val isCameraViewGuideBottomSheetVisible: MutableState<Boolean>,
    private val colors : TWColours,
) {
    @Composable
    fun GPASignalDirectionTopBarContent(){
        if (!state.isCameraModeSelected) {
            // Remembered per onEvent so recompositions keep the same back handler.
            val backClick = remember(onEvent) { GPASignalDirectionBackClick(onEvent) }
            // The back button is hidden when the screen came from the FTS flow, while cancel is
            // always offered.
            GPATopNavigationBar(
                shouldShowBackButton = !state.isFromFTSFlow,
                onBackClicked = backClick,
                onCancelClicked = { onEvent(GPASignalDirectionEvent.OnCancelClicked) }
            )
        } else {
            // In the trailing slot, with makes the actions object the receiver, so its member
            // composable, which extends RowScope, can be called there.
            TWTopAppBar(configuration = TWAppBarConfiguration(
                optionalCentralContent = GPASignalDirectionTopBarTitle(context),
                optionalTrailingContent = {
                    with(
                        GPASignalDirectionTopBarActions(
                            isCameraViewGuideBottomSheetVisible,
                            onEvent,
                            colors
                        )
                    ) { GPASignalDirectionTopBarActions() }
                }
            ))
        }
    }
}
