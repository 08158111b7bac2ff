/*
 * Outcomes reported for subscribe and unsubscribe requests, including arrived messages and
 * failures.
 */
package com.meldalio.oneapp.commons.mqtt.data.entity

// Subscription status
enum class Subscribe {
    SUBSCRIBED,
    MESSAGE_ARRIVED,
    UNSUBSCRIBED,
    COULDNT_SUBSCRIBE,
    COULDNT_UNSUBSCRIBE
}
