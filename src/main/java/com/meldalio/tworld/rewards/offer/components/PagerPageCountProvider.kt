/*
 * Reports the pager's page count as the size of the components list given at construction.
 */
package com.meldalio.tworld.rewards.offer.components

import com.valsaro.core.model.models.redemption.Components

internal class PagerPageCountProvider(private val components: List<Components>) : () -> Int {
    override fun invoke(): Int = components.size
}
