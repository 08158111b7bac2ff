/*
 * Wraps the cart items view in a full-width column inset by the theme's horizontal padding on both
 * sides. The language service, state and event callback pass straight through to it.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
fun LazyItemScope.CartScreenContent15Item9(onEvent: (CartEvent) -> Unit, state: CartState, languageService: LanguageService) {
    // The padding comes from the composition-local theme values, so the inset follows whatever
    // values the surrounding theme provides.
    val twValues = LocalTWValues.current
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(
                start = twValues.paddings.horizontal,
                end = twValues.paddings.horizontal
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CartItemsView(languageService, state, onEvent)
    }
}
