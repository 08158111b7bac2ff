/*
 * Holds shared composable lambdas as fields of nested singleton objects: an empty row-content
 * lambda and three icon lambdas, two drawing the same logo vector and one drawing a back arrow.
 * Because each lambda is built once when its object loads, every caller gets the same instance
 * rather than a fresh one on each composition.
 */
package com.meldalio.tworld.connect.nbl.opt_in

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

@Suppress("ktlint:standard:class-naming")
object ComposableSingletons {
    object ConnectNBLOptIngInScreenKt {
        @JvmField
        val rowContentLambda: @Composable RowScope.() -> Unit = { }

        @JvmField
        val iconLambda =
            @Composable {
                Icon(
                    painter = painterResource(id = R.drawable.ic_vector_connect_nbl_logo),
                    contentDescription = null,
                )
            }

        @JvmField
        val backIconLambda =
            @Composable {
                // The tint is read from LocalTWTheme when the lambda runs, so it follows the theme
                // where the icon is composed.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_left),
                    contentDescription = "Back",
                    tint = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick,
                )
            }

        @JvmField
        val secondIconLambda =
            @Composable {
                Icon(
                    painter = painterResource(id = R.drawable.ic_vector_connect_nbl_logo),
                    contentDescription = null,
                )
            }
    }
}
