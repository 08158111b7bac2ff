/*
 * Lays out a text field decoration with a label sitting across the top edge of a container, the
 * inner text field inside the container's padding, and supporting text below it. The four slots
 * are wrapped in Boxes tagged with StaticLabelId values, and one custom MeasurePolicy finds each
 * slot by its tag. It measures the label first, then works out the content's width and height from
 * the incoming constraints, the padding and the supporting text's intrinsic height. It then sizes
 * the container exactly around the content and gives the supporting text the container's width.
 * The container is never shorter than textFieldHeight, and a preview plugs the decoration into a
 * BasicTextField's decorationBox.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * Sample label slot with fixed text drawn at 10sp.
 */
val labelLambda: @Composable () -> Unit = {
    Text(
        text = "Label", style = TextStyle(
            fontSize = 10.sp
        )
    )
}

/**
 * Sample supporting-text slot with fixed text.
 */
val supportingTextLambda: @Composable () -> Unit = {
    Text(text = "Supporting Text")
}

/**
 * Layout ids of the parts StaticLabelDecoration measures and places.
 */
private object StaticLabelId {
    const val Label = "Label"
    const val Content = "Content"
    const val Supporting = "Supporting"
    /**
     * The container slot is measured after the content but placed first, so the label draws over
     * it.
     */
    const val Container = "Container"
}

/**
 * label, container, innerTextField and supportingText fill the four slots. textFieldHeight is the
 * container's minimum height with padding included, and contentPadding insets only the inner text
 * field, so the label and supporting text start at the container's start edge.
 */
