/*
 * Smoke-tests a GarbetoCore by sending one command of each haptic type, registering for every
 * callback, and reading every plain and blob parameter, printing each step to the console. The
 * tester is also the core's receiver, so transmit requests and callback names are printed as they
 * arrive. Two flags gate frame inspection: they start true so frames arriving during setup are
 * ignored, and runGenericTests lowers them just before its final input so the next frame's
 * filtered-data and verdict keys are printed once each. The commands are sent twice, before and
 * after an eight-byte frame on NORDIC_UART_TX.
 */
package com.garbeto;

import com.google.protobuf.InvalidProtocolBufferException;
import com.garbeto.ble.BluetoothReceiver;
import com.garbeto.ble.InputService;
import com.garbeto.ble.OutputService;
import com.garbeto.core.CallbackReceiver;
import com.garbeto.core.DeviceFrameReceiver;
import com.garbeto.core.GarbetoCore;
import com.garbeto.model.GarbetoModelProtobuf;

public class GenericTester implements CallbackReceiver, BluetoothReceiver, DeviceFrameReceiver {
  /**
   * One core shared by every step, so state changed by an earlier step, such as registered
   * callbacks or the frames received, carries into later ones.
   */
  GarbetoCore core = new GarbetoCore(this, this);

  /**
   * While true, receiveDeviceFrame prints nothing about filtered data; the first frame seen after
   * runGenericTests lowers it prints the keys and raises it again.
   */
  private boolean filteredDataTested = true; // test set to true, actual set to false
  private boolean verdictDataTested = true;  // test set to true, actual set to false

  /**
   * Steps run in a fixed order; callbacks and flags are in place before the final frame, so any
   * callbacks or device frames it triggers are reported.
   */
  public void runGenericTests() throws InvalidProtocolBufferException {
    System.out.println("Testing Gen2 Commands...");
    testCommands();

    System.out.println("Testing Gen3 Commands...");
    // The same commands are then repeated; the printed labels call this second pass Gen3.
    core.deviceReceive(InputService.NORDIC_UART_TX, new byte[]{0,0,0,0,0,0,0,0});
    testCommands();

    System.out.println("Testing Callbacks...");
    testCallbacks();

    System.out.println("Testing Get Parameter List...");
    testParameters();

    System.out.println("Testing Get Blob Parameter List...");
    testBlobParameters();

    System.out.println("Testing returned values...");
    // Both flags are lowered just before the last frame; if the core emits no device frame for it,
    // nothing is printed and the flags stay false.
    filteredDataTested = false;
    verdictDataTested = false;
    core.deviceReceive(InputService.NORDIC_UART_TX, new byte[]{0,0,0,0,0,0,0,1});

  }

  /**
   * Builds one DeviceCommand per haptic type with fixed values; a single try block means an
   * exception from any send skips the remaining commands and only prints that exception.
   */
  private void testCommands() {
    try {
      System.out.println("HAPTIC_OFF");
      GarbetoModelProtobuf.DeviceCommand command1 = GarbetoModelProtobuf.DeviceCommand.newBuilder()
              .setType(GarbetoModelProtobuf.CommandType.HAPTIC_OFF)
              .addCmdHapticOff(GarbetoModelProtobuf.CommandHapticOff.newBuilder().build())
              .build();
      core.deviceSend(command1);

      System.out.println("HAPTIC_ON");
      GarbetoModelProtobuf.DeviceCommand command2 = GarbetoModelProtobuf.DeviceCommand.newBuilder()
              .setType(GarbetoModelProtobuf.CommandType.HAPTIC_ON)
              .addCmdHapticOn(
                      GarbetoModelProtobuf.CommandHapticOn.newBuilder()
                              .setIntensity(37)
                              .build()
              )
              .build();
      core.deviceSend(command2);

      System.out.println("HAPTIC_PULSE");
      GarbetoModelProtobuf.DeviceCommand command3 = GarbetoModelProtobuf.DeviceCommand.newBuilder()
              .setType(GarbetoModelProtobuf.CommandType.HAPTIC_PULSE)
              .addCmdHapticPulse(
                      GarbetoModelProtobuf.CommandHapticPulse.newBuilder()
                              .setIntensity(38)
                              .setDurationMs(16)
                              .build()
              )
              .build();
      core.deviceSend(command3);


      System.out.println("HAPTIC_BURSTS");
      GarbetoModelProtobuf.DeviceCommand command4 = GarbetoModelProtobuf.DeviceCommand.newBuilder()
              .setType(GarbetoModelProtobuf.CommandType.HAPTIC_BURSTS)
              .addCmdHapticBursts(
                      GarbetoModelProtobuf.CommandHapticBursts.newBuilder()
                              .setIntensity(39)
                              .setDurationMs(17)
                              .setNumBursts(5)
                              .build()
              )
              .build();
      core.deviceSend(command4);


      System.out.println("HAPTIC_RAMP");
      GarbetoModelProtobuf.DeviceCommand command5 = GarbetoModelProtobuf.DeviceCommand.newBuilder()
              .setType(GarbetoModelProtobuf.CommandType.HAPTIC_RAMP)
              .addCmdHapticRamp(
                      GarbetoModelProtobuf.CommandHapticRamp.newBuilder()
                              .setDurationMs(18)
                              .build()
              )
              .build();
      core.deviceSend(command5);


      System.out.println("HAPTIC_QUEUE");
      // Queue of two steps: the first overrides with intensity 100, on 200 and off 100; the second
      // does not override, with intensity 80, on 100 and off 200.
      GarbetoModelProtobuf.CommandHapticQueue.Builder queue_builder
              = GarbetoModelProtobuf.CommandHapticQueue.newBuilder();
      queue_builder.addQueue(
              GarbetoModelProtobuf.HapticCommand.newBuilder()
                      .setOverride(true)
                      .setIntensity(100)
                      .setTimeOn(200)
                      .setTimeOff(100)
                      .build()
      );
      queue_builder.addQueue(
              GarbetoModelProtobuf.HapticCommand.newBuilder()
                      .setOverride(false)
                      .setIntensity(80)
                      .setTimeOn(100)
                      .setTimeOff(200)
                      .build()
      );
      GarbetoModelProtobuf.DeviceCommand command6 = GarbetoModelProtobuf.DeviceCommand.newBuilder()
              .setType(GarbetoModelProtobuf.CommandType.HAPTIC_QUEUE)
              .addCmdHapticQueue(queue_builder.build())
              .build();
      core.deviceSend(command6);

    } catch (Exception e) {
      System.err.println(e.toString());
    }
  }

