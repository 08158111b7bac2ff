/*
 * Renders the pager footer of the product list: a centred label showing how far through the list
 * the user is, and a "show more" button while items remain. Both read from the shared
 * ProductListState. The button reports back through onEvent and then moves focus to the
 * FocusRequester that the caller supplies. The lazy item scope passed to invoke is not used.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton

internal class ProductListScreenContentItem4(
    private val state: ProductListState,
    private val onEvent: (ProductListEvent) -> Unit,
    private val focusRequester: FocusRequester
) {

    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") it: LazyItemScope
    ) {
        // Horizontal padding from this one set is shared by the label box and the button, so their
        // edges stay aligned.
        val twValues = LocalTWValues.current.paddings
        val languageService = LocalLanguageService.current
        // Fills the translated pager template with the current index and the total count, for
        // example 10 and 40.
        val dynamicLabelText =
            languageService?.getTranslationWithArgs(
                R.string.PDP_POD_PagerIndicator,
                state.currentIndex,
                state.productList.size
            ).toString()
        Box(
            modifier = Modifier
                .padding(horizontal = twValues.horizontal)
        ) {
            TWText(
                text = dynamicLabelText,
                color = LocalTWTheme.current.currentColours().texts.primary,
                style = TMOTheme.typeScheme.body,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = twValues.top, bottom = twValues.bottom)
                    .fillMaxWidth()
            )
        }
        // The button shows only while more products remain. With currentIndex 10 and 40 products
        // it is shown; at 40 of 40 it is hidden.
        if (state.currentIndex < state.productList.size) {
            // A click first sends OnLoadMore and then requests focus. This lets the caller move
            // focus to its target once the load has been asked for.
            TMOSecondaryButton(
                text = state.showMoreButtonTitle,
                onClick = {
                    onEvent(ProductListEvent.OnLoadMore)
                    focusRequester.requestFocus()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = twValues.horizontal)
                    .semantics {  }
            )
        }
    }
}
