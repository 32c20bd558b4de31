/*
 * Maps native service ids to the output constant. GarbetoCore.txRequestCallback uses
 * getFromServiceId, so any id other than 0 becomes INVALID_SERVICE. The real constant shares its
 * service UUID with the input constant but names a different characteristic.
 */
package com.garbeto.ble;

import java.util.UUID;

public enum OutputService {
  INVALID_SERVICE(-1, "", ""),
  NORDIC_UART_RX(0, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e");

  private final int serviceId;
  private final String serviceUUID;
  private final String characteristicUUID;

  OutputService(int serviceId, String serviceUUID, String characteristicUUID) {
    this.serviceId = serviceId;
    this.serviceUUID = serviceUUID;
    this.characteristicUUID = characteristicUUID;
  }

  public static OutputService getFromServiceId(int serviceId) {
    if (NORDIC_UART_RX.serviceId == serviceId) {
      return NORDIC_UART_RX;
    }
    return INVALID_SERVICE;
  }

  public int getServiceId() {
    return serviceId;
  }

  /**
   * Parses the stored string into a new UUID on every call.
   */
  public UUID getServiceUUID() {
    return UUID.fromString(serviceUUID);
  }

  public UUID getCharacteristicUUID() {
    return UUID.fromString(characteristicUUID);
  }
}
