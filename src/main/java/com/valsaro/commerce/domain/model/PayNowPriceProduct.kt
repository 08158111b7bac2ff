/*
 * Holds a product's list price and sale price as PriceItem values.
 */
package com.valsaro.commerce.domain.model

data class PayNowPriceProduct(

    
	val listPrice: PriceItem,

    
	val salePrice: PriceItem
)
