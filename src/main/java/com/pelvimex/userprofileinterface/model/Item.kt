/*
 * Mutable item record in which every field defaults to null except favorited, which starts false,
 * and rank is kept as text.
 */
package com.pelvimex.userprofileinterface.model

@Suppress("PROVIDED_RUNTIME_TOO_LOW")
data class Item(var id: String? = null,
                var favorite_category_id: String? = null,
                var logging_id: String? = null,
                var name: String? = null,
                var rank: String? = null,
                var icon: Icon? = null,
                var favorited: Boolean = false)
