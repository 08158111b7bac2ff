/*
 * Keeps composable lambdas as properties of a singleton object, so every read returns the same
 * lambda instance. Two are back-arrow icons tinted with the current theme's primary icon colour,
 * and one is a spacer for lazy-list items.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

internal object ComposableSingletonsPaymentLandingScreenKt {
    val backIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_back), null, tint = LocalTWTheme.current.currentColours().icon.primary)
    }

    /**
     * Uses the same drawable and tint as backIcon. The null contentDescription marks the icon as
     * decorative for accessibility services.
     */
    val secondBackIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_back), null, tint = LocalTWTheme.current.currentColours().icon.primary)
    }

    /**
     * The LazyItemScope receiver means it can only run as lazy-list item content. Its height is
     * read from LocalTWValues when it composes.
     */
    val topSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(LocalTWValues.current.literals.spacerHeight))
    }
}
