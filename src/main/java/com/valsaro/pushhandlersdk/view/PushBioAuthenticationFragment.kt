/*
 * Shows the outcome of a biometric push authentication and closes its host activity a few seconds
 * later. On view creation it reads the push arguments and builds a view model scoped to the
 * activity. Depending on the verification status and the authentication order array, it either
 * shows a failure or calls authorizeAuthCodeBio. The view model's bioResponseLiveData then drives
 * the rest: the observer reveals the status icon and finishes the activity after 4 seconds.
 * onResume and onPause send paired page-view start and stop analytics events, chosen by that same
 * status.
 */
package com.valsaro.pushhandlersdk.view

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pushhandlersdk.R
import com.valsaro.pushhandlersdk.model.BioResponse
import com.valsaro.pushhandlersdk.viewmodel.PushBioAuthenticationViewModel
import push.PushBioAuthenticationBinding
import push.PushBioAuthenticationViewModelFactory
import push.PushRepository

class PushBioAuthenticationFragment : Fragment(R.layout.push_bio_authentication_fragment) {

    private var is2faFlow: Boolean = false
    private lateinit var fragmentBinding: PushBioAuthenticationBinding
    lateinit var viewModel: PushBioAuthenticationViewModel

    private val resultCache = LinkedHashMap<Any?, Any?>()

    private var pushRequester = ""

    /**
     * Status captured in onResume so that onPause sends the stop event matching the start event,
     * even if the LiveData has changed in between.
     */
    private var resumedStatus: String? = null

    companion object {
        private const val REQUEST_CODE_DEFAULT = 0
    }

