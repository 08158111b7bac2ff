/*
 * Plain mutable holder of seven String fields, each exposed through a getter and setter with no
 * validation or conversion, so flag-like values such as isUserLoggedIn are also kept as text. It
 * has no Gson annotations, is not Parcelable and does not extend Throwable, so it is passed around
 * as data and cannot be thrown.
 */
package com.valsaro.tmte.models.gto;

public class GTOException {
    /**
     * Fields are package-private, so other classes in this package can read or write them without
     * going through the accessors.
     */
    String isUserLoggedIn;
    String isLocationPermissionGranted;
    String RadarStatus;
    String connectedNetwork;
    String ErrorMessage;
    String ErrorCode;
    String participantKey;

    public String getConnectedNetwork() {
        return connectedNetwork;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public String getIsLocationPermissionGranted() {
        return isLocationPermissionGranted;
    }

    public String getIsUserLoggedIn() {
        return isUserLoggedIn;
    }

    public String getParticipantKey() {
        return participantKey;
    }

    public String getRadarStatus() {
        return RadarStatus;
    }

    public void setConnectedNetwork(String connectedNetwork) {
        this.connectedNetwork = connectedNetwork;
    }

    public void setErrorCode(String errorCode) {
        // The parameter differs only in case from the field ErrorCode, so no this qualifier is
        // needed; setErrorMessage and setRadarStatus follow the same pattern.
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setIsLocationPermissionGranted(String isLocationPermissionGranted) {
        this.isLocationPermissionGranted = isLocationPermissionGranted;
    }

    public void setIsUserLoggedIn(String isUserLoggedIn) {
        this.isUserLoggedIn = isUserLoggedIn;
    }

    public void setParticipantKey(String participantKey) {
        this.participantKey = participantKey;
    }

    public void setRadarStatus(String radarStatus) {
        RadarStatus = radarStatus;
    }
}
