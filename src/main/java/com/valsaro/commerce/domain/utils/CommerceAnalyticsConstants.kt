/*
 * Declares an empty class that defines no members or constant values.
 */
package com.valsaro.commerce.domain.utils

class CommerceAnalyticsConstants
