/*
 * Names and ranks a list of Item entries; every field defaults to null.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class Category(
    var id: String? = null,
    var logging_id: String? = null,
    var name: String? = null,
    var rank: String? = null,
    var items: ArrayList<Item>? = null
)
