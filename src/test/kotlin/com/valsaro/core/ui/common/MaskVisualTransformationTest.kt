package com.valsaro.core.ui.common

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class MaskVisualTransformationTest {

    @Test
    fun offsetsMapAcrossTheInsertedDashes() {
        val masked = MaskVisualTransformation().filter(AnnotatedString("5551234567"))
        assertEquals("555-123-4567", masked.text.text)
        // the cursor after the fourth digit sits after "555-1", and back
        assertEquals(5, masked.offsetMapping.originalToTransformed(4))
        assertEquals(4, masked.offsetMapping.transformedToOriginal(5))
        assertEquals(12, masked.offsetMapping.originalToTransformed(10))
        assertEquals(10, masked.offsetMapping.transformedToOriginal(12))
    }
}
