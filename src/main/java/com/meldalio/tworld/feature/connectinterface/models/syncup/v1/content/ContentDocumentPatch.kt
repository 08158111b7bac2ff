/*
 * Carries a single patch step as an op string, a path and an untyped value, satisfying PatchModel.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.content

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.PatchModel

/**
 * Being open, the class can be subclassed.
 */
@Deprecated("")
open class ContentDocumentPatch(
    override val op: String,
    override val path: String,
    override val value: Any
) : PatchModel