    /**
     * Despite the name, this only finishes the host activity 4000 ms after the call. The activity
     * is captured up front, so the delayed finish still targets it after the fragment's view is
     * gone.
     */
    private fun scheduleRetry() {
        val startTime = 4000L
        val mHandler = Handler()
        val host = requireActivity()
        mHandler.postDelayed({ host.finish() }, startTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resultCache.clear()
    }

    override fun onPause() {
        super.onPause()
        // A null status, for example when no response has been posted yet, falls into the else
        // branch and reports the failure event.
        when (resumedStatus) {
            "default" -> TmoAnalytics.pageViewStop("True Native", "NativeBioPush")
                .componentId(PushBioAuthenticationViewModel::class.java.name).build()
            "success" -> TmoAnalytics.pageViewStop(
                "True Native",
                viewModel.successEvent
            ).componentId(PushBioAuthenticationViewModel::class.java.name).build()
            else -> {
                TmoAnalytics.pageViewStop("True Native", viewModel.failureEvent)
                    .componentId(PushBioAuthenticationViewModel::class.java.name).build()

            }
        }

    }

    override fun onResume() {
        super.onResume()
        // LiveData with no value yields null here, so the else branch below treats it as failure.
        resumedStatus = viewModel.bioResponseLiveData.value?.status
        when (resumedStatus) {
            "default" -> {
                TmoAnalytics.pageViewStart("True Native", "NativeBioPush")
                    .componentId(PushBioAuthenticationViewModel::class.java.name).build()
                TmoAnalytics.pageViewAdobe("True Native", "NativeBioPush")
                    .componentId(PushBioAuthenticationViewModel::class.java.name).build()
            }
            "success" -> {
                TmoAnalytics.pageViewStart(
                    "True Native",
                    viewModel.successEvent
                ).componentId(PushBioAuthenticationViewModel::class.java.name).build()
                TmoAnalytics.pageViewAdobe(
                    "True Native",
                    viewModel.successEvent
                ).componentId(PushBioAuthenticationViewModel::class.java.name).build()
            }
            else -> {
                TmoAnalytics.pageViewStart("True Native", viewModel.failureEvent)
                    .componentId(PushBioAuthenticationViewModel::class.java.name).build()
                TmoAnalytics.pageViewAdobe("True Native", viewModel.failureEvent)
                    .componentId(PushBioAuthenticationViewModel::class.java.name).build()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentBinding = PushBioAuthenticationBinding.bind(view)

        arguments?.apply {
            // A missing flag reads as false. A missing requester becomes an empty string.
            is2faFlow = getBoolean("2fa_flow")
            pushRequester = getString("PUSH_REQUESTER").orEmpty()
            // Defaults to "denied" when the argument is absent, which takes the failure path
            // below.
            val verificationStatus =
                getString("is_push_valid", "denied")
            val oauthParam = getSerializable("oauthParam") as MutableMap<String, String>?
            val bioOrderArray = getStringArray("notification_authentication_order")
            val factory = PushBioAuthenticationViewModelFactory(
                activity,
                PushRepository(activity),
                oauthParam,
                pushRequester
            )
            // Scoped to the activity, so the same view model instance survives fragment recreation
            // and is shared with anything else in that activity. viewModel is assigned only inside
            // this arguments block, yet onResume, onPause and the observer below all read it.
            viewModel = ViewModelProvider(
                requireActivity(),
                factory
            )
                .get(PushBioAuthenticationViewModel::class.java)
            viewModel.userId = getString("push_status")
            viewModel.authCode = getString("notification_url")
            fragmentBinding.viewModel = viewModel
            fragmentBinding.lifecycleOwner = this@PushBioAuthenticationFragment
            fragmentBinding.executePendingBindings()

            // The comparison ignores case, so "Approved" passes. Any other value, such as
            // "pending", is passed to showFailure and the activity closes after 4 s.
            if (!verificationStatus.equals("approved", true)) {
                viewModel.showFailure(verificationStatus)
                scheduleRetry()
            } else {
                // A null order array leaves the screen as is, with loading never switched on.
                if (bioOrderArray != null) {
                    viewModel.loadingMutableData.value = true
                    // A single "bio" entry is acted on only when userId is "not_received". Any
                    // other single entry with that userId does nothing and leaves loading true.
                    if (viewModel.userId.equals("not_received", ignoreCase = true) && bioOrderArray.size == 1) {
                        if (bioOrderArray[0].equals("bio", ignoreCase = true)) {
                            // TextUtils.isEmpty is true for both null and "", so a missing token
                            // also takes the failure branch.
                            if (!TextUtils.isEmpty(viewModel.fetchRasToken()))
                                viewModel.authorizeAuthCodeBio()
                            else {
                                // Posting "failure" also triggers the observer below, which shows
                                // the icon and closes the activity.
                                viewModel.bioResponseLiveData.value = BioResponse("failure")
                                viewModel.showFailure("denied")
                            }

                        }
                    } else if (bioOrderArray.size == 2) {
                        // The first "bio" position wins. For ["otp", "bio"] index 0 fails and
                        // index 1 matches. If neither entry is "bio", nothing runs and loading
                        // stays true.
                        when {
                            bioOrderArray[0].equals("bio", ignoreCase = true) -> {
                                if (!TextUtils.isEmpty(viewModel.fetchRasToken()))
                                    viewModel.authorizeAuthCodeBio()
                                else {
                                    viewModel.bioResponseLiveData.value = BioResponse("failure")
                                    viewModel.showFailure("denied")
                                }

                            }
                            bioOrderArray[1].equals("bio", ignoreCase = true) -> {
                                if (!TextUtils.isEmpty(viewModel.fetchRasToken()))
                                    viewModel.authorizeAuthCodeBio()
                                else {
                                    viewModel.bioResponseLiveData.value = BioResponse("failure")
                                    viewModel.showFailure("denied")
                                }

                            }
                        }
                    } else {
                        // Reached for empty arrays, arrays longer than two, or a single entry when
                        // userId is not "not_received".
                        viewModel.loadingMutableData.value = false
                        AsdkLog.d("request is already ${viewModel.userId}")
                    }
                }
            }
        }

        // Observing with the activity as owner keeps this observer alive for the activity's
        // lifetime rather than the fragment view's.
        viewModel.bioResponseLiveData.observe(requireActivity(), Observer {
            // Only "default" leaves the screen open. "success", "failure", null or any other
            // status reveal the icon and close the activity after 4 s.
            when (it?.status) {
                "default" -> AsdkLog.d("Default bioResponse")
                "success" -> {
                    fragmentBinding.statusIconView.visibility = View.VISIBLE
                    if (is2faFlow)
                        Toast.makeText(
                            activity,
                            getString(R.string.not_received_text),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    scheduleRetry()
                }
                else -> {

                    fragmentBinding.statusIconView.visibility = View.VISIBLE
                    // In the 2FA flow the same toast text is shown for every non-default status.
                    if (is2faFlow)
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.not_received_text),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    scheduleRetry()
                }
            }
        })
    }
}
