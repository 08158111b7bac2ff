/*
 * A serializable tax type with no fields, so it encodes as an empty object.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
class ShippingOptionsTax(){}
