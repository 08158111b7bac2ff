/*
 * Holds one notification setting row: its texts, its mutable checked and uploading state, and its
 * layout ids.
 */
package com.meldalio.tworld.metab.models

data class NotificationItems(
    val title: String,
    val message: String?,
    var isChecked: Boolean,
    val elementType: String?,
    var isUploading: Boolean = false,
    val titleLayoutId: String,
    val switchLayoutId: String,
    val descriptionLayoutId: String?
)
