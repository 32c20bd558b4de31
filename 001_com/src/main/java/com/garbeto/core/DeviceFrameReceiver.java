/*
 * Receives, one call per frame, each DeviceFrame that GarbetoCore.deviceReceive unpacks.
 */
package com.garbeto.core;

import com.garbeto.model.GarbetoModelProtobuf.DeviceFrame;

public interface DeviceFrameReceiver {
  void receiveDeviceFrame(DeviceFrame df);
}
