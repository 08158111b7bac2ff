// Stand-in for the messaging SDK's (com.evdedex) conversation fragment, which no registry serves: it shows
// the account's conversation kept by the in-memory MessagingServer and sends what the consumer types (the
// welcome message of the view params opens a new conversation, its options as buttons). Like the SDK's it
// is the parent of the SDK's fragments of the tree: the caption preview of a picked or captured file, the
// full image of an image message, the appointment scheduler and the quarara (co-browse) screen.
package com.evdedex.infra.messaging_ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.messaging_ui.uicomponents.AttachmentMenu
import com.evdedex.lpappointmentscheduler.AppointmentSchedulerFragment
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpdatepicker.CalendarInitInfo
import com.evdedex.lpdatepicker.DatePickerActivity
import com.evdedex.messaging.MessagingServer
import com.evdedex.messaging.background.filesharing.FileSharingType
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.model.MessagingChatMessage.MessageType
import java.io.File

open class ConversationFragment : Fragment(), NestedFragmentsContainerCallbacks, ConversationViewCallback {
    lateinit var brandId: String
    lateinit var attachmentMenu: AttachmentMenu
    lateinit var messageList: LinearLayout
    lateinit var input: EditText
    var cameraPermissionRequested = false
    lateinit var singlePermissionLauncher: ActivityResultLauncher<String>
    private lateinit var pickLauncher: ActivityResultLauncher<String>
    private lateinit var captureLauncher: ActivityResultLauncher<Void?>
    private val listener: (MessagingServer.Conversation) -> Unit = { activity?.runOnUiThread { showMessages() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        brandId = requireArguments().getString("brand_id").orEmpty()
        singlePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted && cameraPermissionRequested) capture()
            cameraPermissionRequested = false
        }
        pickLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { showCaptionPreview(it.toString(), false) }
        }
        captureLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            if (bitmap != null) {
                val file = File.createTempFile("lp_capture", ".jpg", requireContext().cacheDir)
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                showCaptionPreview(Uri.fromFile(file).toString(), true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        messageList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        input = EditText(context).apply { hint = "Type a message" }
        attachmentMenu = AttachmentMenu(context, ConversationAttachmentMenuListener(this))
        val options = LinearLayout(context)
        val welcome = requireArguments().getParcelable<ConversationViewParams>("view_params")?.g
        if (welcome != null && !MessagingServer.hasActiveConversation(brandId)) {
            MessagingServer.send(brandId, welcome.a, MessageType.SYSTEM)
            welcome.options.forEach { option ->
                options.addView(Button(context).apply {
                    text = option.displayText
                    setOnClickListener { sendText(option.data ?: option.displayText) }
                })
            }
        }
        val inputRow = LinearLayout(context).apply {
            addView(Button(context).apply { text = "+"; setOnClickListener { attachmentMenu.show() } })
            addView(input, LinearLayout.LayoutParams(0, -2, 1f))
            addView(Button(context).apply {
                text = "Send"
                setOnClickListener { sendText(input.text.toString()); input.setText("") }
            })
        }
        val conversation = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ScrollView(context).apply { addView(messageList) }, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(options)
            addView(attachmentMenu)
            addView(inputRow)
        }
        return FrameLayout(context).apply {
            addView(conversation)
            addView(FrameLayout(context).apply { id = CHILD_CONTAINER_ID })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MessagingServer.listeners.add(listener)
        showMessages()
    }

    override fun onDestroyView() {
        MessagingServer.listeners.remove(listener)
        super.onDestroyView()
    }

    fun sendText(text: String) {
        if (text.isNotBlank()) MessagingServer.send(brandId, text.trim())
    }

    fun showMessages() {
        messageList.removeAllViews()
        MessagingServer.conversation(brandId).messages.forEach { message -> messageList.addView(messageView(message)) }
    }

    private fun messageView(message: MessagingChatMessage) = TextView(requireContext()).apply {
        text = message.message
        textAlignment = if (message.messageType.name.startsWith("CONSUMER")) View.TEXT_ALIGNMENT_VIEW_END else View.TEXT_ALIGNMENT_VIEW_START
        val file = MessagingServer.fileMessage(message)
        if (file != null) {
            text = message.message.takeUnless { it.isNullOrEmpty() } ?: file.c
            setOnClickListener { onFileShared(FileSharingType.valueOf(file.c ?: "UNKNOWN"), file.d.orEmpty(), file.c.orEmpty(), 0, message.timeStamp, message.contentType.orEmpty()) }
        } else if (message.messageType == MessageType.QUARARA) {
            setOnClickListener { showChild(QuararaFragment.newInstance(message.message, message.dialogId, brandId), "QuararaFragment") }
        }
    }

    fun requestCameraPermissionAndCapture() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            capture()
        } else {
            cameraPermissionRequested = true
            singlePermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun capture() = captureLauncher.launch(null)

    fun openFilePicker() = pickLauncher.launch("application/*")

    fun openImagePicker() = pickLauncher.launch("image/*")

    fun showCaptionPreview(uri: String, fromCamera: Boolean) {
        showChild(CaptionPreviewFragment().apply {
            arguments = Bundle().apply {
                putString("BRAND_ID", this@ConversationFragment.brandId)
                putString("IMAGE_URI", uri)
                putBoolean("IMAGE_FROM_CAMERA", fromCamera)
            }
        }, "CaptionPreviewFragment")
    }

    private fun showChild(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction().add(CHILD_CONTAINER_ID, fragment, tag).addToBackStack(tag).commit()
    }

    private fun closeChild() {
        if (childFragmentManager.backStackEntryCount > 0) childFragmentManager.popBackStack()
    }

    override fun onUploadStarted() = closeChild()

    override fun onPreviewDismissed() = closeChild()

    override fun onNavigateBack() = closeChild()

    override fun onUploadStateChanged(title: String?, state: Boolean) {}

    override fun onDownloadStateChanged(brandId: String?, state: Boolean) {}

    override fun onVisibilityChanged(isVisible: Boolean) {}

    override fun setMenuEnabled(isEnabled: Boolean) {}

    override fun onItemSelected(position: Int, itemId: String?) {}

    override fun onScrolled(dx: Int, dy: Int) {}

    override fun onRefresh() = showMessages()

    override fun onBackToList() {
        activity?.finish()
    }

    override fun onCloseConversation() = MessagingServer.resolve(brandId)

    override fun onScrollToBottom() = showMessages()

    override fun onRefreshRequested() = showMessages()

    /** An image opens in the full image screen; a document in the app that views its type. */
    override fun onFileShared(type: FileSharingType, fileUrl: String, name: String, size: Long, timestamp: Long, mime: String) {
        if (type == FileSharingType.JPG || type == FileSharingType.PNG || type == FileSharingType.GIF) {
            showChild(FullImageFragment().apply { arguments = Bundle().apply { putString("imageUri", fileUrl) } }, "FullImageFragment")
        } else {
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(fileUrl), mime))
        }
    }

    override fun onAppointmentSelected(appointmentInfo: LPAppointmentInfo?) {
        showChild(AppointmentSchedulerFragment().apply {
            arguments = Bundle().apply { putParcelable("LPAppointmentInitInfo", appointmentInfo) }
        }, "AppointmentSchedulerFragment")
    }

    override fun onCalendarRequested(calendarInitInfo: CalendarInitInfo?) {
        startActivity(Intent(requireContext(), DatePickerActivity::class.java).putExtra("CALENDAR_INIT_INFO", calendarInitInfo))
    }

    companion object {
        const val CHILD_CONTAINER_ID = 0x7e0c0002

        @JvmStatic
        fun newInstance(brandId: String?, viewParams: ConversationViewParams?) = ConversationFragment().apply {
            arguments = Bundle().apply {
                putString("brand_id", brandId)
                putParcelable("view_params", viewParams)
            }
        }
    }
}
