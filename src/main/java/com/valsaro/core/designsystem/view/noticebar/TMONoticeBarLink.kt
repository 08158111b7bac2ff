package com.valsaro.core.designsystem.view.noticebar

import androidx.compose.runtime.Immutable
import java.util.Objects

/**
 * Defines the link to a webpage, and button text associated with it.
 *
 * @property label the text string to appear within the button
 * @property url a url representing the webpage to link to
 * @property onClick an optional custom call-back invoked when button is tapped
 * @property description an optional description for the button
 */
@Immutable
class TMONoticeBarLink(
    val label: String = "CTA",
    val url: String = "https://www.example.com",
    val onClick: ((String) -> Unit)? = null,
    val description: String? = null
) {
    /**
     * Lambdas compare by identity. Two links built with separate but identical onClick lambdas are
     * therefore unequal.
     */
    override fun equals(other: Any?): Boolean =
        (other as? TMONoticeBarLink)?.let {
            it.label == label && it.url == url && it.onClick == onClick && it.description == description
        } ?: false

    /**
     * Hashes the same four fields that equals compares, so equal links always produce equal hash
     * codes.
     */
    override fun hashCode(): Int = Objects.hash(label, url, onClick, description)
}
