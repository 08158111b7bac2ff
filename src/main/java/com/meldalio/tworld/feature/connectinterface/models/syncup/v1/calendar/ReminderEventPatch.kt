/*
 * A deprecated single patch operation made of op, path and value, as the PatchModel interface
 * requires.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.calendar

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.PatchModel

/**
 * Open, so subclasses may extend it.
 */
@Deprecated("")
open class ReminderEventPatch(override val op: String, override val path: String, override val value: Any) : PatchModel
