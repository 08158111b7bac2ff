package com.valsaro.core.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource

/**
 * Collects the interactions of [interactionSource] with a collector that is given [onClick].
 *
 * @param interactionSource the [MutableInteractionSource] to obtain interactions from.
 * @param onClick handed to the collector of the interactions.
 */
internal suspend fun ClickInteractionEffect(
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
) = interactionSource.interactions.collect(TMTOutlineTextFieldPressRelease(onClick))
