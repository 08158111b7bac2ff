package com.meldalio.oneapp.commons.mqtt.usage.subscription

/**
 * Marker type with no members, so implementations share only this type.
 */
interface ISubscription
