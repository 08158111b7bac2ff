/*
 * Shows the appointment scheduler screen. It reads an LPAppointmentInfo from the fragment
 * arguments, builds a view model from it, and binds the model's LiveData to the header texts, the
 * confirm button and the slot list. If the info is missing, or no context is available when the
 * views are set up, the screen closes at once. On start it locks the activity to its current
 * orientation and remembers the orientation the activity had requested before, which closing puts
 * back. Closing is handed to the host's operations, or the fragment removes itself when there are
 * none.
 */
package com.evdedex.lpappointmentscheduler

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.evdedex.lpappointmentscheduler.adapters.LPAppointmentListAdapter
import com.evdedex.lpappointmentscheduler.adapters.LPAppointmentWeekViewAdapter
import com.evdedex.lpappointmentscheduler.databinding.AppointmentSchedulerFragmentBinding
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.models.AppointmentSchedulerViewModel
import com.evdedex.lpappointmentscheduler.models.AppointmentSchedulerViewModelFactory
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo

class AppointmentSchedulerFragment : Fragment() {

    private var _binding: AppointmentSchedulerFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var appointmentInfo: LPAppointmentInfo? = null
    private lateinit var viewModel: AppointmentSchedulerViewModel
    private lateinit var appointmentListAdapter: LPAppointmentListAdapter
    /**
     * -1 means not yet captured. holdCurrentOrientation fills it only while it is -1, so later
     * onStart calls, which see the already locked orientation, do not replace the value that
     * restoreOriginalOrientation puts back.
     */
    private var oldOrientation = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AppointmentSchedulerFragmentBinding.inflate(inflater, container, false)
        // The cast is to a nullable type, so a missing argument gives null here instead of
        // throwing.
        appointmentInfo = arguments?.getParcelable("LPAppointmentInitInfo") as LPAppointmentInfo?

        if (appointmentInfo == null) {
            LPAppointmentLog.logWarning(TAG, "LPAppointmentInfo is null. Closing Appointment Scheduler")
            // The binding root is still returned below, but viewModel and the adapter stay
            // uninitialized on this path, so nothing may touch them afterwards.
            closeScheduler()
        } else {
            val viewModelFactory = AppointmentSchedulerViewModelFactory(appointmentInfo!!)
            // The provider is scoped to this fragment, and the factory is used only when no model
            // exists yet, so a recreated view reuses the same model.
            viewModel = ViewModelProvider(this, viewModelFactory).get(AppointmentSchedulerViewModel::class.java)

            appointmentListAdapter = LPAppointmentListAdapter(appointmentInfo!!)
            binding.appointmentList.adapter = appointmentListAdapter
            binding.appointmentList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

            addViewModelObservers()
            initViews()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        holdCurrentOrientation()
    }

    private fun addViewModelObservers() {
        LPAppointmentLog.logDebug(TAG, "addViewModelObservers: Setting LiveData observers")
        viewModel.run {
            // Every observer is tied to the view lifecycle, so it stops when onDestroyView clears
            // the binding it writes to.
            title.observe(viewLifecycleOwner, Observer { token ->
                binding.headerTitle.text = token
            })

            weeks.observe(viewLifecycleOwner, Observer { pageText ->
                binding.headerDate.text = pageText
            })

            // A null value leaves the button's enabled state as it was.
            slotSelected.observe(viewLifecycleOwner, Observer { slotSelected ->
                slotSelected?.let {
                    binding.buttonConfirm.isEnabled = it
                }
            })

            days.observe(viewLifecycleOwner, Observer {
                binding.weekDateView.text = it
            })

            slotUpdates.observe(viewLifecycleOwner, Observer {
                // Null updates are ignored. A non-null list replaces the adapter content and every
                // row is rebound.
                if (it != null) {
                    appointmentListAdapter.submitList(it)
                    appointmentListAdapter.notifyDataSetChanged()
                    LPAppointmentLog.logDebug(TAG, "Loaded ${it.size} appointment slots into the view")
                }
            })
        }
    }

