/*
 * Lists the sources a reading can come from. BuzzerSensor keeps one as its dataSource.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

enum class DataSource {
  BLE,
  MOBILE,
  NSEP,
  UDP,
  IOTHUB
}
