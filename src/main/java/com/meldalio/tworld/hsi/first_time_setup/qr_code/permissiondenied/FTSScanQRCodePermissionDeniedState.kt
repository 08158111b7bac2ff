/*
 * Holds no data; it only serves as this screen's view-model state type.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.permissiondenied

class FTSScanQRCodePermissionDeniedState
