/*
 * An empty sealed root type: only subclasses in its package and module may extend it.
 */
package com.valsaro.commerce.presentation.screens.promo

sealed class PromotionEventClass
