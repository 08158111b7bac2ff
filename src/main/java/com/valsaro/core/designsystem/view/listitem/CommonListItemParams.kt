/*
 * Gathers ConstraintLayout references, optional link callbacks, link description and click label
 * strings, a vertical-centering flag and optional action content into one value; nullable members
 * may be left null.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * As a data class, its equals, hashCode and copy are built from all eleven constructor fields,
 * callbacks included.
 */
internal data class CommonListItemParams(
  val labelRef: ConstrainedLayoutReference,
  val bodyRef: ConstrainedLayoutReference,
  val decorationRef: ConstrainedLayoutReference?,
  val actionRef: ConstrainedLayoutReference,
  val clickableLinkRef: ConstrainedLayoutReference?,
  val onBodyLinkClick: ((String) -> Unit)?,
  val onLinkClick: (() -> Unit)?,
  val linkContentDescription: String?,
  val linkClickLabel: String?,
  val centeredVertically: Boolean,
  val actionContent: (@Composable () -> Unit)?,
)
