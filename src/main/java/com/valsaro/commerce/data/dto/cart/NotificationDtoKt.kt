/*
 * Copies a notification DTO's code and both messages into a domain Notification.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Notification

internal fun NotificationDto.toModel() = Notification(
    code = code,
    systemMessage = systemMessage,
    userMessage = userMessage
)
