package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

/**
 * Match on code, never ordinal: ERROR_UNKNOWN sits first with code -1, so every ordinal is one
 * below its code.
 */
enum class ErrorCode(public val code: Int) {
    ERROR_UNKNOWN (-1),
    ERROR_OBJECT_3 (1),
    ERROR_OBJECT_6 (2),
    ERROR_OBJECT_19_0 (3),
    ERROR_OBJECT_19_1 (4),
    ERROR_OBJECT_19_2 (5),
    ERROR_OBJECT_19_3 (6),
    ERROR_OBJECT_3303 (7),
    ERROR_BATTERY_LEVEL (8),
    ERROR_TEMPERATURE (9),
    ERROR_GETSYSTEM_TIME (10),
    ERROR_NETWORK_CONNECT (11),
    /**
     * From here on, entries also report success and progress, not only errors.
     */
    NETWORK_CONNECT_SUCCESS (12),
    RECOVER_OBJECT_3_6 (13),       // recover error code: 1, 2
    MCU_FW_UPGRADE_START (14),     // start mcu fw upgrade
    MCU_FW_UPGRADE_DONE (15),      // mcu fw upgrade done
    MCU_FW_UPGRADE_FAIL (16),       // mcu fw upgrade fail
    BC66_FW_UPGRADE_START (17),
    BC66_FW_UPGRADE_DONE (18),
    BC66_FW_UPGRADE_FAIL (19),
    BC66_FW_UPGRADE_WAIT_ON_CHARGER (20),
    TEMPERATURE_TOO_HIGH(21),
    ERROR_OBJECT_6_NOT_ACK(22),     // didn't receive ack object 6 for send msg object
    GET_OBJECT_6_ACK(23),           // get ack object 6 for send data
    ERROR_SMS_SEND_FAIL(24),        // sent sms, but did not received sms
    ERROR_ACTIVE_SEND_FAIL(25),     // sent active, but did not received
    ERROR_SEND_LOST_GPS_FAIL(26),   // sent lost gps, but did not received
    ERROR_SEND_SYS_LOG_FAIL(27),    // sent system log, but did not received
    ERROR_SEND_COMBO_DATA_FAIL(28)
}
