/*
 * Content type lookup that returns null for every list index.
 */
package com.meldalio.tworld.selfcare.ui.plan

fun PlansItemContentType(items: List<Any?>): (Int) -> Any? =
    { index ->
        items[index]
        null
    }
