/*
 * The fragment's lifecycle drives the work. onAttach registers the permission launcher and picks
 * the container callbacks, onCreate reads url, dialogId and brandId from the arguments built by
 * newInstance, and onViewCreated sets up the WebView and loads the url. onStart and onStop lock
 * and restore the orientation and add and drop three receivers. After the first page finishes
 * inside QuararaActivity, a Handler runs PeriodicWebViewUpdates once a second to keep the control
 * opacity in step with picture-in-picture mode. Close broadcasts, and onEndCall for the matching
 * dialog, finish the activity or ask the parent to refresh.
 */
package com.evdedex.infra.messaging_ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.evdedex.infra.LocalBroadcastReceiver
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.activity.QuararaActivity
import com.evdedex.infra.messaging_ui.utils.quarara.QuararaJSUtils
import com.evdedex.infra.messaging_ui.utils.quarara.QuararaUtils
import com.evdedex.infra.messaging_ui.utils.quarara.OnQuararaActionListener
import com.evdedex.messaging.background.QuaraRaManager

/**
 * Hosts the quarara page in a WebView. While started, it locks the activity to its current
 * orientation and forwards WebView camera and microphone requests as Android runtime permissions.
 * Controls from outside arrive through OnQuararaActionListener.
 */
open class QuararaFragment : Fragment(), OnQuararaActionListener {
    private var webView: WebView? = null
    private var url: String? = null
    private var dialogId: String? = null
    private var brandId: String? = null
    private var stateReceiver: LocalBroadcastReceiver? = null
    private var closeReceiver: LocalBroadcastReceiver? = null
    /**
     * Starts as a no-op implementation so calls never need a null check; onAttach replaces it and
     * onDetach resets it.
     */
    private var containerCallbacks: NestedFragmentsContainerCallbacks = NestedFragmentsContainerCallbacks.NullNestedFragmentsContainerCallbacks()
    /**
     * -1 means no orientation has been saved yet.
     */
    private var oldOrientation = -1
    /**
     * Registered in onAttach, because result launchers must be registered before the fragment
     * reaches STARTED.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Only one WebView request is held, so a new onPermissionRequest overwrites one that is still
     * waiting.
     */
    private var pendingPermissionRequest: PermissionRequest? = null // Store the pending request

    private var actionsReceiver: BroadcastReceiver? = null
    /**
     * Stays null until the first finished page in QuararaActivity; a non-null value also marks
     * that the periodic loop has started.
     */
    private var handler: Handler? = null

