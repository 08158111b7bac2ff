/*
 * Holds six prebuilt composable lambdas that render sample TMOTidbit layouts: one info icon for a
 * box, and five columns of tidbits. Each is made with composableLambdaInstance using a fixed
 * integer key and tracked set to false, and is stored as a top-level internal value so every
 * caller reuses the same instance. The five column samples vary one thing at a time: whether a
 * title is present, whether an action is passed and marked actionable, the width, and whether the
 * button has a title. Click handlers only raise a toast through showClickedToast.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Runs in BoxScope so align can pin the icon to the start edge, vertically centred. The null
 * contentDescription makes the icon decorative, so accessibility services skip it.
 */
internal val infoIconLambda = composableLambdaInstance(
    key = -1223885281,
    tracked = false,
    block = @Composable fun BoxScope.() {
        Icon(
            painter = iconPainter(icon = TMOIcon.INFO_CIRCLE_FILLED),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterStart)
        )
    }
)

/**
 * Each key is a distinct literal that identifies this lambda's group in composition. Reusing one
 * key for two instances would give them the same identity.
 */
internal val tidbitsWithActionsLambda = composableLambdaInstance(
    key = 2100691970,
    tracked = false,
    block = @Composable fun ColumnScope.() {
        // All column samples use this pattern: items are stacked with the theme's medium spacing
        // between them and aligned to the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(
                TMOTheme.spacingScheme.medium
            ),
            horizontalAlignment = Alignment.Start) {
            // The Context is read here, during composition, because showClickedToast needs one.
            // The onAction lambdas run later on click, outside composition, so they capture this
            // value.
            val context = LocalContext.current
            // This sample is actionable with a null buttonTitle, and it pairs a short title with a
            // long body.
            TMOTidbit(
                body = "Did you know that Polar bears have black skin. And actually, their fur isn\u2019t white\u2014its see-through, so it appears white as it reflects light.",
                title = "Information",
                action = TMOTidbitAction(
                    actionable = true,
                    onAction = {
                        context.showClickedToast("action clicked")
                    },
                    buttonTitle = null
                )
            )
            // Uses the same action setup as the first sample, but with a long title, so the title
            // has to wrap.
            TMOTidbit(
                body = "There are more people in California than Canada, despite the fact that Canada is more than" + "2,000 percent larger in size than California.",
                title = "Here is a fun fact that you might not know but if you do, that's cool too",
                action = TMOTidbitAction(
                    actionable = true,
                    onAction = {
                        context.showClickedToast("action clicked")
                    },
                    buttonTitle = null
                )
            )

            // No title is passed, so this sample shows the action with a body only.
            TMOTidbit(
                body = "It is impossible to stand backwards on stairs!",
                action = TMOTidbitAction(
                    actionable = true,
                    onAction = {
                        context.showClickedToast("action clicked")
                    },
                    buttonTitle = null
                )
            )
        }
    }
)

/**
 * Both actions here set actionable to false while still supplying onAction. This is the only
 * difference from the actionable samples above.
 */
internal val tidbitsInfoLambda = composableLambdaInstance(
    key = 615636419,
    tracked = false,
    block = @Composable fun ColumnScope.() {
        Column(
            verticalArrangement = Arrangement.spacedBy(
                TMOTheme.spacingScheme.medium
            ),
            horizontalAlignment = Alignment.Start) {
            val context = LocalContext.current

            TMOTidbit(
                body = "It is impossible to stand backwards on stairs!",
                title = "Information",
                action = TMOTidbitAction(
                    actionable = false,
                    onAction = {
                        context.showClickedToast("action clicked")
                    },
                    buttonTitle = null
                )
            )

            TMOTidbit(
                body = "There are more people in California than Canada, despite the fact that Canada is more than" + "2,000 percent larger in size than California.",
                title = "Information",
                action = TMOTidbitAction(
                    actionable = false,
                    onAction = {
                        context.showClickedToast("action clicked")
                    },
                    buttonTitle = null
                )
            )
        }
    }
)

/**
 * No action argument is passed, so TMOTidbit's default action applies. That is also why this block
 * never reads LocalContext.
 */
internal val tidbitsNoActionsLambda = composableLambdaInstance(
    key = -869419132,
    tracked = false,
    block = @Composable fun ColumnScope.() {
        Column(
            verticalArrangement = Arrangement.spacedBy(
                TMOTheme.spacingScheme.medium
            ),
            horizontalAlignment = Alignment.Start) {
            TMOTidbit(
                body = "It is impossible to stand backwards on stairs!",
                title = "Information"
            )
            TMOTidbit(
                body = "There are more people in California than Canada, despite the fact that Canada is more than" + "2,000 percent larger in size than California.",
                title = "Information"
            )

            // The last sample has neither a title nor an action, leaving the body alone.
            TMOTidbit(
                body = "Did you know that Polar bears have black skin. And actually, their fur isn\u2019t white\u2014its see-through, so it appears white as it reflects light."
            )
        }
    }
)

internal val sizedTidbitLambda = composableLambdaInstance(
    key = 1940492613,
    tracked = false,
    block = @Composable fun ColumnScope.() {
        Column(
            verticalArrangement = Arrangement.spacedBy(
                TMOTheme.spacingScheme.medium
            ),
            horizontalAlignment = Alignment.Start) {
            val context = LocalContext.current
            // The action is built once and passed in by reference rather than inline. It still
            // carries the toast-on-click behaviour.
            val tidbitAction = TMOTidbitAction(
                actionable = true,
                onAction = {
                    context.showClickedToast("action clicked")
                },
                buttonTitle = null
            )
            // The fixed width of 250.dp is narrower than the long body's natural width. The text
            // therefore has to wrap inside that bound.
            TMOTidbit(
                modifier = Modifier.width(250.dp),
                title = "Information",
                body = "Did you know that Polar bears have black skin. And actually, their fur isn\u2019t white\u2014its see-through, so it appears white as it reflects light.",
                action = tidbitAction
            )
        }
    }
)

internal val tidbitWithLinkLambda = composableLambdaInstance(
    key = 455437062,
    tracked = false,
    block = @Composable fun ColumnScope.() {
        Column(
            verticalArrangement = Arrangement.spacedBy(
                TMOTheme.spacingScheme.medium
            ),
            horizontalAlignment = Alignment.Start) {
            val context = LocalContext.current

            // This is the only sample with a non-null buttonTitle. The arguments are given by
            // name, so their order here differs from the other samples without any effect.
            TMOTidbit(
                body = "Did you know that Polar bears have black skin. And actually, their fur isn\u2019t white\u2014its see-through, so it appears white as it reflects light.",
                title = "Information",
                action = TMOTidbitAction(
                    actionable = true,
                    buttonTitle = "learn more",
                    onAction = {
                        context.showClickedToast("action clicked")
                    }
                )
            )
        }
    }
)
