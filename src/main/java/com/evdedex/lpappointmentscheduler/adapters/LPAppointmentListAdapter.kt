/*
 * Binds each appointment slot to a list row, showing or hiding the title, description and image
 * according to flags on the shared LPAppointmentInfo, and formatting the start and end times. The
 * row whose slot equals the info's currentSlot is highlighted when it is bound. A click moves the
 * highlight from the last selected holder to the clicked one, stores the slot as currentSlot and
 * notifies every registered listener. Recycled holders lose their highlight, so a reused row
 * starts uncoloured until a bind or a click selects it again.
 */
package com.evdedex.lpappointmentscheduler.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.databinding.AppointmentListItemBinding
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils

/**
 * The adapter for the [androidx.recyclerview.widget.RecyclerView] displaying a list of appointment slots
 *
 */
internal class LPAppointmentListAdapter(private val lpAppointmentInfo: LPAppointmentInfo) : ListAdapter<AppointmentSlot, LPAppointmentListAdapter.ViewHolder>(AppointmentSlotDiffCallback()) {
    /**
     * Set on the first click or when the current slot's row is bound, so it is checked with
     * isInitialized before use.
     */
    private lateinit var selectedViewHolder: ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder.from(parent)

    /**
     * Reads lpAppointmentInfo again on each bind, so a currentSlot set by an earlier click decides
     * which rows are highlighted when they are bound later.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val appointmentSlot = getItem(position)
        val appointmentInfo = lpAppointmentInfo
        val currentSlot = appointmentInfo.currentSlot

        with(holder.binding) {
            // When hasNoTitles is set, both title and description are hidden for every row,
            // whatever text the slot has.
            if (appointmentInfo.hasNoTitles) {
                appointmentTitle.visibility = View.GONE
                appointmentDescription.visibility = View.GONE
            } else {
                appointmentTitle.text = appointmentSlot.title.toString()
                // VISIBLE is set again in the other branch because holders are reused, and a row
                // once hidden for an empty description would otherwise stay hidden.
                if (appointmentSlot.description.isNullOrEmpty()) {
                    appointmentDescription.visibility = View.GONE
                } else {
                    appointmentDescription.text = appointmentSlot.description
                    appointmentDescription.visibility = View.VISIBLE
                }
            }

            val inputFormat = holder.itemView.context.getString(R.string.time_format)

            // If endTime is 0 or less, only the start time is shown; otherwise start and end are
            // joined with " - ".
            @SuppressLint("SetTextI18n")
            appointmentTime.text = AppointmentUtils.formatDateLowerCase(holder.itemView.context, appointmentSlot.startTime, inputFormat) + if (appointmentSlot.endTime > 0) " - " + AppointmentUtils.formatDateLowerCase(holder.itemView.context, appointmentSlot.endTime, inputFormat) else ""

            //a hack, in case there are no titles and images, align the time, otherwise there will be the "margin" from the image view
            if (appointmentInfo.hasNoImages && appointmentInfo.hasNoTitles) {
                // Clones the row's current constraints, sets the time view's horizontal bias to
                // 0.5 to centre it, then applies the set back to the same root.
                val constraintSet = ConstraintSet()
                val root = root

                with(constraintSet) {
                    clone(root)
                    getConstraint(appointmentTime.id).layout.horizontalBias = 0.5f
                    applyTo(root)
                }
            }

            if (appointmentInfo.hasNoImages) {
                appointmentImage.visibility = View.GONE
            } else {
                // With a null appointmentSchedulerOperations, the safe call skips loading and the
                // image view keeps whatever it showed before.
                appointmentInfo.appointmentSchedulerOperations?.loadImage(appointmentImage, appointmentSlot.imageURL)
            }

            // Slots are compared with ==, and the matching holder is remembered so the next click
            // can unselect it.
            if (currentSlot != null && currentSlot == appointmentSlot) {
                holder.select()
                holder.selected = true
                selectedViewHolder = holder
            }
        }

        // The listener is replaced on each bind, so it always captures the slot this holder
        // currently shows.
        holder.itemView.setOnClickListener {
            // Before the first selection there is no holder, and reading the lateinit property
            // would throw.
            if (::selectedViewHolder.isInitialized) {
                selectedViewHolder.unselect()
            }
            holder.select()

            LPAppointmentLog.logDebug(appointmentInfo.tag, "notifyAppointmentSelected: $appointmentSlot")
            // currentSlot is stored before listeners run, so a listener reading the info sees the
            // new slot.
            appointmentInfo.currentSlot = appointmentSlot
            appointmentInfo.listeners.forEach { it.onAppointmentSelected(appointmentSlot) }
            selectedViewHolder = holder
        }
    }

    class ViewHolder (val binding: AppointmentListItemBinding) : RecyclerView.ViewHolder(binding.root){
        /**
         * Tracks whether the highlight colours are applied, so onViewRecycled knows whether to
         * reset them.
         */
        var selected = false

        companion object{
            fun from(parent: ViewGroup): ViewHolder {
                // Inflated with attachToRoot false because RecyclerView adds the row view itself.
                val binding = AppointmentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
        }

        /**
         * Applies the selected background and text colours to the row and all three text views.
         */
        fun select(){
            selected = true
            with(binding){
                root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.lp_appointment_scheduler_selected_background))
                appointmentTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.lp_appointment_scheduler_selected_text))
                appointmentDescription.setTextColor(ContextCompat.getColor(itemView.context, R.color.lp_appointment_scheduler_selected_text))
                appointmentTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.lp_appointment_scheduler_selected_text_time))
            }

        }

        /**
         * Restores the normal background and text colours that select() replaced.
         */
        fun unselect(){
            selected = false
            with(binding){
                root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.lp_appointment_scheduler_background))
                appointmentTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.lp_appointment_scheduler_text))
                appointmentDescription.setTextColor(ContextCompat.getColor(itemView.context, R.color.lp_appointment_scheduler_text))
                appointmentTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.lp_appointment_scheduler_text_time))
            }

        }
    }

    /**
     * Without this reset a reused holder could show a different slot still highlighted.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        //when item re-used, unselect, in case it was selected
        if (holder.selected){
            holder.unselect()
        }
    }
}
