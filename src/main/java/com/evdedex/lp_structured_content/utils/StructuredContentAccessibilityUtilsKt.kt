/*
 * Builds spoken accessibility text from a structured content JSON element tree.
 * listAllAnnouncement walks the tree with children before their parent, takes each element's first
 * non-blank tooltip, title or text, and lets buildAnnouncement add a label for the element's type.
 * buildAccessibilityString joins the non-blank results with ", ", and describeElements wraps that
 * result or a carousel count in a resource string.
 */
@file:JvmName("StructuredContentAccessibilityUtilsKt")

package com.evdedex.lp_structured_content.utils

import android.content.Context
import com.evdedex.lp_structured_content.R
import org.json.JSONArray
import org.json.JSONObject

// Element types that get an announcement even without tooltip, title or text.
private val typesWithDefaultAnnouncement = listOf("map", "image")

// Order of preference: tooltip, title, text.
// If none is set, map and image elements get an announcement based on their type.
fun listAllAnnouncement(context: Context, element: JSONObject): List<String> {
    // optString gives "" for missing keys, so the blank filter drops them.
    val strings = listOf("tooltip", "title", "text")
        .map{ element.optString(it) }
        .filterNot { it.isBlank() }

    // At most one string is used: with title "Buy" and text "Now", only "Buy" is announced.
    val announcements: MutableList<String> = strings
        .take(1)
        .map {buildAnnouncement(element, context, it) }
        .toMutableList()

    if(announcements.isEmpty() && element.optString("type") in typesWithDefaultAnnouncement) {
        // An empty title still yields the type label plus any link text.
        announcements.add(buildAnnouncement(element, context, ""))
    }

    // Non-object entries are skipped, and a missing array contributes nothing.
    return (element.optJSONArray("elements")?.asSequence()
        ?.filterIsInstance<JSONObject>()
        ?.map { listAllAnnouncement(context, it) }
        ?.flatten()
        ?.toList() ?: emptyList()) + announcements
}

fun buildAnnouncement(element: JSONObject, context: Context, title: String): String {
    // Unlisted types, such as containers, give "", which buildAccessibilityString drops.
    return when (element.optString("type")) {
        "text" -> {
            "${context.getString(R.string.text_button)}, $title"
        }
        "button" -> {
            "$title, ${if (hasLink(element)) {
                context.getString(R.string.link_button)
            } else {
                context.getString(R.string.regular_button)
            }}"
        }
        "link", "navigate" -> {
            "$title, ${context.getString(R.string.link_button)}"
        }
        "image" -> {
            // Only the first object action decides the image's link text.
            val link = element.optJSONObject("click")?.optJSONArray("actions")?.asSequence()?.filterIsInstance<JSONObject>()?.firstOrNull()
            buildString {
                append(context.getString(R.string.image_button))
                // The title is skipped when it equals the link name, so "Menu" is not spoken
                // twice.
                if(title.isNotBlank() && title != link?.optString("name")) {
                    append(", ")
                    append(title)
                }
                link?.let {
                    append(", ")
                    // A link falls back from name to uri and then to the generic link label. A
                    // navigate action always yields a string, either its name or its coordinates.
                    append(when (it.optString("type")) {
                        "link" -> it.optNonBlankString("name") ?: it.optNonBlankString("uri")
                        "navigate" -> it.optNonBlankString("name") ?: "${it.optString("la")} ${it.optString("lo")}"
                        else -> null
                    } ?: context.getString(R.string.link_button))
                }
            }
        }
        "map" -> {
            buildString {
                append(context.getString(R.string.map_button))
                if (title.isNotBlank()) {
                    append(", ")
                    append(title)
                }
                // Here any link or navigate action counts, not just the first one.
                if (hasLink(element)) {
                    append(", ")
                    append(context.getString(R.string.link_button))
                }
            }
        }
        else -> {
            ""
        }
    }
}

/**
 * A blank value becomes null so that the ?: fallbacks apply.
 */
private fun JSONObject.optNonBlankString(key: String): String? {
    return optString(key)?.takeUnless { it.isBlank() }
}

fun hasLink(element: JSONObject): Boolean {
    // Returns false when click or actions is absent.
    val actions = element.optJSONObject("click")?.optJSONArray("actions") ?: return false
    return actions.asSequence().filterIsInstance<JSONObject>().map { it.optString("type") }.any {
        it == "link" || it == "navigate"
    }
}

private fun JSONArray.asSequence() = (0 until length()).asSequence().map { opt(it) }

fun buildAccessibilityString(context: Context, element: JSONObject): String {
    return listAllAnnouncement(context, element)
        .filter { !it.isBlank() }
        .joinToString()
}

fun describeElements(context: Context, element: JSONObject): String {
    val elements = element.optJSONArray("elements")
    val elementsCount = elements?.length() ?: 0
    // A carousel with at least one child gets the count form: three children give the argument 3.
    // An empty carousel or any other type gets the full text.
    return if (element.optString("type") == "carousel" && elementsCount >= 1) {
        context.getString(R.string.carousel_description_single_item, elementsCount)
    } else {
        context.getString(R.string.carousel_description, buildAccessibilityString(context, element))
    }
}
