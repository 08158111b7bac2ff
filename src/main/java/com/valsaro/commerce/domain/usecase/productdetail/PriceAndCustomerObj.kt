/*
 * Pairs customer line data with product promo pricing; the pricing may be null and the customer
 * data may not.
 */
package com.valsaro.commerce.domain.usecase.productdetail

import com.valsaro.commerce.domain.model.productdetail.CustomerLineData
import com.valsaro.commerce.domain.model.promopricing.ProductPromoPricing

data class PriceAndCustomerObj(val customerAccount: CustomerLineData, val pricing: ProductPromoPricing?)
