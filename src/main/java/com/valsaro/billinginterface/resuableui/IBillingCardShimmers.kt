package com.valsaro.billinginterface.resuableui

/**
 * Marker interface for billing card shimmer effects.
 */
interface IBillingCardShimmers
