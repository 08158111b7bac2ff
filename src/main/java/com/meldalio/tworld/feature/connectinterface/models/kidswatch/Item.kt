/*
 * Mutable record for one entry: all fields except favorited default to null, and favorited
 * defaults to false.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class Item (
    var id: String? =null,
    var favorite_category_id: String? =null,
    var logging_id: String? =null,
    var name: String? =null,
    var rank: String? =null,
    var icon: Icon? =null,
    var favorited: Boolean =false)
