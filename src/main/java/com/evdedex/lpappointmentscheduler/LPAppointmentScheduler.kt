/*
 * Builds the LPAppointmentInfo the scheduler needs from a JSON slot list and the host callbacks,
 * and rejects JSON whose type field is not scheduleSlotList.
 */
package com.evdedex.lpappointmentscheduler

import android.content.Context
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import org.json.JSONObject

class LPAppointmentScheduler {

    companion object {
        /**
         * Lets Java callers invoke it as a static method on LPAppointmentScheduler.
         */
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun createAppointmentInfo(
            context: Context?,
            appointmentListJSON: JSONObject,
            appointmentSchedulerOperations: AppointmentSchedulerOperations)
                : LPAppointmentInfo {

            // Every failure is logged and rethrown as an IllegalArgumentException that wraps the
            // cause. This covers a missing type field, a wrong type, a null context or an error in
            // the LPAppointmentInfo constructor, and a wrong type ends up wrapped twice.
            return try {
                appointmentListJSON.getString("type").run {
                    if (this != "scheduleSlotList")
                        throw IllegalArgumentException("Invalid JSON Type. Type should be 'scheduleSlotList'. Current type: $this")
                    else
                        LPAppointmentInfo(context!!, appointmentListJSON, appointmentSchedulerOperations)
                }
            } catch (ex: Exception) {
                LPAppointmentLog.logError(TAG, "Failed to initialize appointment scheduler. $ex")
                throw IllegalArgumentException(ex)
            }
        }

        private const val TAG = "LPAppointmentList"
    }
}
