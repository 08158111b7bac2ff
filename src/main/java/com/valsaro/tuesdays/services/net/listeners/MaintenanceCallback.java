/*
 * Callback told whether the service is currently in maintenance.
 */
package com.valsaro.tuesdays.services.net.listeners;

public interface MaintenanceCallback {

    void run(boolean isInMaintenance);
}
