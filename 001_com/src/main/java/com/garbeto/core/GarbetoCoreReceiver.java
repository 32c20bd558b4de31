/*
 * Receives a named callback as raw, unparsed payload bytes.
 */
package com.garbeto.core;

public interface GarbetoCoreReceiver {
  public void receiveCallback(String callbackName, byte[] msg);
}
