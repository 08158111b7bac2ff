/*
 * Five fixed constants; NONE is an ordinary value, not null.
 */
package com.valsaro.billinginterface.models

enum class PaymentArrangementEnums {
    SCHEDULED,
    PAID,
    MISSED,
    PROCESSING,
    NONE
}