    private fun initViews() {
        LPAppointmentLog.logDebug(TAG, "initViews: Initializing views")
        binding.run {
            context?.let {ctx ->
                multiViewWA.apply {
                    // The custom view gets the info and the view model before its pager layout is
                    // inflated into it.
                    appointmentInfo?.let { lpAppointmentInfo = it }
                    viewModel = this@AppointmentSchedulerFragment.viewModel
                    // attachToRoot is true, so the pager becomes a child of multiViewWA and
                    // requireViewById can find it there.
                    LayoutInflater.from(ctx).inflate(
                        R.layout.appointment_scheduler_viewpager,
                        this,
                        true
                    )

                    weekDaysViewPager = requireViewById(R.id.weekDaysViewPager)

                    if (isCompact) {
                        weekDaysViewPager.rotationY = 180f
                    }

                    // The adapter also receives multiViewWA itself along with the context and the
                    // info.
                    weekDaysViewPager.adapter = LPAppointmentWeekViewAdapter(ctx, lpAppointmentInfo, multiViewWA)
                    setPageChangeListener()

                }

                closeButton.setOnClickListener {
                    closeScheduler()
                }

                buttonConfirm.setOnClickListener {
                    // With no slot selected nothing is sent to the host, but the scheduler still
                    // closes.
                    viewModel.selectedSlot.value?.run {
                        LPAppointmentLog.logInfo(TAG, "Consumer confirmed appointment: $this")
                        appointmentInfo?.appointmentSchedulerOperations?.confirmAppointment(this)
                    }
                    closeScheduler()
                }
            } ?: run {
                LPAppointmentLog.logError(TAG, "initViews: context is null. Closing Appointment Scheduler")
                closeScheduler()
            }
        }
    }

    // Locks the activity to its current orientation while the scheduler is shown.
    private fun holdCurrentOrientation() {
        // This is the orientation actually in effect now, as opposed to requestedOrientation,
        // which is only what the activity asked for.
        val config = resources.configuration.orientation
        LPAppointmentLog.logDebug(TAG, "holdCurrentOrientation: config = " +
            (if (config == Configuration.ORIENTATION_PORTRAIT) "Configuration.ORIENTATION_PORTRAIT"
            else "Configuration.ORIENTATION_LANDSCAPE"))

        LPAppointmentLog.logDebug(TAG, "holdCurrentOrientation: old orientation = ${requireActivity().requestedOrientation}")
        if (oldOrientation == -1) {
            oldOrientation = requireActivity().requestedOrientation
        }

        LPAppointmentLog.logDebug(TAG, "holdCurrentOrientation: Getting old orientation: $oldOrientation")

        // Any other value, such as an undefined orientation, leaves the activity's request
        // unchanged.
        if (config == Configuration.ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (config == Configuration.ORIENTATION_LANDSCAPE) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun closeScheduler() {
        // The elvis branch runs only when the info or its operations are null. It then removes
        // this fragment with a plain transaction. The orientation is restored in both cases.
        appointmentInfo?.appointmentSchedulerOperations?.closeScheduler() ?: run {
            activity?.let {scheduler ->
                val fragmentManager = scheduler.supportFragmentManager
                fragmentManager?.let { fm ->
                    val ft = fm.beginTransaction()
                    ft.remove(this)
                    ft.commit()
                }
            }
        }
        restoreOriginalOrientation()
    }

    private fun restoreOriginalOrientation() {
        LPAppointmentLog.logDebug(TAG, "restoreOriginalOrientation: oldOrientation = $oldOrientation")
        // requireActivity throws if the fragment is no longer attached when this runs.
        requireActivity().requestedOrientation = oldOrientation
    }

    companion object {
        private const val TAG = "AppointmentSchedulerFragment"
    }
}
