package com.meldalio.tworld.reusables.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription

/**
 * The names the screens give to semanticModifier when they only set a test tag and, at most, a
 * content description. Each one resolves the tag and the spoken text as semanticModifier does.
 */
fun Modifier.addTestTag(testTag: String? = null, contentDescription: String? = null): Modifier =
    semanticModifier(testTag = testTag, contentDescription = contentDescription)

fun Modifier.updateA11View(testTag: String? = null, contentDescription: String? = null): Modifier =
    semanticModifier(testTag = testTag, contentDescription = contentDescription)

fun Modifier.withTestTag(testTag: String? = null, tag: String? = null): Modifier =
    semanticModifier(testTag = testTag ?: tag)

fun Modifier.semanticTags(testTag: String? = null, contentDescription: String? = null): Modifier =
    semanticModifier(testTag = testTag, contentDescription = contentDescription)

fun Modifier.automationTag(id: String? = null, tag: String? = null): Modifier =
    semanticModifier(testTag = id ?: tag)

fun Modifier.testDescription(tag: String? = null): Modifier = semanticModifier(testTag = tag)

fun Modifier.testAndSemanticsTag(testTag: String? = null, contentDescription: String? = null): Modifier =
    semanticModifier(testTag = testTag, contentDescription = contentDescription)

fun Modifier.testTagIs(
    testTag: String? = null,
    contentDescription: String? = null,
    role: Role? = null
): Modifier = semanticModifier(testTag = testTag, contentDescription = contentDescription, role = role)

fun Modifier.applySemanticProperties(testTag: String? = null): Modifier = semanticModifier(testTag = testTag)

fun Modifier.addAutomationIds(automationId: String? = null): Modifier = semanticModifier(testTag = automationId)

fun Modifier.hsiSemanticModifier(hsiTestTag: String? = null, contentDescription: String? = null): Modifier =
    semanticModifier(testTag = hsiTestTag, contentDescription = contentDescription)

fun Modifier.resolveBaseModifier(testTagWithSemantics: String? = null): Modifier =
    semanticModifier(testTag = testTagWithSemantics)

fun Modifier.accessibilityTag(identifier: String? = null, content: String? = null): Modifier =
    semanticModifier(testTag = identifier, contentDescription = content)

fun Modifier.accessibility(
    testTag: String? = null,
    tag: String? = null,
    contentDescription: String? = null
): Modifier = semanticModifier(testTag = testTag ?: tag, contentDescription = contentDescription)

fun Modifier.semantic(
    contentDescription: String? = null,
    role: Role? = null,
    layoutId: String? = null,
    isClickable: Boolean = true,
    mergeDescendants: Boolean = true
): Modifier = semanticModifier(
    contentDescription = contentDescription,
    role = role,
    layoutId = layoutId,
    isClickable = isClickable,
    mergeDescendants = mergeDescendants
)

/**
 * Like semanticModifier, and also announces stateDescription (for example "selected") when given.
 */
fun Modifier.withSemantics(
    testTag: String? = null,
    contentDescription: String? = null,
    stateDescription: String? = null
): Modifier = semanticModifier(testTag = testTag, contentDescription = contentDescription).then(
    if (stateDescription == null) Modifier
    else Modifier.semantics { this.stateDescription = stateDescription }
)
