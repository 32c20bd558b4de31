package com.garbeto.ble;

public interface BluetoothReceiver {
  /**
   * GarbetoCore calls this when the native core asks to send msg; unknown ids arrive as
   * INVALID_SERVICE.
   */
  void txRequest(OutputService service, byte[] msg);
}
