/*
 * Wraps one instance of a native core behind a Java API. The constructor loads the native
 * libraries for the detected OS and architecture, then creates the instance and resets it. The
 * integer handle it gets back is the first argument of every native call. Protobuf messages go to
 * the native side as serialized bytes, and byte results are parsed back into protobuf types.
 * Frames from deviceReceive go to the DeviceFrameReceiver, txRequestCallback forwards to the
 * BluetoothReceiver, and receiveCallback fans named DeviceFrames out to the receivers registered
 * through callbackSet.
 */
package com.garbeto.core;

import com.google.protobuf.InvalidProtocolBufferException;
import com.garbeto.ble.BluetoothReceiver;
import com.garbeto.ble.InputService;
import com.garbeto.ble.OutputService;
import com.garbeto.model.GarbetoModelProtobuf.ConfigurationBlob;
import com.garbeto.model.GarbetoModelProtobuf.ConfigurationCommand;
import com.garbeto.model.GarbetoModelProtobuf.ConfigurationElement;
import com.garbeto.model.GarbetoModelProtobuf.DeviceCommand;
import com.garbeto.model.GarbetoModelProtobuf.DeviceFrame;
import com.garbeto.model.GarbetoModelProtobuf.DeviceFrameBlob;
import com.garbeto.model.GarbetoModelProtobuf.RawFrameBlob;
import com.garbeto.model.GarbetoModelProtobuf.TrainerReport;
import com.garbeto.model.GarbetoModelProtobuf.TrainerSetupOptions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static java.util.Locale.ENGLISH;

public class GarbetoCore {
    /**
     * Holds the handle from constructInternal; it is -1 before construction finishes and after
     * destruct.
     */
    private int instance_id = -1;

    private BluetoothReceiver bluetoothReceiver;
    private DeviceFrameReceiver deviceFrameReceiver;
    /**
     * Maps a callback name to its receivers in registration order. A name gets a key only in
     * callbackSet, at the same moment it is registered with the native side.
     */
    private HashMap<String, ArrayList<CallbackReceiver>> callbackDispatchMap;

  public GarbetoCore(BluetoothReceiver bluetoothReceiver, DeviceFrameReceiver deviceFrameReceiver) {
    // An IOException while extracting a library is only printed, and construction continues. An
    // UnsatisfiedLinkError from an unsupported platform or a failed load is not caught here and
    // propagates out of the constructor.
    try {
        loadNativeLib();
    } catch (IOException e) {
        e.printStackTrace();
    }

    this.bluetoothReceiver = bluetoothReceiver;
    this.deviceFrameReceiver = deviceFrameReceiver;
    this.callbackDispatchMap = new HashMap<>();

    instance_id = constructInternal();
    resetInternal(instance_id);
  }

  /**
   * After this the handle is -1, so any later call, including a second destruct, passes -1 to the
   * native side.
   */
  public void destruct() {
      destructInternal(instance_id);
      instance_id = -1;
  }

  public void reset() {
      resetInternal(instance_id);
  }

    /**
     * The native result is parsed as one DeviceFrameBlob, and its frames go to the
     * DeviceFrameReceiver in order on the calling thread. A parse failure throws before any frame
     * is delivered, and a null service throws NullPointerException at getServiceId.
     */
    public void deviceReceive(InputService service, byte[] msg) throws InvalidProtocolBufferException {
      byte[] result = deviceReceiveInternal(instance_id, service.getServiceId(), msg);
      DeviceFrameBlob dfb = DeviceFrameBlob.parseFrom(result);
      for (int i = 0; i < dfb.getDeviceFramesCount(); i++) {
        DeviceFrame df = dfb.getDeviceFrames(i);
        deviceFrameReceiver.receiveDeviceFrame(df);
      }
    }

    public void deviceSend(DeviceCommand command) {
      deviceSendInternal(instance_id, command.toByteArray());
    }

    public String[] parameterGetList() {
      return parameterGetListInternal(instance_id);
    }

    public String[] parameterGetBlobList() {
      return parameterGetBlobListInternal(instance_id);
    }

    public ConfigurationElement parameterGet(String parameterName) throws InvalidProtocolBufferException {
      byte[] result = parameterGetInternal(instance_id, parameterName);
      return ConfigurationElement.parseFrom(result);
    }

    public ConfigurationBlob parameterGetBlob(String parameterName) throws InvalidProtocolBufferException {
      byte[] result = parameterGetBlobInternal(instance_id, parameterName);
      return ConfigurationBlob.parseFrom(result);
    }

    public void parameterUpdate(ConfigurationCommand command) {
      parameterUpdateInternal(instance_id, command.toByteArray());
    }

    public String[] callbackGetList() {
      return callbackGetListInternal(instance_id);
    }

