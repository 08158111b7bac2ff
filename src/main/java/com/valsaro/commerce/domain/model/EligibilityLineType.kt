/*
 * Four fixed eligibility line categories; NONE is an ordinary constant like the others.
 */
package com.valsaro.commerce.domain.model

enum class EligibilityLineType {
    STANDARD,
    JUMP,
    YU1,
    NONE
}
