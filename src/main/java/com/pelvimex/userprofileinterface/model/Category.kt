/*
 * Groups a ranked, named list of Item entries under an id.
 */
package com.pelvimex.userprofileinterface.model

data class Category(
    var id: String? = null,
    var logging_id: String? = null,
    var name: String? = null,
    var rank: String? = null,
    var items: ArrayList<Item>? = null)
