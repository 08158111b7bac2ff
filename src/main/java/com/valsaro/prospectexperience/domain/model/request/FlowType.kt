/*
 * Two-value enum that selects between prepaid and postpaid flows.
 */
package com.valsaro.prospectexperience.domain.model.request

enum class FlowType {
    PREPAID,
    POSTPAID,
}
