package com.valsaro.core.designsystem.view.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Applies the base transformation, then marks the whole result verbatim, so screen readers spell
 * the input out (digits one by one) instead of reading it as a number or word.
 */
@OptIn(ExperimentalTextApi::class)
fun tmoVerbatimTtsAnnotationTransformation(baseTransformation: VisualTransformation) =
    VisualTransformation { text ->
        val base = baseTransformation.filter(text)
        val shown = base.text
        TransformedText(
            AnnotatedString.Builder(shown).apply {
                addTtsAnnotation(VerbatimTtsAnnotation(shown.text), 0, shown.length)
            }.toAnnotatedString(),
            base.offsetMapping
        )
    }