    /**
     * Only the first registration of a name creates its list and registers this object natively;
     * later registrations just append. For example, callbackSet("a", r1) then callbackSet("a", r2)
     * makes one native call and gives the list [r1, r2]. Adding r1 twice means it is called twice,
     * and nothing here removes receivers.
     */
    public void callbackSet(String callbackName, CallbackReceiver callbackReceiver) {
      if (!callbackDispatchMap.containsKey(callbackName)) {
        callbackDispatchMap.put(callbackName, new ArrayList<>());
        callbackSetInternal(instance_id, callbackName, this);
      }
      callbackDispatchMap.get(callbackName).add(callbackReceiver);
    }

    /**
     * This class enforces no order among the trainer methods; each one forwards straight to the
     * native instance.
     */
    public void trainerSetup(TrainerSetupOptions trainerOptions) {
      trainerSetupInternal(instance_id, trainerOptions.toByteArray());
    }

    public void trainerCollectStart() {
      trainerCollectStartInternal(instance_id);
    }

    public void trainerCollectStop() {
      trainerCollectStopInternal(instance_id);
    }

    public void trainerCollectBlob(RawFrameBlob trainingData) {
      trainerCollectBlobInternal(instance_id, trainingData.toByteArray());
    }

    /**
     * Malformed native output throws InvalidProtocolBufferException instead of returning a report.
     */
    public TrainerReport trainerRun() throws InvalidProtocolBufferException {
      byte[] result = trainerRunInternal(instance_id);
      return TrainerReport.parseFrom(result);
    }

    public void trainerDispose() {
      trainerDisposeInternal(instance_id);
    }

    /**
     * The %02x format turns each byte into two lowercase hex digits, treating negatives as
     * unsigned, so {0x0a, -1} becomes "0aff".
     */
    private String byteArrayToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Service id 0 maps to NORDIC_UART_RX and any other id to INVALID_SERVICE before the call
     * reaches the BluetoothReceiver.
     */
    private void txRequestCallback(int service, byte[] msg) {
      bluetoothReceiver.txRequest(OutputService.getFromServiceId(service), msg);
    }

    /**
     * A payload that fails to parse is printed and dropped, so no receiver runs. Receivers run in
     * registration order. A name never passed to callbackSet has no map entry, so get returns null
     * and forEach throws NullPointerException.
     */
    private void receiveCallback(String callbackName, byte[] msg) {
      try {
          final DeviceFrame df = DeviceFrame.parseFrom(msg);
          callbackDispatchMap.get(callbackName).forEach((callbackReceiver) ->
                  callbackReceiver.receiveCallback(callbackName, df));
      } catch (InvalidProtocolBufferException e) {
          e.printStackTrace();
      }
    }

    private enum OS {
        WINDOWS,
        LINUX,
        ANDROID,
        MACOS,
        OTHER;

        @Override
        public String toString() {
          switch (this) {
            case WINDOWS:
              return "Windows";
            case LINUX:
              return "Linux";
            case ANDROID:
              return "Android";
            case MACOS:
              return "macOS";
            case OTHER:
              return "generic";
          }
          throw new RuntimeException("unhandled OS enum value");
        }
    }

    private enum Arch {
        ARM,
        ARM64,
        X86,
        X86_64,
        OTHER;

        @Override
        public String toString() {
          switch (this) {
            case X86_64:
              return "x86_64";
            case X86:
              return "x86";
            case ARM:
              return "arm";
            case ARM64:
              return "arm64";
            case OTHER:
              return "generic";
          }
          throw new RuntimeException("unhandled arch enum value");
        }
    }

    /**
     * Returned rather than thrown, so callers write throw at the call site. For example, Linux on
     * i386 gives "unsupported OS and architecture combination: Linux x86".
     */
    private static UnsatisfiedLinkError unsupportedOsArch(OS os, Arch arch) {
        return new UnsatisfiedLinkError(
                "unsupported OS and architecture combination: " + os + " " + arch);
    }

