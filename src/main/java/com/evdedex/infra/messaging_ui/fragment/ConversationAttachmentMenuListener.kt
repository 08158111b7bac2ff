/*
 * Routes each attachment menu choice to the conversation fragment, always hiding the fragment's
 * attachment menu first and then opening the camera, the file picker or the image picker.
 */
package com.evdedex.infra.messaging_ui.fragment

import com.evdedex.infra.messaging_ui.uicomponents.AttachmentMenu

internal class ConversationAttachmentMenuListener(private val fragment: ConversationFragment) :
    AttachmentMenu.AttachmentMenuListener {

    override fun onCameraSelected() {
        fragment.attachmentMenu.hide()
        fragment.requestCameraPermissionAndCapture()
    }

    override fun onFileSelected() {
        fragment.attachmentMenu.hide()
        fragment.openFilePicker()
    }

    override fun onImageSelected() {
        fragment.attachmentMenu.hide()
        fragment.openImagePicker()
    }
}
