package com.meldalio.oneapp.commons.mqtt.data.entity

/**
 * Will Data Class
 *
 *  A {@link Will} can be used to send a message to interested parties when the client
 *  disconnects.
 *
 *  A client specifies a {@link Will} as part of its Connect packet.
 *
 *  @param topic The topic on which to send the Will.
 *  @param message The payload of the Will
 *  @param qos The quality of service for the Will
 *  The quality of service. Values accepted are { MqttMessage::QOS_0, MqttMessage::QOS_1,
 *         MqttMessage::QOS_2 }
 *  @param retained Whether or not the message should be retained.
 *
 */
data class Will(
    val topic: String,
    val message: String,
    val qos: Int,
    val retained: Boolean = true
)
