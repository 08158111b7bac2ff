package com.meldalio.oneapp.commons.mqtt.data.entity

/**
 * Publish Options Data Class
 *
 * @param publishTopic Publish topic for posting message
 * @param qos QOS Parameter
 *     0 = message is delivered 0 or 1 times = at most once. Fastest method of delivery but also least reliable.
 *     1 = message is delivered 1 or more times = at least once. No messages missing, but duplicates possible.
 *     2 = message is delivered exactly 1 times = exactly once. Slowest but most reliable.
 */
data class PublishOptions(val publishTopic: String? = null, val qos: Int? = 2)
