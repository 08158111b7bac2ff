/*
 * Adds a location signal to a request. start picks a mode from the sendLocation config for the
 * operation type. When tracking, it resets its state, removes the incoming extension and may stop
 * early with a failure status: device locked, permission still missing after asking through
 * HelperActivity, or Play Services unavailable. Otherwise it asks the fused provider for the last
 * location, and the success and failure callbacks store the result and release locationReady.
 * finish waits up to 2 s for that release and then fills in coordinates and a country code, or
 * works out why no location came. It then adds the extension with a status code and clears
 * tracking.
 */
package com.dorrotro.android.client.extension;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.HelperActivity;
import com.dorrotro.android.client.utils.Logger;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Adds the dorrotro.uaf.location extension. start decides whether to track, may ask for permission
 * and requests the last known location. finish waits briefly and then reports position, accuracy
 * and country code, or a failure status.
 */
public class LocationTracker implements IExtensionProcessor, OnSuccessListener<Location>, OnFailureListener {

    private static final String TAG = "LocationTracker";

    /**
     * getCode is the number written to the extension's status field.
     */
    public enum StatusCode {
        OK ( 0, "Location fetched successfully."),
        UNKNOWN (1, "Unknown error has occurred."),
        LOCATION_SENSOR_UNAVAILABLE (2, "Location sensor is not available."),
        LOCATION_SERVICES_NOT_INSTALLED (3, "Location services not installed."),
        LOCATION_SIGNAL_UNAVAILABLE (4, "Location signal is not available."),
        NO_APP_PERMISSION (5, "Permission denied for location signal.");

        private final String description;
        private final int code;

        public String getDescription() {
            return description;
        }

        public int getCode() {
            return code;
        }

        StatusCode (final int code, final String description) {
            this.code = code;
            this.description = description;
        }
    }

    /**
     * Static, so one permit is shared by all instances. It serializes the permission check and
     * prompt so that two requests do not open HelperActivity at once.
     */
    public final static Semaphore locationLock = new Semaphore(1);

    /**
     * Starts with no permits. Each provider callback releases one, and finish waits on it.
     */
    public final Semaphore locationReady = new Semaphore(0);
    /**
     * Stays OK while a location is still expected. Any other value set in start makes finish
     * report that status without waiting.
     */
    public StatusCode statusCode;
    public Location lastLocation = null;
    public boolean tracking;
    public final Context context;

    public static class LocationParams {
        @Expose
        public int status;

        @Expose
        public Double longitude;
        @Expose
        public Double latitude;
        @Expose
        public Float accuracy;
        @Expose
        public String countryCode;
    }

    public LocationTracker (Context context) {
        // The application context is kept, so the processor holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onSuccess(Location location) {
        // getLastLocation can succeed with a null location; finish then treats it like a missing
        // fix.
        lastLocation = location;
        locationReady.release();
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Logger.w(TAG, "Connection failed. Error Code: " + e.getMessage());

        // Releasing on failure too lets finish stop waiting before the 2 s limit.
        locationReady.release();
    }

