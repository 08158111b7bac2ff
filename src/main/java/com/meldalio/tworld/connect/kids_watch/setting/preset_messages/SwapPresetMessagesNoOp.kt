/*
 * Empty callback used for the dialog actions that should do nothing.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

internal val SwapPresetMessagesNoOp: () -> Unit = {}