    /**
     * Loads the native core library for the current OS and architecture, extracting it
     * from the bundled resources to the temporary directory on desktop platforms.
     */
    private void loadNativeLib() throws IOException {

        ArrayList<String> libs = new ArrayList<String>();
        final OS os = getOS();
        final Arch arch = getArch();
        // On Android the library is loaded by name from the app's native library path, with no
        // extraction. A failure is printed and replaced by an error that says where the .so must
        // be placed.
        if (os == OS.ANDROID) {
            // Rethrow with a hint about where the library has to be placed
            try {
                System.loadLibrary("pisoncorejni");
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                throw new UnsatisfiedLinkError("Make sure libpisoncore.so is included in the src\\main\\jniLibs\\{arch} folder!");
            }
        } else {
            // Each supported desktop combination lists its resource paths in load order, so on
            // Windows the protobuf DLL loads before the JNI DLL. OS.OTHER matches no branch, so
            // libs stays empty and nothing is loaded or thrown.
            if (os == OS.LINUX) {
              switch (arch) {
                case X86_64: {
                  libs.add("linux-x64/libpisoncorejni.so");
                  break;
                }
                default: throw unsupportedOsArch(os, arch);
              }
            } else if (os == OS.WINDOWS) {
              switch (arch) {
                case X86_64: {
                  libs.add("windows-x64/libprotobuf.dll");
                  libs.add("windows-x64/pisoncorejni.dll");
                  break;
                }
                case X86: {
                  libs.add("windows-x86/libprotobuf.dll");
                  libs.add("windows-x86/pisoncorejni.dll");
                  break;
                }
                default: throw unsupportedOsArch(os, arch);
              }
            } else if (os == OS.MACOS) {
              switch (arch) {
                case X86_64: {
                  libs.add("darwin-x64/libpisoncorejni.dylib");
                  break;
                }
                default: throw unsupportedOsArch(os, arch);
              }
            }
            // Each resource is copied under java.io.tmpdir, keeping its resource path and
            // overwriting any copy from an earlier run. The stream is closed before System.load
            // reads the file, and deleteOnExit removes the copy when the JVM exits.
            for (String fileName : libs) {
              // Prepare temporary file
              File libFile = new File(System.getProperty("java.io.tmpdir")+"/"+fileName);
              libFile.mkdirs();
              try (InputStream lib = GarbetoCore.class.getResourceAsStream("/"+fileName)) {
                Files.copy(lib, libFile.toPath(), REPLACE_EXISTING);
              }
              System.load(libFile.getAbsolutePath()); // Load from temporary path
              libFile.deleteOnExit();
            }
        }
    }

  private OS getOS() {
    final String platform =
            System.getProperty("os.name", "generic").toLowerCase(ENGLISH);
    // os.name is lowercased with the English locale so matching does not depend on the default
    // locale. The mac/darwin test must come first, because "darwin" also contains "win" and would
    // otherwise be taken as Windows.
    if (platform.contains("mac") || platform.contains("darwin")) {
      return OS.MACOS;
    } else if (platform.contains("win")) {
      return OS.WINDOWS;
    } else if (platform.contains("nux")) {
        final String vendor = System.getProperty("java.vm.vendor");
        if (vendor.contains("Android")) {
            return OS.ANDROID;
        } else {
          return OS.LINUX;
        }
    } else {
      return OS.OTHER;
    }
  }

  private static Arch getArch() {
    final String arch =
        System.getProperty("os.arch", "generic").toLowerCase(ENGLISH);
    // Only the listed spellings are recognised. Any other value, such as "aarch64", gives OTHER,
    // which the Linux, Windows and macOS branches of loadNativeLib all reject.
    switch (arch) {
      case "x86":
      case "i386":
      case "i486":
      case "i586":
      case "i686":
        return Arch.X86;
      case "x86_64":
      case "amd64":
        return Arch.X86_64;
      case "armeabi":
      case "armeabi-v7a":
        return Arch.ARM;
      case "arm64-v8a":
          return Arch.ARM64;
      default:
        return Arch.OTHER;
    }
  }

  /**
   * Byte arrays sent for commands, options and data are serialized protobuf messages.
   * constructInternal returns the handle that every other native method here takes as its first
   * argument.
   */
  private native int constructInternal();

  private native void destructInternal(int instance_id);

  private native byte[] deviceReceiveInternal(int instance_id, int service, byte[] msg);

  private native void deviceSendInternal(int instance_id, byte[] command);

  private native String[] parameterGetListInternal(int instance_id);

  private native String[] parameterGetBlobListInternal(int instance_id);

  private native byte[] parameterGetInternal(int instance_id, String parameterName);

  private native byte[] parameterGetBlobInternal(int instance_id, String parameterName);

  private native void parameterUpdateInternal(int instance_id, byte[] command);

  private native String[] callbackGetListInternal(int instance_id);

  /**
   * Receives this GarbetoCore as a plain Object; callbackSet calls it once per distinct name.
   */
  private native void callbackSetInternal(int instance_id, String callbackName, java.lang.Object receiver);

  private native void trainerSetupInternal(int instance_id, byte[] trainerOptions);

  private native void trainerCollectStartInternal(int instance_id);

  private native void trainerCollectStopInternal(int instance_id);

  private native void trainerCollectBlobInternal(int instance_id, byte[] trainingData);

  private native byte[] trainerRunInternal(int instance_id);

  private native void trainerDisposeInternal(int instance_id);

  private native void resetInternal(int instance_id);
}
