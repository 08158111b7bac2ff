/*
 * Maps the router's user-device list into domain Device objects and keeps the input order. For
 * each entry it copies the parental schedule and checks whether a timeline covers the gateway's
 * current time and weekday. It also turns the lastConnected text into an elapsed-milliseconds
 * string, then builds the Device with its address and connection details. The local time and day
 * come from DateTimeUtils once, before the loop, and every device shares them.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.mapper

import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices.RGMDeviceConnectivity
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices.RGMGetUserDevicesResponse
import com.meldalio.tworld.routersdkinterface.domain.model.Address
import com.meldalio.tworld.routersdkinterface.domain.model.ConnectionInfo
import com.meldalio.tworld.routersdkinterface.domain.model.ConnectionMedium
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import java.time.DayOfWeek
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

fun RGMGetUserDevicesResponse.toDevices(timeZone: String?): ArrayList<Device> {
    val devices = ArrayList<Device>(userDevices.size)
    val localTime = DateTimeUtils.getTimeAndDayOfWeek(timeZone)

    userDevices.forEach {

        // Day names are uppercased in English to match the DayOfWeek constants, so "monday"
        // becomes MONDAY. A null or unknown name makes valueOf throw, which ends the whole
        // mapping.
        val schedule = it.schedule?.let { sched ->
            Schedule(
                macId = sched.macAddress,
                isEnabled = sched.isEnabled,
                ban = sched.ban,
                banRuleID = sched.banRuleID,
                timelines = sched.timelines?.map { timeline ->
                    Timeline(
                        startTime = timeline.startTime,
                        endTime = timeline.endTime,
                        daysOfWeek = timeline.daysOfWeek?.map { day ->
                            DayOfWeek.valueOf(day.orEmpty().uppercase(Locale.ENGLISH))
                        }
                    )
                },
                timelineRuleID = sched.timelineRuleID
            )
        }

        // Stays false when the local time could not be read, and is used only to set
        // isBlockedDueToActiveSchedule below.
        var isDeviceOnline = false
        if (localTime != null) {
            val curTime = localTime.first
            val curDay = localTime.second

            // Keeps only the timelines that list today's weekday and have both a start and an end,
            // so the start and end bounds below are never null.
            val timeZoneActiveTimelines: List<Timeline>? = schedule?.timelines
                ?.filter { timeline ->
                    timeline.daysOfWeek.orEmpty().contains(curDay)
                }
                ?.filter { timeline ->
                    timeline.startTime != null && timeline.endTime != null
                }
            // A device with no schedule, no timelines or none for today counts as outside every
            // window.
            isDeviceOnline = if (timeZoneActiveTimelines.isNullOrEmpty()) {
                false
            } else {
                timeZoneActiveTimelines.any { timeline ->
                    DateTimeUtils.isWithinTimeRange(
                        timeline.startTime!!,
                        timeline.endTime!!,
                        curTime!!,
                    )
                }
            }
        }

        // The result is the time between now and the parsed lastConnected value, in milliseconds,
        // as a string; a device last seen one hour ago gives "3600000".
        val lastConnectedTimestamp = if (!it.lastConnected.isNullOrEmpty()) {
            val utcTime = try {
                // Text that does not match this pattern, or a null parse result, falls back to 0,
                // which makes the difference equal to the whole current epoch time.
                DateTimeUtils.createDateFormat("dd/MM/yyyy HH:mm:ss")
                    .parse(it.lastConnected)?.time ?: 0L
            } catch (e: Exception) {
                0L
            }
            try {
                val tz: TimeZone = if (timeZone == null) {
                    TimeZone.getDefault()
                } else {
                    // The offset text is added after GMT, so "+05:30" gives GMT+05:30, and
                    // TimeZone.getTimeZone returns GMT for an ID it cannot parse.
                    TimeZone.getTimeZone("GMT".plus(timeZone))
                }
                val calendar: Calendar = Calendar.getInstance(tz)
                (calendar.timeInMillis - utcTime).toString()
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        // The name falls back from label to MAC address to a fixed text. A null connectedSSID is
        // taken as a wired link, and blocking needs both an enabled schedule and a covering
        // timeline.
        val device = Device(
            name = it.label ?: it.macAddress ?: "User device",
            address = Address(ip = it.ipAddress, mac = it.macAddress),
            connectionInfo = ConnectionInfo(
                isConnected = (it.state == RGMDeviceConnectivity.CONNECTED),
                connectedSSID = it.connectedSSID,
                connectionMedium = if (it.connectedSSID == null) ConnectionMedium.ETHERNET else ConnectionMedium.WIFI,
                signalStrength = it.signalStrength,
                lastConnectedTimeString = lastConnectedTimestamp,
                isBlockedDueToActiveSchedule = schedule?.isEnabled == true && isDeviceOnline,
                connectedMeshSerialNumber = it.connectedMeshSerialNumber,
            ),
            schedule = schedule,
            rgmDeviceId = it.id,
        )

        devices.add(device)
    }
    return devices
}