  private void testCallbacks() {
    // Registers this tester for every name the core reports, so receiveCallback prints each one
    // that fires later.
    String[] availableCallbacks = core.callbackGetList();
    for (String availableCallback : availableCallbacks) {
      System.out.println("Registering callback " + availableCallback);
      core.callbackSet(availableCallback, this);
    }
  }

  private void testParameters() {
    String[] availableParameters = core.parameterGetList();
    // Each parameter has its own try, so one that fails to parse prints a stack trace and the rest
    // are still listed.
    for (String availableParameter : availableParameters) {
      try {
        GarbetoModelProtobuf.ConfigurationElement element = core.parameterGet(availableParameter);
        System.out.println("Available parameter: " + availableParameter + " - " + element.getValue());
      } catch (InvalidProtocolBufferException e) {
        e.printStackTrace();
      }
    }
  }

  private void testBlobParameters() {
    String[] availableParameters = core.parameterGetBlobList();
    for (String availableParameter : availableParameters) {
      try {
        GarbetoModelProtobuf.ConfigurationBlob element = core.parameterGetBlob(availableParameter);
        // Blob values are printed as hex text via byteArrayToHex.
        System.out.println("Available parameter: " + availableParameter + " - " + byteArrayToHex(element.getValue().toByteArray()));
      } catch (InvalidProtocolBufferException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Prints the keys of the frame's filtered-data map, only for the first frame after the flag is
   * lowered.
   */
  private void testFilteredData(GarbetoModelProtobuf.DeviceFrame frame) {
    if (!filteredDataTested) {
      filteredDataTested = true;
      frame.getFilteredDataMap().keySet().forEach(s ->  {
        System.out.println("Available filtered data: " + s);
      });
    }
  }

  /**
   * Same once-only pattern as testFilteredData, for the keys of the verdict map.
   */
  private void testVerdicts(GarbetoModelProtobuf.DeviceFrame frame) {
    if (!verdictDataTested) {
      verdictDataTested = true;
      frame.getVerdictsMap().keySet().forEach(s ->  {
        System.out.println("Available verdict: " + s);
      });
    }
  }

  /**
   * Two lowercase hex digits per byte, negative bytes as their unsigned value, e.g. {10, -1} gives
   * "0aff"; an empty array gives "".
   */
  private String byteArrayToHex(byte[] a) {
    StringBuilder sb = new StringBuilder(a.length * 2);
    for(byte b: a)
      sb.append(String.format("%02x", b));
    return sb.toString();
  }

  @Override
  public void txRequest(OutputService service, byte[] msg) {

    System.out.println("TX Request " + service + " - " + byteArrayToHex(msg));
  }

  @Override
  public void receiveCallback(String callbackName, GarbetoModelProtobuf.DeviceFrame frame) {
    // The frame passed with the callback is not inspected, only the name printed.
    System.out.println("Callback Received " + callbackName);

  }

  @Override
  public void receiveDeviceFrame(GarbetoModelProtobuf.DeviceFrame frame) {
    // Both checks see every frame but act only while their flag is false.
    testFilteredData(frame);
    testVerdicts(frame);

  }
}
