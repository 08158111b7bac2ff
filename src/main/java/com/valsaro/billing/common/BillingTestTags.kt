/*
 * Declares a class with no members, holding no tags or state.
 */
package com.valsaro.billing.common

class BillingTestTags
