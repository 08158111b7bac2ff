package com.meldalio.tworld.reusables.utils

import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTagsAsResourceId
import kotlin.math.max

/**
 * Must be assigned before semanticModifier is called with a non-null testTag, or reading it throws
 * UninitializedPropertyAccessException.
 */
lateinit var packageName: String

/**
 * If onClickLabel is null then the contentDescription is used as the click label for accessibility purposes (Talkback reading)
 * The other tag names (tag, layoutId, id, identifier, resourceId, resId, customLayoutId) stand in for testTag and
 * label, description and text stand in for contentDescription, the first non-null one winning.
 * */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.semanticModifier(
    contentDescription: String?=null,
    onClickLabel: String?=null,
    testTag: String? = null,
    enabled: Boolean = true,
    isClickable: Boolean = true,
    isFocused: Boolean = false,
    role: Role? = null,
    tag: String? = null,
    layoutId: String? = null,
    id: String? = null,
    identifier: String? = null,
    resourceId: String? = null,
    resId: String? = null,
    label: String? = null,
    description: String? = null,
    text: String? = null,
    mergeDescendants: Boolean = true,
    customLayoutId: String? = null,
    isHeading: Boolean = false,
    stateDescription: String? = null,
) : Modifier {
    val tagName = testTag ?: tag ?: layoutId ?: id ?: identifier ?: resourceId ?: resId ?: customLayoutId
    val spokenText = contentDescription ?: label ?: description ?: text
    return this then
            when {
                // The tag is shaped like an Android resource id, "<package>:id/<tag>". With
                // testTagsAsResourceId set, UI automation can find it by that id.
                tagName != null -> Modifier.testTag("$packageName:id/$tagName")
                    .semantics {
                        testTagsAsResourceId = true
                    }
                    .layoutId("$packageName:id/$tagName")
                else -> Modifier.semantics {
                    testTagsAsResourceId = true
                }
            }.then(
            if (spokenText == null) Modifier
            else Modifier.semantics(mergeDescendants = mergeDescendants) {
                this.contentDescription = spokenText
                if (!enabled) disabled()
                role?.let { this.role = it }
                if (isFocused) focused = true
                if (isHeading) heading()
                stateDescription?.let { this.stateDescription = it }
                if (isClickable)
                {
                    // The null action only attaches a spoken label to the click. The click itself
                    // still comes from whatever clickable modifier the caller adds.
                    onClick(onClickLabel ?: spokenText, null)
                }
                testTagsAsResourceId = true
            }
        )
}

/**
 * Centres the content in a square whose side is the larger of its width and height.
 * */
fun Modifier.circleLayout(): Modifier =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        val currentWidth = placeable.width
        val currentHeight = placeable.height

        val newDiameter = max(currentHeight, currentWidth)

        layout(newDiameter, newDiameter) {
            // Offsets centre the content. For example, 40×20 gives diameter 40 and placement at
            // (0, 10).
            placeable.placeRelative((newDiameter - currentWidth) / 2, (newDiameter - currentHeight) / 2, 0F)
        }
    }

/**
 * A custom modifier that debounces clicks to prevent multiple rapid clicks.
 * @param enabled A boolean to enable or disable the clickable functionality.
 * @param debounceInterval The interval in milliseconds to debounce clicks.
 * @param onClick The lambda to execute when a click occurs after the debounce interval.
 */
fun Modifier.debounceClickable(
    enabled: Boolean = true,
    debounceInterval: Long = 500L,
    onClick: () -> Unit
): Modifier = composed {
    //Remember the last click timestamp. 0L as initial value.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    clickable(enabled = enabled) {
        val currentTime = System.currentTimeMillis()
        // Clicks inside the interval are dropped, not delayed. The interval runs from the last
        // accepted click, so the first click always passes against the 0L start.
        if (currentTime - lastClickTime < debounceInterval) return@clickable
        lastClickTime = currentTime
        onClick()
    }
}
