/*
 * One stateless object implementing many single-method callback interfaces from camera, media,
 * networking, UI, messaging and task libraries. The constructor's state parameter is not stored,
 * so the overrides share nothing and can be called in any order. Several overrides only pass their
 * arguments on to library helpers, and a few are empty or return fixed values. The rest build
 * objects, choose a message from a result, or send broadcasts.
 */
package app.callbacks

import android.graphics.SurfaceTexture
import android.media.UnsupportedSchemeException
import android.os.Bundle
import android.view.Surface
import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.constraintlayout.compose.State
import androidx.constraintlayout.core.state.CorePixelDp
import androidx.core.splashscreen.SplashScreen
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Bundleable
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.viewpager2.widget.ViewPager2

import apptentive.com.android.feedback.messagecenter.view.MessageCenterActivity
import apptentive.com.android.feedback.survey.SurveyActivity

import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.services.HttpConnecting
import com.adobe.marketing.mobile.services.NetworkCallback
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.util.KeyboardEventListener
import com.evdedex.api.response.model.UserProfile
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.utils.CollectionsUtil
import com.evdedex.infra.utils.LocalBroadcast
import com.evdedex.messaging.model.MessagingUserProfile
import com.meldalio.tworld.twcore.wifi_connection.IWiFiAdditionHandler

import io.grpc.ClientCall

import java.util.UUID

import kotlin.jvm.functions.Function1

import org.junit.platform.engine.TestDescriptor

import timber.log.Timber

class SdkCallbackHandler(
    state: State,
) : CollectionsUtil.Predicate<Any?>, DataBaseCommand.QueryCommand<Any?>, DataBaseCommand.QueryCallback<Any?>,
    Preview.SurfaceProvider, OnFailureListener, Bundleable.Creator<Bundleable>, TestDescriptor.Visitor,
    TrackSelector.InvalidationListener, ExtractorsFactory, OnSuccessListener<Any?>, ExoMediaDrm.Provider,
    NetworkCallback, MediaCodecSelector, ActivityResultCallback<Any?>, SplashScreen.KeepOnScreenCondition,
    CorePixelDp, ViewPager2.PageTransformer, IWiFiAdditionHandler, OnApplyWindowInsetsListener,
    KeyboardEventListener.KeyboardCallback {

    override fun call(list: List<*>, function: Function1<*, *>) {
        // Do Nothing
    }

    /**
     * Builds a Surface for a CameraX preview request. The texture is sized to the requested
     * resolution, wrapped in a Surface, and returned through a result consumer that holds both the
     * surface and the texture.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        // SurfaceTexture(0) is created attached to texture name 0, and this call detaches it from
        // that GL context.
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        request.provideSurface(surface, CameraXExecutors.a(), SurfaceRequestResultConsumer(0, surface, surfaceTexture))
    }

    /**
     * Failures never escape as scheme errors. The inner try wraps any Exception from
     * FrameworkMediaDrm in UnsupportedDrmException, and the outer catch turns that into a
     * DummyExoMediaDrm, so the caller always gets an ExoMediaDrm back.
     */
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        try {
            // Reason 1 for an unsupported scheme, 2 for any other failure
            try {
                return FrameworkMediaDrm(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw UnsupportedDrmException(1, e)
            } catch (e: Exception) {
                throw UnsupportedDrmException(2, e)
            }
        } catch (e: UnsupportedDrmException) {
            Log.c("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
            // Returned in place of the framework DRM that could not be built for this uuid.
            return DummyExoMediaDrm()
        }
    }

    override fun onActivityResult(`object`: Any?) {
        // A null result passes through as null. A non-null value that is not a Boolean throws
        // ClassCastException here.
        MessageCenterActivity.c1(`object` as Boolean?)
    }

    override fun c(progress: Float, page: View) {
        SurveyActivity.b1(progress, page)
    }

    /**
     * An empty array, so this factory offers no extractors at all.
     */
    override fun createExtractors(): Array<Extractor> {
        return arrayOf()
    }

    override fun d(visible: Boolean) {
        CoreServiceLocator.k().i(visible)
    }

    override fun e(): Any? {
        return null
    }

    /**
     * A null connection is ignored entirely. Otherwise the response code picks one of two log
     * messages, and the connection is then closed.
     */
    override fun call(connection: HttpConnecting?) {
        // The value is read but not used
        IdentityExtension.p
        if (connection != null) {
            // Only exactly 200 counts as success. Any other code, including other 2xx values,
            // takes the failure branch and is passed as the format argument.
            if (connection.responseCode == 200) {
                com.adobe.marketing.mobile.services.Log.c(
                    "Identity", "IdentityExtension",
                    "sendOptOutHit - Successfully sent the opt-out hit."
                )
            } else {
                com.adobe.marketing.mobile.services.Log.c(
                    "Identity", "IdentityExtension",
                    "sendOptOutHit - Failed to send the opt-out hit with connection status (%s).",
                    connection.responseCode
                )
            }
            // Reached after either log call, so the connection is closed whatever the response
            // code was.
            connection.close()
        }
    }

    /**
     * Rebuilds a DefaultTrackSelector.SelectionOverride from a Bundle, using the SelectionOverride
     * fields e, f and g as keys. The two int reads default to -1 when their key is missing.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        val groupIndex = bundle.getInt(DefaultTrackSelector.SelectionOverride.e, -1)
        val tracks = bundle.getIntArray(DefaultTrackSelector.SelectionOverride.f)
        val type = bundle.getInt(DefaultTrackSelector.SelectionOverride.g, -1)
        // The condition is false when either int key is absent or holds a negative value.
        Assertions.a(groupIndex >= 0 && type >= 0)
        // The !! throws NullPointerException when the int array key is missing from the bundle.
        return DefaultTrackSelector.SelectionOverride(groupIndex, tracks!!, type)
    }

    /**
     * Adds DecoderQueryException to the JVM throws clause, so Java callers see it as a checked
     * exception.
     */
    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        return MediaCodecUtil.e(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return ViewCompat.d(view, insets)
    }

    /**
     * The exception is only placed into a message string and is neither rethrown nor retried.
     */
    override fun onFailure(exception: Exception) {
        Timber.a.d("There was an Exception while processing the dynamic link. Exception: $exception")
    }

    /**
     * The cast accepts null, and a null result sends nothing. A non-null result of another type
     * throws ClassCastException.
     */
    override fun onResult(result: Any?) {
        val profile: UserProfile? = result as MessagingUserProfile?
        if (profile != null) {
            // An AGENT profile sends only profile.e, under the agent key and action. Every other
            // user type sends profile.e and profile.a() under the consumer keys and action.
            if (profile.d == UserProfile.UserType.AGENT) {
                val bundle = Bundle()
                bundle.putString("EXTRA_KEY_AGENT_SERVER_ID", profile.e)
                LocalBroadcast.a(bundle, "BROADCAST_AGENT_CHANGED")
            } else {
                val bundle = Bundle()
                bundle.putString("EXTRA_KEY_ID", profile.e)
                bundle.putString("EXTRA_KEY_FULL_NAME", profile.a())
                LocalBroadcast.a(bundle, "BROADCAST_CONSUMER_CHANGED")
            }
        }
    }

    /**
     * The cast has a non-null target, so a null or non-ClientCall result fails. halfClose tells
     * the gRPC call that the client will send no more messages.
     */
    override fun onSuccess(result: Any?) {
        (result as ClientCall<*, *>).halfClose()
    }

    override fun onTrackSelectionsInvalidated() {
        DownloadHelper.d()
    }
}