    /**
     * Either fine or coarse permission is enough.
     */
    public final boolean hasLocationPermission() {
        return ContextCompat
                .checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat
                .checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void finish(IExtensionList requestExtensions, HashMap<ExtProcParamKey, String> parameters) {
        // Nothing is added unless the matching start turned tracking on.
        if (!tracking) {
            return;
        }

        final LocationParams params = new LocationParams();

        final Context context = this.context;

        if (statusCode == StatusCode.OK) {
            try {
                // The boolean from tryAcquire is ignored. If no callback arrives within 2000 ms,
                // the code goes on with whatever lastLocation holds. An interrupt is rethrown as
                // IllegalStateException.
                locationReady.tryAcquire(2000, TimeUnit.MILLISECONDS);
            } catch (final InterruptedException ie) {
                throw new IllegalStateException(ie);
            }

            if (lastLocation != null) {
                final Geocoder geocoder = new Geocoder(context, Locale.getDefault());

                params.longitude = lastLocation.getLongitude();
                params.latitude = lastLocation.getLatitude();
                params.accuracy = lastLocation.getAccuracy();

                try {
                    // A single Geocoder result is enough for the country code. An IOException
                    // leaves countryCode null and the status stays OK.
                    final List<Address> listAddresses = geocoder
                            .getFromLocation(params.latitude, params.longitude, /*numLocations*/ 1);
                    if (null != listAddresses && listAddresses.size() > 0) {
                        params.countryCode = listAddresses.get(0).getCountryCode();
                    }
                } catch (final IOException e) {
                    // Not critical, carry on
                    Logger.w(TAG, "Failed to get country code from location");
                }

                statusCode = StatusCode.OK;
            } else {
                final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (null != locationManager) {
                    boolean sensorSourceAvailable = false;

                    // Checks GPS first and then the network provider, stopping at the first
                    // enabled one. For example, GPS off and network on gives
                    // LOCATION_SIGNAL_UNAVAILABLE, while both off gives
                    // LOCATION_SENSOR_UNAVAILABLE.
                    for (String locationSource : Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {

                        try {
                            sensorSourceAvailable = locationManager.isProviderEnabled(locationSource);
                            if (sensorSourceAvailable) break;

                            Logger.w(TAG, "Sensor " + locationSource + " is disabled");

                        } catch (final Exception e) {
                            Logger.w(TAG, "Failed checking " + locationSource + ". exception: " + e.toString());
                        }
                    }
                    if (!sensorSourceAvailable) {
                        statusCode = StatusCode.LOCATION_SENSOR_UNAVAILABLE;
                    } else {
                        statusCode = StatusCode.LOCATION_SIGNAL_UNAVAILABLE;
                    }
                } else {
                    Logger.w(TAG, "Failed to get LocationManager");
                    statusCode = StatusCode.LOCATION_SERVICES_NOT_INSTALLED;
                }
            }
        }

        // Default Gson omits null fields, so a failed lookup serializes as just the status, for
        // example {"status":4}.
        params.status = statusCode.getCode();
        requestExtensions.addExtension(ExtensionManager.LOCATION_SIGNAL_EXT_ID, new Gson().toJson(params), false);

        tracking = false;
    }

    @Override
    public void start(IExtensionList requestExtensions, HashMap<ExtProcParamKey, String> parameters) {

        // Clearing first means finish does nothing unless this call turns tracking on.
        tracking = false;
        IExtension ext = requestExtensions.getExtension(ExtensionManager.LOCATION_SIGNAL_EXT_ID);
        boolean locExt =  (ext != null);
        ExtensionMode locMode;

        final String opType = parameters.get(ExtProcParamKey.EXT_OP_TYPE);

        switch (ExtensionConfigHelper.getConfigExtensionMode(context, "sendLocation", opType)) {
            case DISABLED:
                locMode=ExtensionMode.DISABLED;
                break;
            case ENABLED:
                locMode=ExtensionMode.ENABLED;
                break;
            case OPTIONAL:
                locMode=ExtensionMode.OPTIONAL;
                break;
            case DEFAULT:
            default:
                locMode = locExt ? ExtensionMode.ENABLED : ExtensionMode.DISABLED;
                break;
        }

        // OPTIONAL tracks only when permission is already granted, so it never leads to the
        // permission prompt below.
        switch (locMode) {
            case ENABLED:
                tracking = true;
                break;
            case OPTIONAL:
                if (hasLocationPermission()) {
                    tracking = true;
                }
                break;
            case DISABLED:
                break;
        }

        if (!tracking) return;

        statusCode = StatusCode.OK;
        lastLocation = null;
        // Clearing leftover permits keeps finish from taking a release left by an earlier
        // request's late callback.
        locationReady.drainPermits();

        if (locExt)
            requestExtensions.removeExtension(ExtensionManager.LOCATION_SIGNAL_EXT_ID); // remove original location extension

        final Context context = this.context;

        final KeyguardManager keyguardManager = (KeyguardManager)
                context.getSystemService(Context.KEYGUARD_SERVICE);

        // On a locked device no location is requested, and finish reports code 5 at once.
        if ((keyguardManager!= null) && keyguardManager.inKeyguardRestrictedInputMode()) {
            statusCode = StatusCode.NO_APP_PERMISSION;
            Logger.w(TAG, "status: " + statusCode + ", reason: The device is locked");
            return;
        }

        // ask for the location permission if it has not been granted yet
        boolean locationPermissionNeeded = false;

        try {
            locationLock.acquire();

            if (!hasLocationPermission()) {

                final Intent intent = new Intent(context, HelperActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityStarter.startActivityForResult(context, intent, null, 0);

                locationPermissionNeeded = true;
            }
        } catch (final InterruptedException e) {
            throw new IllegalStateException("Problem during wait", e);
        } finally {
            locationLock.release();
        }

        // Permission is checked again after the helper activity has been started; if it is still
        // missing, NO_APP_PERMISSION is reported.
        if (locationPermissionNeeded && !hasLocationPermission()) {
            statusCode = StatusCode.NO_APP_PERMISSION;
            Logger.w(TAG, "status: " + statusCode + ", reason: User has disabled location visibility");
            return;
        }

        int GooglePlayService = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        boolean ok = true;
        // Any result other than SUCCESS, including an update being required, counts as Play
        // Services being unavailable.
        if (GooglePlayService != ConnectionResult.SUCCESS)   {
            ok = false;
            Logger.w(TAG, "Connection to Google Play Serviced has failed. " + GooglePlayService);
        }

        if (!ok) {
            statusCode = StatusCode.LOCATION_SERVICES_NOT_INSTALLED;
            Logger.w(TAG, "status: " + statusCode + ", reason: GooglePlayServices unavailable");
            return;
        }

        final FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        // The listeners are registered on this object, so onSuccess and onFailure feed
        // lastLocation and locationReady for the following finish.
        final Task<Location> task = fusedLocationProviderClient.getLastLocation();
        task
                .addOnSuccessListener(this)
                .addOnFailureListener(this);

    }
}
