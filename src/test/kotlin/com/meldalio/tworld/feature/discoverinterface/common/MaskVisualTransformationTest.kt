package com.meldalio.tworld.feature.discoverinterface.common

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class MaskVisualTransformationTest {

    @Test
    fun aCursorMapsBetweenTheDigitsAndTheDashedNumber() {
        // Compose checks both mappings against the two texts' lengths; swapped, a full phone number threw on the form
        val shown = MaskVisualTransformation().filter(AnnotatedString("2065550123"))
        assertEquals("206-555-0123", shown.text.text)
        assertEquals(listOf(0, 3, 5, 12), listOf(0, 3, 4, 10).map { shown.offsetMapping.originalToTransformed(it) })
        assertEquals(listOf(0, 3, 3, 4, 10), listOf(0, 3, 4, 5, 12).map { shown.offsetMapping.transformedToOriginal(it) })
    }
}
