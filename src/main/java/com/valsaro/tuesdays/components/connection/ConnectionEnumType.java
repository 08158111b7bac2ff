package com.valsaro.tuesdays.components.connection;

/**
 * Enum type describing connection status
 */
public enum ConnectionEnumType {
    /**
     * Wi-Fi network connection
     */
    WIFI,
    /**
     * No connection network
     */
    NO_CONNECTION,
    /**
     * Mobile network
     */
    MOBILE_CONNECTION;

    /**
     * Checks if the given connection types are equal
     *
     * @param connectionType1 Connection type to compare
     * @param connectionType2 Connection type to compare
     * @return True when are equal otherwise false
     */
    public static boolean areEqual(ConnectionEnumType connectionType1, ConnectionEnumType connectionType2) {

        boolean equal = false;

        // A null on either side gives false, so two nulls are not equal here, unlike ==.
        if (connectionType1 != null && connectionType2 != null) {
            if (connectionType1 == connectionType2) {
                equal = true;
            }
        }

        return equal;
    }
}
