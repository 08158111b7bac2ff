/*
 * Holds the immutable state of the watch profile editing screen. It covers the selected watch,
 * loading, and the name, image and birth date fields. Its flags show or hide the calendar and the
 * save, delete and image-picker dialogs.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import androidx.compose.ui.graphics.ImageBitmap

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch

/**
 * Ten fields are nullable and three are non-null; callers must treat a null flag as not set.
 */
data class ProfileSettingsUIState(
    val isWatchSelected: Boolean? = null,
    val loading: Boolean? = null,
    val selectedWatch: KidsWatch? = null,
    val thingMemberName: String? = "",
    val thingMemberImage: String? = "",
    val dateOfBirth:String? ="",
    val saveButtonEnableState: Boolean = false,
    val calendarVisible:Boolean ?= false,
    val showSaveYourChangesDialog:Boolean?=false,
    val showDeleteConfirmationDialog:Boolean ?= false,
    val showImagePickerDialog:Boolean=false,
    val selectedImage:ImageBitmap?=null,
    val didEditImage: Boolean=false
)
