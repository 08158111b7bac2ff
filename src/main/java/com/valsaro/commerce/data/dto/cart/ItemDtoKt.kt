/*
 * Turns a decoded cart item into the domain Item, replacing each null with a fixed default: empty
 * text for strings and false for flags.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Item

fun ItemDto.toModel() = Item(
    isDiscount = this.isDiscount ?: false,
    isSimKit = this.isSimKit ?: false,
    price = this.price.orEmpty(),
    priceCheckout = this.priceCheckout.orEmpty(),
    showZero = this.showZero ?: false,
    subTitle = this.subTitle.orEmpty(),
    title = this.title.orEmpty(),
    titleCheckout = this.titleCheckout.orEmpty(),
)
