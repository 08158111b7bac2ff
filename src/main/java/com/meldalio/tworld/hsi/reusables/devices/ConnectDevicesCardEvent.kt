/*
 * Defines the events that a connected-devices card emits: blocking or unblocking a device, opening
 * a device menu, and asking for a refresh. Each event class writes its own equality, hash and text
 * form. Two events with the same field values therefore compare equal and hash alike.
 */
package com.meldalio.tworld.hsi.reusables.devices

import com.meldalio.tworld.routersdkinterface.domain.model.Device

/**
 * The subclasses carry all the data, and this base only groups them under one type.
 */
abstract class ConnectDevicesCardEvent {

    class OnDeviceBlocked(val device: Device, val isForOnline: Boolean) : ConnectDevicesCardEvent() {

        /**
         * Checks the flag first because it is the cheaper test, then defers to the Device's own
         * equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnDeviceBlocked) {
                return false
            }
            if (isForOnline != other.isForOnline) {
                return false
            }
            return device == other.device
        }

        /**
         * Scales the flag's hash by 31 and adds the device hash. With isForOnline true, that is
         * 1231 * 31 = 38161 added to device.hashCode().
         */
        override fun hashCode(): Int {
            val iHashCode = isForOnline.hashCode() * 31
            return device.hashCode() + iHashCode
        }

        override fun toString(): String {
            return "OnDeviceBlocked(isForOnline=$isForOnline, device=$device)"
        }
    }

    class OnDeviceMenuClicked : ConnectDevicesCardEvent() {

        /**
         * The class holds no fields, so every instance equals every other instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnDeviceMenuClicked) {
                return false
            }
            return true
        }

        /**
         * Returns the same constant for every instance, 1237 * 31 = 38347, which fits the rule
         * that all instances are equal.
         */
        override fun hashCode(): Int {
            // The device name is always null here, so it contributes 0.
            return false.hashCode() * 31
        }

        override fun toString(): String {
            return "OnDeviceMenuClicked(isForOnline=false, deviceName=null)"
        }
    }

    class OnDeviceUnblocked(val device: Device, val isForOnline: Boolean) : ConnectDevicesCardEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnDeviceUnblocked) {
                return false
            }
            if (isForOnline != other.isForOnline) {
                return false
            }
            return device == other.device
        }

        /**
         * Uses the same mixing as OnDeviceBlocked, so a block event and an unblock event with
         * equal fields get equal hashes but still never compare equal.
         */
        override fun hashCode(): Int {
            val iHashCode = isForOnline.hashCode() * 31
            return device.hashCode() + iHashCode
        }

        override fun toString(): String {
            return "OnDeviceUnblocked(isForOnline=$isForOnline, device=$device)"
        }
    }

    /**
     * Carries two independent switches for one refresh: whether it is a hard refresh and whether
     * the mesh topology API is to be called.
     */
    class OnRefreshRequested(val isHardRefresh: Boolean, val toHitMeshTopologyApi: Boolean) : ConnectDevicesCardEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnRefreshRequested) {
                return false
            }
            return isHardRefresh == other.isHardRefresh && toHitMeshTopologyApi == other.toHitMeshTopologyApi
        }

        /**
         * Field order matters. With hard true and mesh false, the hash is 1231 * 31 + 1237 =
         * 39398, while the swapped pair gives 1237 * 31 + 1231 = 39578.
         */
        override fun hashCode(): Int {
            val iHashCode = isHardRefresh.hashCode() * 31
            return toHitMeshTopologyApi.hashCode() + iHashCode
        }

        override fun toString(): String {
            val sb = StringBuilder("OnRefreshRequested(isHardRefresh=")
            sb.append(isHardRefresh)
            sb.append(", toHitMeshTopologyApi=")
            sb.append(toHitMeshTopologyApi)
            sb.append(")")
            return sb.toString()
        }
    }
}
