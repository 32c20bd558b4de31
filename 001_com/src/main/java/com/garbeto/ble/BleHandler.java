/*
 * Declares an empty class with no fields and only a no-argument constructor.
 */
package com.garbeto.ble;

public class BleHandler {
  public BleHandler() {
  }
}
