/*
 * Picks a battery icon and colour from a numeric status and a charge level, and turns dashboard
 * status strings into that numeric status. The status is carried as a BatteryStatus ordinal, so
 * the result of batteryStatusFromApi can be passed straight to either appearance method.
 * appearanceFor buckets the level by the BatteryLevelRange ranges, and only for normal or charged
 * status. appearanceByLevel uses fixed thresholds for every status except charging.
 */
package com.meldalio.tworld.feature.connectinterface.util

import com.meldalio.tworld.feature.connectinterface.BatteryLevelRange
import com.meldalio.tworld.feature.connectinterface.R
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.OfflineReason
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.BatteryStatus
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.BatteryStatusFromDashboardApi
import com.meldalio.tworld.reusables.appearance.colors.TWColours

object BatteryUtil {

    fun appearanceFor(batteryStatus: Int, batteryLevel: Int, colors: TWColours, offlineReason: OfflineReason?) : BatteryAppearance {
        val textColors = colors.text
        offlineReason?.let {
            when(offlineReason){
                OfflineReason.OUT_OF_BATTERY ->{ textColors.accent }
                else->{}
            }
        }

        // Charging always gets the charging icon in the icon colour. Any status other than normal,
        // charged or charging, low included, falls to the empty icon in the accent colour.
        return when(batteryStatus){
            BatteryStatus.normal.ordinal,
            BatteryStatus.charged.ordinal->{
                // The ranges are tested in order from critical to full, and the first match wins.
                // A level that no range contains gets the empty icon in the accent colour.
                when(batteryLevel){
                    in BatteryLevelRange.CRITICAL_RANGE-> { BatteryAppearance(textColors.accent, R.drawable.ui_ic_3mpro_battery_empty) }
                    in BatteryLevelRange.LOW_RANGE-> { BatteryAppearance(textColors.accent, R.drawable.ui_ic_3mpro_battery_low) }
                    in BatteryLevelRange.MEDIUM_RANGE-> { BatteryAppearance(textColors.surface, R.drawable.ui_ic_3mpro_battery_medium) }
                    in BatteryLevelRange.HIGH_RANGE-> { BatteryAppearance(textColors.surface, R.drawable.ui_ic_3mpro_battery_high) }
                    in BatteryLevelRange.FULL_RANGE-> { BatteryAppearance(textColors.surface, R.drawable.ui_ic_3mpro_battery_full) }
                    else-> { BatteryAppearance(textColors.accent, R.drawable.ui_ic_3mpro_battery_empty) }
                }
            }
            BatteryStatus.charging.ordinal->{ BatteryAppearance(textColors.icon, R.drawable.ui_ic_3mpro_battery_charging) }
            else->{ BatteryAppearance(textColors.accent, R.drawable.ui_ic_3mpro_battery_empty) }
        }
    }

    /**
     * Compares the raw string with each constant's toString form. Null or any unmatched string
     * returns 0, which is whichever BatteryStatus entry is declared first.
     */
    fun batteryStatusFromApi(batteryStatus: String?) : Int = when(batteryStatus){
        BatteryStatusFromDashboardApi.NORMAL_POWER.toString()->{ BatteryStatus.normal.ordinal }
        BatteryStatusFromDashboardApi.CHARGING.toString()->{ BatteryStatus.charging.ordinal }
        BatteryStatusFromDashboardApi.CHARGING_COMPLETE.toString()->{ BatteryStatus.charged.ordinal }
        BatteryStatusFromDashboardApi.LOW.toString()->{ BatteryStatus.low.ordinal }
        else->{ 0 }
    }

    /**
     * A missing link anywhere from the current device through the sensors gives null.
     */
    fun batteryLevelOf(kidsWatch: KidsWatch) : Int? = kidsWatch.currentDevice?.latestSensors?.device?.batteryLevel


    fun appearanceByLevel(batteryLevel: Int,
                          batteryStatus: Int ,
                          colors: TWColours) : BatteryAppearance {
        val textColors = colors.text

        // Charging is checked before the level, so a charging watch shows the charging icon at any
        // level.
        return if(batteryStatus == BatteryStatus.charging.ordinal){
            BatteryAppearance(textColors.icon, R.drawable.ui_ic_3mpro_battery_charging)
        }else{
            // The bounds are strict: 76 shows full, 75 and 51 show high, 21 shows medium, 11 to 20
            // show very low in accent, and 10 or below, negatives included, show empty.
            return when{
               batteryLevel > 75->{ BatteryAppearance(textColors.surface, R.drawable.ui_ic_3mpro_battery_full) }
               batteryLevel > 50->{ BatteryAppearance(textColors.surface, R.drawable.ui_ic_3mpro_battery_high) }
               batteryLevel > 20->{ BatteryAppearance(textColors.surface, R.drawable.ui_ic_3mpro_battery_medium) }
               batteryLevel > 10->{ BatteryAppearance(textColors.accent, R.drawable.ui_ic_3mpro_battery_very_low) }
                else->{ BatteryAppearance(textColors.accent, R.drawable.ui_ic_3mpro_battery_empty) }
            }

        }

    }



}