    /**
     * Holds argument keys, broadcast action names, and the CSS class names of page buttons that
     * are used in the injected scripts.
     */
    companion object {
        private const val TAG = "QuararaFragment"
        private const val URL = "url"
        private const val DIALOG_ID = "dialogId"
        private const val BRAND_ID = "brandId"
        private const val DIALOG_TAG = "dialog"
        private const val END_QUARARA_CALL = "endCall"
        private const val BROADCAST_UPDATE_DIALOG_CLOSED = "BROADCAST_UPDATE_DIALOG_CLOSED"
        private const val BROADCAST_UPDATE_CONVERSATION_CLOSED = "BROADCAST_UPDATE_CONVERSATION_CLOSED"
        private const val BROADCAST_QUARARA_RECEIVED = "BROADCAST_QUARARA_RECEIVED"
        private const val FLIP_CAMERA_BUTTON_CLASS_NAME = "quarara-flip-camera-button"
        private const val MUTE_MIC_BUTTON_CLASS_NAME = "quarara-mute-button"
        private const val MUTE_VIDEO_BUTTON_CLASS_NAME = "quarara-video-button"

        @JvmStatic
        fun newInstance(
            url: String?,
            dialogId: String?,
            brandId: String?
        ): QuararaFragment {
            // Null arguments are stored as null and read back as null in onCreate, and a null url
            // is later loaded as an empty string.
            val quararaFragment = QuararaFragment()

            val args = Bundle().apply {
                putString(DIALOG_ID, dialogId)
                putString(URL, url)
                putString(BRAND_ID, brandId)
            }
            quararaFragment.arguments = args
            return quararaFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The result map has one entry per requested permission. The pending request is granted
        // all of its originally asked resources only when every entry is true. For example, if
        // audio and video were asked and only CAMERA is allowed, the map is {RECORD_AUDIO=false,
        // CAMERA=true} and the request is denied. An empty map counts as all granted.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            if (it.all { permissionsPair ->
                    permissionsPair.value
                }) {
                pendingPermissionRequest?.grant(pendingPermissionRequest?.resources)
                pendingPermissionRequest = null
            } else {
                pendingPermissionRequest?.deny()
            }
        }
        // Only a parent fragment that implements the interface gets visibility and refresh calls;
        // a fragment hosted straight in an activity gets the no-op.
        containerCallbacks =
            if (parentFragment is NestedFragmentsContainerCallbacks) parentFragment as NestedFragmentsContainerCallbacks
            else NestedFragmentsContainerCallbacks.NullNestedFragmentsContainerCallbacks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            url = getString(URL)
            dialogId = getString(DIALOG_ID)
            brandId = getString(BRAND_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quarara, container, false)
    }

    /**
     * Drops any queued periodic tick so the runnable does not run after destruction, then removes
     * receivers that are still registered.
     */
    override fun onDestroy() {
        webView = null
        handler?.removeCallbacksAndMessages(null)
        handler = null

        unregisterReceivers()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaches the page's clients and stops the loop before the view goes away. Clearing
        // handler lets a later view start a fresh loop on its first finished page.
        view?.setOnClickListener(null)
        webView?.apply {
            webChromeClient = null
            webViewClient = WebViewClient()
            this@QuararaFragment.handler?.removeCallbacksAndMessages(null)
            this@QuararaFragment.handler = null
        }
        webView = null
        super.onDestroyView()
    }

    /**
     * Each field goes back to null only when its unregister succeeds, so the next onStart builds a
     * fresh receiver. On failure the error is logged and the field keeps its object.
     */
    private fun unregisterReceivers() {
        // The actions receiver was registered on the activity and is removed from it, while the
        // two local receivers unregister themselves.
        actionsReceiver?.also {
            try {
                requireActivity().unregisterReceiver(it)
                actionsReceiver = null
            } catch (e: Exception) {
                LPLog.e(TAG, "Failed to unregister quarara actions receiver", e)
            }
        }
        stateReceiver?.also {
            try {
                it.unregister()
                stateReceiver = null
            } catch (e: Exception) {
                LPLog.e(TAG, "Failed to unregister quarara state receiver", e)
            }
        }
        closeReceiver?.also {
            try {
                it.unregister()
                closeReceiver = null
            } catch (e: Exception) {
                LPLog.e(TAG, "Failed to unregister quarara state receiver", e)
            }
        }
    }

    override fun onDetach() {
        // Releases the launcher and swaps the callbacks back to the no-op, so no calls reach a
        // parent the fragment has left.
        permissionLauncher?.unregister()
        containerCallbacks = NestedFragmentsContainerCallbacks.NullNestedFragmentsContainerCallbacks()
        super.onDetach()
    }

    /**
     * Updates the quarara controls for picture-in-picture mode and restarts the periodic updates.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // The flag passed is the inverse of the mode: false while in picture-in-picture, true
        // otherwise. webView must still exist here.
        if (isInPictureInPictureMode) {
            QuararaJSUtils.setQuararaControlsOpacity(webView!!, false)
        } else {
            QuararaJSUtils.setQuararaControlsOpacity(webView!!, true)
        }

        // Clearing queued ticks before posting keeps a single loop running, with its next tick one
        // second later. Nothing is posted if the loop never started.
        handler?.apply {
            removeCallbacksAndMessages(null)
            postDelayed(PeriodicWebViewUpdates(), 1000)
        }
    }

    /**
     * Lock orientation to the configuration orientation
     */
    override fun onStart() {
        super.onStart()
        // Any value other than portrait is logged as landscape, but only the two known values
        // change the requested orientation; any other value leaves it as it is.
        val config = resources.configuration.orientation
        LPLog.d(TAG, "holdCurrentOrientation: config = ${if(config == ORIENTATION_PORTRAIT) "Configuration.ORIENTATION_PORTRAIT" else "Configuration.ORIENTATION_LANDSCAPE"}")
        LPLog.d(TAG, "holdCurrentOrientation: old orientation = ${requireActivity().requestedOrientation}")
        // The value is saved only on the first start. Because onStop never resets it, a stop
        // followed by a start still restores the host's own setting and not the lock.
        oldOrientation = if (oldOrientation == -1) requireActivity().requestedOrientation else oldOrientation
        LPLog.d(TAG, "holdCurrentOrientation: Getting old orientation: $oldOrientation")
        when (config) {
            ORIENTATION_PORTRAIT -> requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            ORIENTATION_LANDSCAPE -> requireActivity().requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
            else -> {}
        }
        // If a receiver object already exists, only register is called on it; a new one is built
        // only when the field is null.
        closeReceiver?.register() ?: also {
            val builder = LocalBroadcastReceiver.Builder()
            builder.intentFilter.addAction(BROADCAST_UPDATE_DIALOG_CLOSED)
            builder.intentFilter.addAction(BROADCAST_UPDATE_CONVERSATION_CLOSED)
            // Both close actions call closeQuarara on the UI thread, since it finishes the
            // activity or calls the parent.
            closeReceiver = LocalBroadcastReceiver(builder) { _, intent ->
                requireActivity().runOnUiThread {
                    // An intent that arrives as null also closes the quarara screen.
                    if (intent == null
                        || intent.action == BROADCAST_UPDATE_DIALOG_CLOSED
                        || intent.action == BROADCAST_UPDATE_CONVERSATION_CLOSED) {
                        closeQuarara()
                    }
                }
            }
        }
        // Follows the same reuse-or-build pattern as the close receiver, for the quarara received
        // action.
        stateReceiver?.register() ?: also {
            LPLog.d(TAG, "QuaraRaLogic cobrowsefragment registerQuararaReceivedReceiver")
            val builder = LocalBroadcastReceiver.Builder()
            builder.intentFilter.addAction(BROADCAST_QUARARA_RECEIVED)
            // Each quarara broadcast reloads the page content through the WebView.
            stateReceiver = LocalBroadcastReceiver(builder) { _, _ ->
                requireActivity().runOnUiThread {
                    QuararaJSUtils.getContent(webView!!)
                }
            }
        }
        // An existing actions receiver is never registered again. After a successful unregister in
        // onStop the field is null, so each start then registers a new one.
        actionsReceiver ?: also {
            // registerActionReceiver is a QuararaUtils extension on the activity and receives this
            // fragment, which implements OnQuararaActionListener.
            actionsReceiver = QuararaUtils.run { requireActivity().registerActionReceiver(this@QuararaFragment) }
        }
    }

    override fun onStop() {
        // The saved orientation is restored before the receivers are dropped.
        requireActivity().requestedOrientation = oldOrientation
        unregisterReceivers()
        super.onStop()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the parent container, or the no-op, that the quarara view is now shown.
        containerCallbacks.onVisibilityChanged(true)
        webView = view.findViewById(R.id.web_view)
        webView!!.apply {
            // JavaScript must be on for every QuararaJSUtils script and evaluateJavascript call
            // made on this WebView.
            settings.javaScriptEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            // Register callback for WebView permission requests
            webChromeClient = object : WebChromeClient() {
                override fun onPermissionRequest(request: PermissionRequest) {
                    // Requests that arrive after detach are ignored and get no answer.
                    if (this@QuararaFragment.context == null) return
                    // Store the request to grant/deny later
                    pendingPermissionRequest = request
                    // Audio capture maps to RECORD_AUDIO and video capture maps to CAMERA. Other
                    // resources are left out.
                    @Suppress("UNCHECKED_CAST")
                    val permissionsToRequest = request.resources.mapNotNull { resource ->
                        when (resource) {
                            PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
                            PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
                            else -> null
                        }
                    }.toTypedArray() as Array<String>
                    // Request the matching Android permissions at the fragment level
                    permissionLauncher?.launch(permissionsToRequest)
                }

                override fun onPermissionRequestCanceled(request: PermissionRequest?) {
                    // When the page withdraws its request, the rationale dialog is dismissed if
                    // one is shown under DIALOG_TAG in the child fragment manager.
                    if (this@QuararaFragment.context == null) return
                    val grantPermissionRationaleViewer =
                        childFragmentManager.findFragmentByTag(DIALOG_TAG) as DialogFragment?
                    grantPermissionRationaleViewer?.dismiss()
                }
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    LPLog.d(TAG, "onPageFinished sdk - ${Build.VERSION.SDK_INT}")
                    webView!!.evaluateJavascript(
                        "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();"
                    ) {
                    }
                    // The loop starts only once, on the first finished page, and only when hosted
                    // by QuararaActivity.
                    if (this@QuararaFragment.handler == null && activity is QuararaActivity) {
                        // Handler() uses the current thread's looper, which is the main thread,
                        // because WebViewClient callbacks arrive there.
                        this@QuararaFragment.handler = Handler()
                        this@QuararaFragment.handler!!.postDelayed(PeriodicWebViewUpdates(), 1000)
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    LPLog.w(TAG, "PCI receive  error: $error")
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    LPLog.w(TAG, "PCI receive http error: $errorResponse")
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    LPLog.w(TAG, "PCI receive  redirect: $url")
                    // Returning false lets the WebView load every redirect itself; the url is only
                    // logged.
                    return false
                }

            }
        }
        // Accepts third-party cookies for this WebView only, so content from other sites inside
        // the page can keep its cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        // A null url loads the empty string.
        webView!!.loadUrl(url.orEmpty())
        // A clickable root takes in touches, so they do not pass through to views beneath the
        // fragment.
        view.isClickable = true
    }

    /**
     * Closes the hosting QuararaActivity when configured to, otherwise notifies the parent container.
     */
    private fun closeQuarara() {
        val activity = activity
        // When force close is configured inside QuararaActivity, picture-in-picture uses
        // finishAndRemoveTask to drop the task as well. Otherwise the activity just finishes. When
        // nested, the parent container is asked to refresh instead.
        if (Configuration.getBoolean(R.bool.force_close_from_quarara_chat) && activity is QuararaActivity) {
            val activityInner = this.activity
            if (activityInner != null && activityInner.isInPictureInPictureMode && activityInner is QuararaActivity) {
                activityInner.finishAndRemoveTask()
            } else if (activityInner != null) {
                activityInner.finish()
            }
        } else if (parentFragment != null) {
            // When force close does not apply and there is no parent fragment, nothing happens.
            containerCallbacks.onRefresh()
        }
    }

    /**
     * Reschedules itself once a second through handler. It stops when webView is null, or when
     * handler is null because postDelayed is then skipped.
     */
    internal inner class PeriodicWebViewUpdates : Runnable {
        override fun run() {
            if (null != webView) {
                applyPictureInPictureState()
                handler?.postDelayed(this, 1000)
                // Read the mute button's title to follow the microphone state
                webView!!.evaluateJavascript(
                    QuararaJSUtils.firstElementOf(QuararaJSUtils.getElementsByClassNameScript(MUTE_MIC_BUTTON_CLASS_NAME)) + ".getAttribute(\"title\")"
                ) {
                }
            }
        }
    }

    /**
     * Clicks the first page element with the flip-camera class, then reapplies the control opacity
     * for the current picture-in-picture state.
     */
    override fun onFlipCamera() {
        webView!!.run {
            QuararaJSUtils.runJavascript(this, QuararaJSUtils.clickElementScript(QuararaJSUtils.firstElementOf(QuararaJSUtils.getElementsByClassNameScript(FLIP_CAMERA_BUTTON_CLASS_NAME))))
        }
        applyPictureInPictureState()
    }

    /**
     * The flag is false only when the host is QuararaActivity and it is in picture-in-picture;
     * every other case passes true.
     */
    private fun applyPictureInPictureState() {
        if (activity is QuararaActivity && (activity as QuararaActivity).isInPictureInPictureMode) {
            QuararaJSUtils.setQuararaControlsOpacity(webView!!, false)
        } else {
            QuararaJSUtils.setQuararaControlsOpacity(webView!!, true)
        }
    }

    /**
     * Clicks the first mute-button element. Unlike the flip and video toggles, it does not reapply
     * picture-in-picture opacity.
     */
    override fun onMuteMic() {
        webView!!.run {
            QuararaJSUtils.runJavascript(this, QuararaJSUtils.clickElementScript(QuararaJSUtils.firstElementOf(QuararaJSUtils.getElementsByClassNameScript(MUTE_MIC_BUTTON_CLASS_NAME))))
        }
    }

    override fun onMuteVideo() {
        webView!!.run {
            QuararaJSUtils.runJavascript(this, QuararaJSUtils.clickElementScript(QuararaJSUtils.firstElementOf(QuararaJSUtils.getElementsByClassNameScript(MUTE_VIDEO_BUTTON_CLASS_NAME))))
        }
        applyPictureInPictureState()
    }

    /**
     * End-call actions for other dialogs are ignored. TextUtils.equals treats two nulls as equal,
     * so a null id matches a fragment created with a null dialogId.
     */
    override fun onEndCall(dialogId: String?) {
        if (TextUtils.equals(dialogId, this@QuararaFragment.dialogId)) {
            // The end action is sent with this fragment's brandId and url before the activity
            // closes.
            QuaraRaManager.sendAction(brandId, url, END_QUARARA_CALL)
            // Close the hosting activity
            activity?.also { activityInner ->
                if (activityInner.isInPictureInPictureMode && activityInner is QuararaActivity) {
                    activityInner.finishAndRemoveTask()
                } else {
                    activityInner.finish()
                }
            }
        }
    }
}
