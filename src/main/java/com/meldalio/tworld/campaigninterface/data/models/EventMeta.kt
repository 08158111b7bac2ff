/*
 * Pairs an experiment key with a variant key as one immutable value.
 */
package com.meldalio.tworld.campaigninterface.data.models

data class EventMeta(
    val experimentKey: String,
    val variantKey: String
)