@Composable
fun StaticLabelDecoration(
    label: @Composable () -> Unit,
    container: @Composable () -> Unit,
    innerTextField: @Composable () -> Unit,
    supportingText: @Composable () -> Unit,
    textFieldHeight: Dp,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    // Read during composition so the measure policy can resolve left and right padding, which
    // PaddingValues reports per layout direction.
    val layoutDirection: LayoutDirection = LocalLayoutDirection.current
    // Rebuilt on each recomposition and captures contentPadding, textFieldHeight and
    // layoutDirection. Every lookup uses first, which throws if a slot id is missing, and the
    // Layout below emits all four.
    val measurePolicy = object : MeasurePolicy {
        override fun IntrinsicMeasureScope.maxIntrinsicHeight(
            measurables: List<IntrinsicMeasurable>,
            height: Int
        ): Int {
            // Only half the label's height counts, matching the part that sticks out above the
            // container. The container slot is not asked because it sizes to the content, and the
            // incoming value is passed unchanged to each child.
            val labelHeight =
                measurables.first { it.layoutId == StaticLabelId.Label }.maxIntrinsicHeight(height) / 2

            val contentHeight =
                measurables.first { it.layoutId == StaticLabelId.Content }.maxIntrinsicHeight(height)

            val paddingHeight =
                contentPadding.calculateTopPadding().roundToPx() +
                        contentPadding.calculateBottomPadding().roundToPx()

            val supportingHeight =
                measurables.first { it.layoutId == StaticLabelId.Supporting }.maxIntrinsicHeight(height)

            return labelHeight + contentHeight + paddingHeight + supportingHeight
        }

        override fun IntrinsicMeasureScope.maxIntrinsicWidth(
            measurables: List<IntrinsicMeasurable>,
            height: Int
        ): Int {
            // Width comes from the content slot alone plus horizontal padding, so the label and
            // supporting text do not widen the result.
            val contentWidth =
                measurables.first { it.layoutId == StaticLabelId.Content }.maxIntrinsicWidth(height)

            val horizontal =
                contentPadding.calculateLeftPadding(layoutDirection).roundToPx() +
                        contentPadding.calculateRightPadding(layoutDirection).roundToPx()

            return contentWidth + horizontal
        }

        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            val labelPlaceable = measurables.first { it.layoutId == StaticLabelId.Label }
            // Min constraints are dropped so the label wraps its text instead of stretching to a
            // fixed parent width.
            val labelMeasurable = labelPlaceable.measure(constraints.copy(minWidth = 0, minHeight = 0))
            val labelHeight = labelMeasurable.height

            // The label is centred on the container's top border because the container starts
            // labelTop below the layout's top. For a 20px label, 10px stick out above the
            // container.
            val labelTop = labelHeight / 2

            val contentPaddingTop = contentPadding.calculateTopPadding().roundToPx()
            // Content must start below the part of the label that overlaps the container. With
            // 12px top padding and a 30px label, labelTop 15 wins, so the content starts 15px into
            // the container.
            val contentTop = max(contentPaddingTop, labelTop)

            val contentPaddingBottom = contentPadding.calculateBottomPadding().roundToPx()

            val contentPaddingStart = contentPadding.calculateLeftPadding(layoutDirection).roundToPx()

            val contentPaddingEnd = contentPadding.calculateRightPadding(layoutDirection).roundToPx()
            val contentHorizontalPadding = contentPaddingStart + contentPaddingEnd
            // This is the width left for the content after padding. It is clamped at zero so a
            // narrow parent cannot produce a negative constraint, and an unbounded parent leaves
            // the content unbounded.
            val contentMaxWidth = if (constraints.hasBoundedWidth) {
                (constraints.maxWidth - contentHorizontalPadding)
                    .let { if (it < 0) 0 else it }
            } else {
                Int.MAX_VALUE
            }

            val supportingPlaceable =
                measurables.first { it.layoutId == StaticLabelId.Supporting }

            // Height left for the content, but never less than the static text field height
            val containerMinHeight =
                (constraints.maxHeight - labelTop - (contentTop + contentPaddingBottom) -
                        supportingPlaceable.minIntrinsicHeight(contentMaxWidth + contentHorizontalPadding)
                        ).let { containerHeight ->
                    val staticMinHeight = textFieldHeight.roundToPx()
                    val supportingTextMinHeight = contentTop + contentPaddingBottom
                    // Worked case at density 1, with textFieldHeight 142, padding 12 all round and
                    // a 20px label (labelTop 10, contentTop 12): the floor is 142 - 24 = 118. With
                    // maxHeight 300 and 16px supporting text the space left is 300 - 10 - 24 - 16
                    // = 250, so the content gets 250. With maxHeight 150 the space is 100, so the
                    // floor of 118 is used. An unbounded height always takes the floor.
                    val containerMinHeight = staticMinHeight - supportingTextMinHeight
                    if (!constraints.hasBoundedHeight || containerHeight < containerMinHeight) containerMinHeight
                    else containerHeight
                }

            val contentPlaceable = measurables.first { it.layoutId == StaticLabelId.Content }
            // The parent's min width is honoured only up to contentMaxWidth. For example, a fixed
            // width of 300 with 24px horizontal padding gives the content a min and max of 276.
            val contentMinWidth = constraints.let {
                val fixedWidth = it.minWidth
                if (fixedWidth > contentMaxWidth) contentMaxWidth else fixedWidth
            }
            val contentMaxWidth1 = contentMaxWidth
            val contentMinHeight = containerMinHeight
            val contentMaxHeight = containerMinHeight

            // Min and max height are equal, so the inner text field gets exactly
            // containerMinHeight. Its Box passes that min on because propagateMinConstraints is
            // set.
            val contentMeasurable =
                contentPlaceable.measure(
                    Constraints(
                        minWidth = contentMinWidth,
                        maxWidth = contentMaxWidth1,
                        minHeight = contentMinHeight,
                        maxHeight = contentMaxHeight
                    )
                )

            val containerPlaceable = measurables.first { it.layoutId == StaticLabelId.Container }
            // The container is sized exactly to the measured content plus padding, so its outline
            // wraps the content rather than the incoming constraints.
            val containerMeasurable =
                containerPlaceable.measure(
                    Constraints.fixed(
                        contentMeasurable.width + contentHorizontalPadding,
                        contentMeasurable.height + contentTop + contentPaddingBottom
                    )
                )

            // Supporting text gets the container's width exactly and as much height as it needs.
            val supportingMeasurable =
                supportingPlaceable.measure(
                    Constraints.fixedWidth(containerMeasurable.width)
                )

            val width =
                contentMeasurable.width + contentHorizontalPadding
            // Total height stacks the exposed half of the label, the container and the supporting
            // text, and the width equals the container's width.
            val height =
                contentMeasurable.height + contentTop + contentPaddingBottom + labelTop +
                        supportingMeasurable.height

            // Placement order sets drawing order: the container is placed first, so the label
            // placed after it draws on top of the container's border.
            return layout(width, height) {
                containerMeasurable.placeRelative(0, labelTop)
                labelMeasurable.placeRelative(0, 0)
                contentMeasurable.placeRelative(
                    x = contentPaddingStart,
                    y = labelTop + contentTop
                )
                // Supporting text starts right under the container's bottom edge.
                supportingMeasurable.placeRelative(0, labelTop + containerMeasurable.height)
            }
        }

        // Same sum as maxIntrinsicHeight, built from each child's min intrinsic height.
        override fun IntrinsicMeasureScope.minIntrinsicHeight(
            measurables: List<IntrinsicMeasurable>,
            height: Int
        ): Int {
            val labelHeight =
                measurables.first { it.layoutId == StaticLabelId.Label }.minIntrinsicHeight(height) / 2

            val contentHeight =
                measurables.first { it.layoutId == StaticLabelId.Content }.minIntrinsicHeight(height)

            val paddingHeight =
                contentPadding.calculateTopPadding().roundToPx() +
                        contentPadding.calculateBottomPadding().roundToPx()

            val supportingHeight =
                measurables.first { it.layoutId == StaticLabelId.Supporting }.minIntrinsicHeight(height)

            return labelHeight + contentHeight + paddingHeight + supportingHeight
        }

        override fun IntrinsicMeasureScope.minIntrinsicWidth(
            measurables: List<IntrinsicMeasurable>,
            height: Int
        ): Int {
            // As in maxIntrinsicWidth, only the content's min width plus horizontal padding
            // counts.
            val contentWidth =
                measurables.first { it.layoutId == StaticLabelId.Content }.minIntrinsicWidth(height)

            val horizontal =
                contentPadding.calculateLeftPadding(layoutDirection).roundToPx() +
                        contentPadding.calculateRightPadding(layoutDirection).roundToPx()

            return contentWidth + horizontal
        }
    }

    // Each slot is wrapped in a Box tagged with its StaticLabelId so the measure policy can find
    // it whatever the emission order. propagateMinConstraints lets the fixed constraints given to
    // the container and content reach each slot's own composable.
    Layout(
        modifier = modifier,
        content = {
            Box(
                modifier = Modifier.layoutId(StaticLabelId.Label),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = true
            ) {
                label.invoke()
            }

            Box(
                modifier = Modifier.layoutId(StaticLabelId.Container),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = true
            ) {
                container.invoke()
            }

            Box(
                modifier = Modifier.layoutId(StaticLabelId.Content),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = true
            ) {
                innerTextField.invoke()
            }

            Box(
                modifier = Modifier.layoutId(StaticLabelId.Supporting),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = true
            ) {
                supportingText.invoke()
            }
        },
        measurePolicy = measurePolicy
    )
}

/**
 * Reads the tag set by Modifier.layoutId from the child's parent data. Children without that
 * modifier yield null and never match a StaticLabelId.
 */
private val IntrinsicMeasurable.layoutId: Any?
    get() = (parentData as? LayoutIdParentData)?.layoutId

@Composable
@Preview
private fun StaticLabelDecorationPreview() {
    // Text state lives in the preview, so typing updates the field.
    var text: String by remember { mutableStateOf("") }
    val interactionSource = remember { MutableInteractionSource() }
    // The text field's content lambda becomes innerTextField. A 142dp textFieldHeight with 12dp
    // padding keeps the outlined container at least 142dp tall.
    BasicTextField(
        modifier = Modifier.fillMaxWidth(),
        value = text,
        onValueChange = { text = it },
        decorationBox = { content ->
            StaticLabelDecoration(
                label = { Text("Label") },
                container = {
                    OutlinedTextFieldDefaults.Container(
                        enabled = true,
                        isError = false,
                        interactionSource = interactionSource,
                        colors = OutlinedTextFieldDefaults.colors()
                    )
                },
                innerTextField = content,
                supportingText = { Text("Supporting text") },
                textFieldHeight = 142.dp,
                contentPadding = PaddingValues(12.dp)
            )
        }
    )
}
