/*
 * Holds an optional, mutable java.util.ArrayList of Category entries.
 */
package com.pelvimex.userprofileinterface.model

import java.util.ArrayList

data class Favorites(
    var categories: ArrayList<Category>? = null
)
