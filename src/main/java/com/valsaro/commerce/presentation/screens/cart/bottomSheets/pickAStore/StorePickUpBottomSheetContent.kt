/*
 * Composable content of the pick-a-store bottom sheet: a scaffold whose top bar holds a heading
 * and a close button, wrapped around StorePickUpContent, which receives the list, search state,
 * pick-up state and callbacks. Two pieces of local state are created here and handed down: the
 * selected store, seeded from data, and a flag that hides the top bar. StorePickUpContent gets the
 * flag holder itself, so setting it there removes the top bar when the scaffold recomposes. The
 * close button and the content both report dismissal through the same onDismissRequest.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

val SheetPadding = 20f

/**
 * The opt-in is needed because CenterAlignedTopAppBar is experimental Material3 API. The default
 * SearchState is remembered at this call site, so it survives recomposition; callers that need to
 * read or reset the search must pass their own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StorePickUpBottomSheetContent(
    onAnalyticStorePick: (String, String, String) -> Unit,
    onStoreSelected: (StoreData, String) -> Unit,
    modifier: Modifier = Modifier,
    list: List<StoreData> = arrayListOf(),
    data: StoreData? = null,
    onDismissRequest: () -> Unit,
    state: SearchState = remember { SearchState(TextFieldValue(""), false, false) },
    storePickUpState: StorePickUpState,
    onGetStoreList: (String, String) -> Unit,
    onSearch: ((String, String) -> Unit)?,
    onEvent: (StorePickUpEvent) -> Unit
) {
    // Seeded from data only on first composition; remember has no key, so a later different data
    // value is ignored.
    val savedStoreData = remember { mutableStateOf(data) }
    // Starts false, so the top bar is shown until StorePickUpContent sets the flag.
    val hideTopBar = remember { mutableStateOf(false) }
    // Read from the composition local; used for the localized strings below and passed down as
    // mContext.
    val languageService = LocalLanguageService.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The scaffold's inner padding accounts for the top bar and is added to the caller's
        // modifier before it reaches the content.
        Scaffold(
            topBar = {
                if (hideTopBar.value.not()) {
                    // The heading semantics let screen readers announce the title as a heading.
                    CenterAlignedTopAppBar(title = {
                        TMText(
                            text = languageService.getFormattedString(R.string.pick_a_store),
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics { heading() },
                            textAlign = TextAlign.Left,
                            style = TMOTheme.getTypeScheme().style
                        )
                    }, actions = {
                        IconButton(onClick = {
                            onDismissRequest.invoke()
                        }) {
                            // The localized content description lets screen readers announce the
                            // close button; the click is handled by the surrounding IconButton.
                            androidx.compose.material3.Icon(
                                painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
                                contentDescription = languageService.getFormattedString(
                                    R.string.button_close
                                ),
                                modifier = Modifier.padding(
                                    end = TWValues.literals.endPadding,
                                    bottom = TWValues.literals.bottomPadding
                                ),
                            )
                        }
                    })
                }
            },
        ) { padding ->
            StorePickUpContent(
                onStorePickUpState = storePickUpState,
                modifier = modifier.padding(padding),
                onSearch = onSearch,
                state = state,
                onStoreListUpdate = onGetStoreList,
                onEvent = onEvent,
                hideTopBar = hideTopBar,
                list = list,
                mContext = languageService,
                savedStoreData = savedStoreData,
                onDoneAnalyticPack = onAnalyticStorePick,
                onDismissRequest = onDismissRequest,
                onDone = onStoreSelected
            )
        }
    }
}
