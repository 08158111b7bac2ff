/*
 * Fixed set of seven order stages, with ordinals following declaration order.
 */
package com.valsaro.feature.commerce.ui.orderstatus

enum class OrderStatusStages {
    DELIVERED, READY_FOR_PICKUP, DELAYED, CANCELLED, PLACED, PICKEDUP, SHIPPED
}
