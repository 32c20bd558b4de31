// Stand-in for the device's native core libpisoncorejni.so (the maker's library, not to be had):
// pisoncorejni.c hands each native method of GarbetoCore on to the static method of the same name
// here, with the GarbetoCore object first. Every answer is computed from what was passed in.
// Samples: each byte of a NORDIC_UART_TX message is one signed 8-bit ADC sample.
// TX packet: the CommandType number as one byte, then every value of the command's haptic
// messages in field order (bools as 0/1), each as a big-endian 16-bit number.
package pisoncore;

import static com.garbeto.core.ConstantsKt.ADC_HIGHPASS;
import static com.garbeto.core.ConstantsKt.CLASSIC_ACTIVATION_STATE;
import static com.garbeto.core.ConstantsKt.LDA_CLASSIFIER;

import com.garbeto.core.GarbetoCore;
import com.garbeto.model.GarbetoModelProtobuf.*;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class NativeCore {
  /** Scalar parameters: the activation threshold on a frame's RMS, and the LDA margin in SDs. */
  public static final String ACTIVATION_THRESHOLD = "ACTIVATION_THRESHOLD";
  public static final String LDA_MARGIN = "LDA_MARGIN";
  /** Blob parameters written by trainerRun. LDA_MODEL: frame count, mean RMS, RMS SD (doubles). */
  public static final String LDA_MODEL = "LDA_MODEL";
  public static final String TEST_MODEL = "TEST_MODEL";

  private static final class Instance {
    final Map<String, Double> params = new LinkedHashMap<>();
    final Map<String, ByteString> blobs = new LinkedHashMap<>();
    final Map<String, Object> callbacks = new LinkedHashMap<>();
    final List<byte[]> collected = new ArrayList<>();
    boolean collecting;
    TrainerSetupOptions trainer;

    Instance() {
      params.put(ACTIVATION_THRESHOLD, 10.0);
      params.put(LDA_MARGIN, 1.0);
    }
  }

  private static final Map<Integer, Instance> INSTANCES = new ConcurrentHashMap<>();
  private static final AtomicInteger NEXT_ID = new AtomicInteger();

  private NativeCore() {}

  private static Instance get(int id) {
    Instance in = INSTANCES.get(id);
    if (in == null) throw new IllegalStateException("no core instance " + id);
    return in;
  }

  public static int constructInternal(Object core) {
    int id = NEXT_ID.getAndIncrement();
    INSTANCES.put(id, new Instance());
    return id;
  }

  public static void destructInternal(Object core, int id) {
    get(id);
    INSTANCES.remove(id);
  }

  public static void resetInternal(Object core, int id) {
    Instance in = get(id);
    in.collected.clear();
    in.collecting = false;
  }

  public static byte[] deviceReceiveInternal(Object core, int id, int service, byte[] msg) {
    Instance in = get(id);
    DeviceFrameBlob.Builder out = DeviceFrameBlob.newBuilder();
    if (service != RawFrame.Service.NORDIC_UART_TX_VALUE) return out.build().toByteArray();
    if (in.collecting) in.collected.add(msg.clone());
    DeviceFrame frame = frame(in, msg);
    byte[] frameBytes = frame.toByteArray();
    for (Map.Entry<String, Object> cb : in.callbacks.entrySet()) {
      if (frame.containsVerdicts(cb.getKey())) {
        call(cb.getValue(), "receiveCallback", new Class<?>[] {String.class, byte[].class},
            cb.getKey(), frameBytes);
      }
    }
    return out.addDeviceFrames(frame).build().toByteArray();
  }

  /** ADC_HIGHPASS: the samples less their mean. */
  private static double[] highpass(byte[] msg) {
    double mean = 0;
    for (byte b : msg) mean += b / (double) msg.length;
    double[] hp = new double[msg.length];
    for (int i = 0; i < msg.length; i++) hp[i] = msg[i] - mean;
    return hp;
  }

  private static double rms(double[] v) {
    double sq = 0;
    for (double x : v) sq += x * x;
    return v.length == 0 ? 0 : Math.sqrt(sq / v.length);
  }

  private static Verdict verdict(String v) {
    return Verdict.newBuilder().setVerdict(v).build();
  }

  private static DeviceFrame frame(Instance in, byte[] msg) {
    double[] hp = highpass(msg);
    double rms = rms(hp);
    DeviceFrame.Builder f = DeviceFrame.newBuilder()
        .putFilteredData(ADC_HIGHPASS, FilteredData.newBuilder()
            .addAllValues(Arrays.stream(hp).boxed().toList()).build())
        .putVerdicts(CLASSIC_ACTIVATION_STATE,
            verdict(rms >= in.params.get(ACTIVATION_THRESHOLD) ? "ACTIVE" : "INACTIVE"));
    ByteString model = in.blobs.get(LDA_MODEL);
    if (model != null) {
      // One feature, one boundary: above the training mean by more than LDA_MARGIN SDs.
      ByteBuffer b = model.asReadOnlyByteBuffer();
      b.getDouble();
      double mean = b.getDouble();
      double sd = b.getDouble();
      f.putVerdicts(LDA_CLASSIFIER,
          verdict(rms > mean + in.params.get(LDA_MARGIN) * sd ? "CLASS_1" : "CLASS_0"));
    }
    return f.build();
  }

  public static void deviceSendInternal(Object core, int id, byte[] command) {
    get(id);
    DeviceCommand cmd = parse(DeviceCommand::parseFrom, command);
    ByteArrayOutputStream packet = new ByteArrayOutputStream();
    packet.write(cmd.getTypeValue());
    for (FieldDescriptor fd : DeviceCommand.getDescriptor().getFields()) {
      if (fd.getJavaType() == FieldDescriptor.JavaType.MESSAGE) putValues(cmd, fd, packet);
    }
    call(core, "txRequestCallback", new Class<?>[] {int.class, byte[].class}, 0,
        packet.toByteArray());
  }

  private static void putValues(Message m, FieldDescriptor fd, ByteArrayOutputStream out) {
    List<?> values = fd.isRepeated() ? (List<?>) m.getField(fd) : List.of(m.getField(fd));
    for (Object v : values) {
      if (v instanceof Message sub) {
        for (FieldDescriptor f : sub.getDescriptorForType().getFields()) putValues(sub, f, out);
      } else {
        int x = v instanceof Boolean bool ? (bool ? 1 : 0) : ((Number) v).intValue();
        out.write(x >> 8);
        out.write(x);
      }
    }
  }

  public static String[] parameterGetListInternal(Object core, int id) {
    return get(id).params.keySet().toArray(new String[0]);
  }

  public static String[] parameterGetBlobListInternal(Object core, int id) {
    return get(id).blobs.keySet().toArray(new String[0]);
  }

  public static byte[] parameterGetInternal(Object core, int id, String name) {
    Double value = get(id).params.get(name);
    if (value == null) throw new IllegalArgumentException("no parameter " + name);
    return ConfigurationElement.newBuilder().setProperty(name).setValue(value).build().toByteArray();
  }

  public static byte[] parameterGetBlobInternal(Object core, int id, String name) {
    ByteString value = get(id).blobs.get(name);
    if (value == null) throw new IllegalArgumentException("no blob parameter " + name);
    return ConfigurationBlob.newBuilder().setProperty(name).setValue(value).build().toByteArray();
  }

  public static void parameterUpdateInternal(Object core, int id, byte[] command) {
    Instance in = get(id);
    ConfigurationCommand c = parse(ConfigurationCommand::parseFrom, command);
    for (ConfigurationElement e : c.getElementsList()) {
      if (!in.params.containsKey(e.getProperty())) {
        throw new IllegalArgumentException("no parameter " + e.getProperty());
      }
      in.params.put(e.getProperty(), e.getValue());
    }
    for (ConfigurationBlob b : c.getBlobsList()) in.blobs.put(b.getProperty(), b.getValue());
  }

  public static String[] callbackGetListInternal(Object core, int id) {
    get(id);
    return new String[] {CLASSIC_ACTIVATION_STATE, LDA_CLASSIFIER};
  }

  public static void callbackSetInternal(Object core, int id, String name, Object receiver) {
    if (!List.of(callbackGetListInternal(core, id)).contains(name)) {
      throw new IllegalArgumentException("no callback " + name);
    }
    get(id).callbacks.put(name, receiver);
  }

  public static void trainerSetupInternal(Object core, int id, byte[] options) {
    get(id).trainer = parse(TrainerSetupOptions::parseFrom, options);
  }

  public static void trainerCollectStartInternal(Object core, int id) {
    get(id).collecting = true;
  }

  public static void trainerCollectStopInternal(Object core, int id) {
    get(id).collecting = false;
  }

  public static void trainerCollectBlobInternal(Object core, int id, byte[] data) {
    Instance in = get(id);
    for (RawFrame f : parse(RawFrameBlob::parseFrom, data).getFramesList()) {
      if (f.getServiceValue() == RawFrame.Service.NORDIC_UART_TX_VALUE) {
        in.collected.add(f.getContents().toByteArray());
      }
    }
  }

  /** LDA: count, mean and SD of the collected frames' RMS. Test trainer: its CONFIGURATION
   * bytes followed by the collected frame count (big-endian 32-bit). */
  public static byte[] trainerRunInternal(Object core, int id) {
    Instance in = get(id);
    if (in.trainer == null) throw new IllegalStateException("trainerSetup was not called");
    int n = in.collected.size();
    if (in.trainer.getType() == TrainerType.LDA_CPP) {
      double sum = 0;
      double sq = 0;
      for (byte[] f : in.collected) {
        double r = rms(highpass(f));
        sum += r;
        sq += r * r;
      }
      double mean = n == 0 ? 0 : sum / n;
      double sd = n == 0 ? 0 : Math.sqrt(Math.max(0, sq / n - mean * mean));
      in.blobs.put(LDA_MODEL, ByteString.copyFrom(
          ByteBuffer.allocate(24).putDouble(n).putDouble(mean).putDouble(sd).array()));
    } else {
      ByteString config =
          in.trainer.getOptionsBinaryOrDefault("CONFIGURATION", ByteString.EMPTY);
      in.blobs.put(TEST_MODEL,
          config.concat(ByteString.copyFrom(ByteBuffer.allocate(4).putInt(n).array())));
    }
    return TrainerReport.getDefaultInstance().toByteArray();
  }

  public static void trainerDisposeInternal(Object core, int id) {
    get(id).trainer = null;
  }

  private interface Parser<T> {
    T parse(byte[] bytes) throws InvalidProtocolBufferException;
  }

  private static <T> T parse(Parser<T> parser, byte[] bytes) {
    try {
      return parser.parse(bytes);
    } catch (InvalidProtocolBufferException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /** Calls GarbetoCore's private callback method on the given core. */
  private static void call(Object core, String name, Class<?>[] types, Object... args) {
    try {
      Method m = GarbetoCore.class.getDeclaredMethod(name, types);
      m.setAccessible(true);
      m.invoke(core, args);
    } catch (InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
