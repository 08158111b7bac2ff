/*
 * Declares a state class for the scan-failed screen that holds no members.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scanfailed

class FTSScanQRCodeFailedState {}
