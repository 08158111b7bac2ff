/*
 * Wraps a single mutable flag telling whether the rate plan is valid.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

data class RatePlan(var validRatePlan: Boolean)
