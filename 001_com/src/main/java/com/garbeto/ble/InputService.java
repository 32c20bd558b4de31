/*
 * Maps integer service ids and UUID string pairs to the input constant, with INVALID_SERVICE
 * returned for any lookup that matches nothing. GarbetoCore.deviceReceive passes getServiceId() to
 * the native core, so INVALID_SERVICE travels as -1 and the one real service as 0.
 */
package com.garbeto.ble;

public enum InputService {
  INVALID_SERVICE(-1, "", ""),
  NORDIC_UART_TX(0, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400003-b5a3-f393-e0a9-e50e24dcca9e");

  private final int serviceId;
  private final String serviceUUID;
  private final String characteristicUUID;

  InputService(int serviceId, String serviceUUID, String characteristicUUID) {
    this.serviceId = serviceId;
    this.serviceUUID = serviceUUID;
    this.characteristicUUID = characteristicUUID;
  }

  public static InputService getServiceFromServiceId(int serviceId) {
    if (NORDIC_UART_TX.serviceId == serviceId) {
      return NORDIC_UART_TX;
    }
    return INVALID_SERVICE;
  }

  /**
   * Both strings must match exactly, including case. A null argument gives INVALID_SERVICE,
   * because equals(null) is false.
   */
  public static InputService getServiceFromUUIDs(String serviceUUID, String characteristicUUID) {
    if (NORDIC_UART_TX.serviceUUID.equals(serviceUUID) &&
            NORDIC_UART_TX.characteristicUUID.equals(characteristicUUID)) {
      return NORDIC_UART_TX;
    }
    return INVALID_SERVICE;
  }

  public int getServiceId() {
    return serviceId;
  }

  public String getServiceUUID() {
    return serviceUUID;
  }

  public String getCharacteristicUUID() {
    return characteristicUUID;
  }
}
