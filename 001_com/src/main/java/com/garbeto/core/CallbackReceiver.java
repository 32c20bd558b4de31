/*
 * Receives a named callback together with the DeviceFrame that GarbetoCore has already parsed.
 */
package com.garbeto.core;

import com.garbeto.model.GarbetoModelProtobuf.DeviceFrame;

public interface CallbackReceiver {
  void receiveCallback(String callbackName, DeviceFrame df);
}
