/*
 * Value type describing a link shown with a small checkbox: a label, a url and an optional handler
 * that takes a String. Equality and hashing cover all three fields, so two links with the same
 * text and url still differ when their handlers are not equal.
 */
package com.valsaro.core.designsystem.view.selectable.checkbox

import androidx.compose.runtime.Immutable
import java.util.Objects

@Immutable
class TMOCheckboxLink(
    val label: String = "Terms and Conditions",
    val url: String = "https://www.example.com",
    val clickHandler: ((String) -> Unit)? = null,
) {
    override fun equals(other: Any?): Boolean =
        other is TMOCheckboxLink
                && other.label == label
                && other.url == url
                && other.clickHandler == clickHandler

    /**
     * Hashes exactly the fields that equals compares, so any two equal links produce the same hash
     * code.
     */
    override fun hashCode(): Int =
        Objects.hash(label, url, clickHandler)
}
