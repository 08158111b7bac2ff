/*
 * Shows a confirmation screen for an incoming push request and hands the user's answer to the
 * authentication step. Extras from the host activity's intent feed a lazily built view model
 * (language, oauth parameters, requester); the view model then validates the notification URL and
 * supplies the location drawn on a fixed map. Confirm, cancel and any state emitted on the view
 * model's deniedStates all go through navigateToAuthentication, which puts two result strings into
 * a bundle and swaps this fragment for PushBioAuthenticationFragment. Analytics page views start
 * on resume and stop on pause.
 */
package com.valsaro.pushhandlersdk.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.AsdkLocale
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pushhandlersdk.R
import com.valsaro.pushhandlersdk.model.Location
import com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel
import push.PushBioConfirmationBinding
import push.PushBioConfirmationViewModelFactory
import push.PushRepository

internal class PushBioConfirmationFragment : Fragment(), OnMapReadyCallback {
    private lateinit var pushBioConfirmationBinding: PushBioConfirmationBinding
    private var googleMap: GoogleMap? = null
    private val pendingResults=LinkedHashMap<String,Any>()

    /**
     * Set only inside the view model factory, so it stays empty until viewModel is first read.
     */
    private var pushRequester: String = ""
    /**
     * Runs once, on first access to viewModel. A "language" key of "en" selects English; any other
     * value, null included, selects Spanish. The locale is applied only when the intent has
     * extras, by using the stored language id as an index into AppLocale.values().
     */
    private val viewModel: PushBioConfirmationViewModel by viewModels {
        var oauthParam: HashMap<String?, Any?> = HashMap<String?, Any?>()
        requireActivity().intent.extras?.let { bundle ->
            pushRequester = bundle.getString("PUSH_REQUESTER").orEmpty()

            (bundle.getSerializable("oauthParam") as HashMap<String?, Any?>?)?.let {
                oauthParam = it
            }

            if (oauthParam.containsKey("language")) {
                val appLang = when (oauthParam["language"]) {
                    "en" -> AppLocale.ENGLISH
                    else -> AppLocale.SPANISH
                }
                RunTimeVariables.getInstance().language = appLang.id
            }

            AsdkLocale.setLocale(requireContext(), AppLocale.values()[RunTimeVariables.getInstance().language])
        }

        PushBioConfirmationViewModelFactory(
            requireContext(),
            PushRepository(activity),
            oauthParam,
            pushRequester
        )
    }

    /**
     * Does nothing when the activity is finishing or destroyed, so no transaction is committed on
     * a dying activity. The result strings are put under "is_push_valid" and "push_status" in the
     * extras bundle, which becomes the next fragment's arguments; with no extras, the arguments
     * are null.
     */
    private fun navigateToAuthentication(isValid: String?, pushResponse: String?) {
        val activity=requireActivity()
        activity.intent?.let { intent ->
            if (!activity.isDestroyed && !activity.isFinishing) {
                val bundle=intent.extras
                bundle?.run {
                    putString("is_push_valid", isValid)
                    putString("push_status", pushResponse)
                }
                // Throws ClassCastException unless the host activity is a BioActivity.
                activity as BioActivity
                activity.supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fragment_container, PushBioAuthenticationFragment().apply { arguments = bundle })
                }.commit()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_push_bio_confirmation, container, false).apply {
            pushBioConfirmationBinding=PushBioConfirmationBinding.bind(this)
            // The inflated layout must hold a SupportMapFragment with id google_map, or this cast
            // fails.
            val supportMapFragment=childFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment
            supportMapFragment.getMapAsync(this@PushBioConfirmationFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingResults.clear()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap=googleMap
        // With scrolling and zooming off, the map stays on the request location.
        googleMap.uiSettings?.isScrollGesturesEnabled=false
        this.googleMap?.uiSettings?.isZoomGesturesEnabled=false
        // A marker is drawn only if the location was already set when the map became ready;
        // otherwise the map shows no marker.
        viewModel.location?.value?.let {latLng ->
            val locationLatLng=LatLng(latLng.latitude, latLng.longitude)
            // The marker hue is derived from the brand color
            val hsvValue = floatArrayOf(0f, 0f, 0f)
            // colorToHSV writes the hue into hsvValue[0] in degrees (0 to 360), the range
            // defaultMarker accepts.
            Color.colorToHSV(Color.parseColor("#E20074"), hsvValue)
            this.googleMap?.addMarker(
                MarkerOptions().position(locationLatLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(hsvValue[0]))
            )
            // moveCamera jumps to the marker at zoom 10.5 without animation.
            this.googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    locationLatLng,
                    10.5f
                )
            )
        }
    }

    /**
     * Paired with the start event in onResume, so each visible period gets one start and one stop.
     */
    override fun onPause() {
        super.onPause()
        viewModel.confirmationScreenName.let { screenName ->
            TmoAnalytics.pageViewStop("True Native", screenName)
                .componentId(PushBioConfirmationFragment::class.java.name)
                .build()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.confirmationScreenName.let { screenName ->
            TmoAnalytics.pageViewStart("True Native", screenName)
                .componentId(PushBioConfirmationFragment::class.java.name)
                .build()
            TmoAnalytics.pageViewAdobe("True Native", screenName)
                .componentId(PushBioConfirmationFragment::class.java.name)
                .build()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything in this block, including binding setup and request validation, runs only when
        // the intent carries extras.
        requireActivity().intent.extras?.run {
            val notificationUrl=getString("notification_url")
            val notificationAuthentication=getStringArray("notification_authentication_order")
            // Malformed location JSON is logged and skipped, which leaves the map without a
            // marker.
            if(this.containsKey("location")) {
                try{this.getString("location")
                    ?.let { viewModel.setLocation(Gson().fromJson(it, Location::class.java)) }
                }catch (e:Exception){
                    AsdkLog.e(e)}
                }

            pushBioConfirmationBinding.viewModel=viewModel
            pushBioConfirmationBinding.lifecycleOwner=this@PushBioConfirmationFragment
            // Applies the view model binding now instead of on the next frame.
            pushBioConfirmationBinding.executePendingBindings()
            TmoAnalytics.notificationClickEvent(getString("notification_title").orEmpty())
                .notificationBody(getString("notification_body").orEmpty())
                .notificationDestination(notificationAuthentication?.get(0) ?: "")
                .build()
            viewModel.validatePushRequest(notificationUrl)
        }

        // Each denied state is a pair of (validity, status) passed straight on. Observing on
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.deniedStates.observe(viewLifecycleOwner) {
            navigateToAuthentication(it.first, it.second)
        }

        pushBioConfirmationBinding.cancelButton.setOnClickListener {

            navigateToAuthentication(IS_VALID_FAILED, BIO_PUSH_FAILURE_STATUS)
        }

        pushBioConfirmationBinding.confirmButton.setOnClickListener {
            // Confirm sends "approved" with status "not_received"; cancel sends "cancelled" with
            // "failure".
            navigateToAuthentication(IS_VALID_YES, BIO_PUSH_SUCCESS_STATUS)
        }

    }

    companion object{
        private const val defaultCode=0
        private const val IS_VALID_YES = "approved"
        private const val IS_VALID_FAILED = "cancelled"
        private const val BIO_PUSH_SUCCESS_STATUS = "not_received"
        private const val BIO_PUSH_FAILURE_STATUS = "failure"
    }
}
