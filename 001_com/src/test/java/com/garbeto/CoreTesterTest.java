/*
 * Prepares inputs once, runs the core tester's Main.main in-process, and lets each test check what
 * that single run wrote. runMain clears old run-input and run-output trees, writes two raw-frame
 * blobs and four run descriptions (a simple run, an LDA training, a training without trainer
 * options, and the simple run again under a .txt name), then captures standard output while Main
 * runs. The tests read protobuf blobs and JSON configurations from run-output and search the
 * captured text, so they depend on runMain having completed. On a JVM that is not x86_64 the
 * assumption skips every test.
 */
package com.garbeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.garbeto.model.GarbetoModelProtobuf.*;
import com.google.protobuf.ByteString;
import com.google.protobuf.util.JsonFormat;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs the core tester (Main, CoreRunner, GenericTester) once against the stand-in native core
 * (stubs/pisoncore), in the working directory surefire gives this module (target/core-tester).
 */
class CoreTesterTest {
  /**
   * Two four-sample frames and one two-sample frame; e.g. {1, 2, 3, 40} has mean 11.5, so its
   * expected ADC_HIGHPASS values are -10.5, -9.5, -8.5, 28.5.
   */
  static final byte[][] RAW = {{1, 2, 3, 40}, {0, 0, 0, 100}, {-1, 1}};
  /**
   * Their rms values are about 16.47, 4 and 0, giving the model mean 6.82 and standard deviation
   * 7.01 checked below.
   */
  static final byte[][] TRAIN = {{1, 2, 3, 40}, {0, 8, 0, 8}, {5, 5, 5, 5}};
  /**
   * Everything Main printed, set once by runMain and read by the output tests.
   */
  static String out;

  @BeforeAll
  static void runMain() throws Exception {
    String arch = System.getProperty("os.arch");
    // A failed assumption in @BeforeAll marks all tests skipped rather than failed.
    assumeTrue(arch.equals("amd64") || arch.equals("x86_64"), "the core loads on x86_64 only");
    for (String dir : List.of("run-input", "run-output")) {
      if (Files.exists(Path.of(dir))) {
        try (Stream<Path> s = Files.walk(Path.of(dir))) {
          // Reverse order deletes children before their directories, since File.delete cannot
          // remove a non-empty directory; this keeps earlier outputs from satisfying the checks.
          s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
      }
    }
    Path in = Files.createDirectories(Path.of("run-input"));
    Files.write(in.resolve("in.blob"), rawBlob(RAW));
    Files.write(in.resolve("train.blob"), rawBlob(TRAIN));
    // %s is the output file name, so one template yields runs that differ only in where they
    // write.
    String run = "{\"simpleRun\":{\"inputFile\":\"in.blob\",\"outputFile\":\"%s\"}}";
    Files.writeString(in.resolve("simple.json"), run.formatted("out.blob"));
    // Same content as simple.json under a .txt name; aNonJsonFileInRunInputIsSkipped expects its
    // output never to appear.
    Files.writeString(in.resolve("notes.txt"), run.formatted("from_txt.blob"));
    String train = "{\"training\":{\"trainingFile\":\"train.blob\",\"validationInput\":\"in.blob\","
        + "\"validationOutput\":\"%s\"%s}}";
    // The tests read each training's model from run-output under the validation output name with
    // .json, e.g. val.json for val.blob.
    Files.writeString(in.resolve("lda.json"), train.formatted("val.blob", ",\"ldaTrainer\":{}"));
    Files.writeString(in.resolve("test.json"), train.formatted("val_test.blob", ""));

    PrintStream stdout = System.out;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    // Autoflush, plus the restore in finally, keeps the real stream back even if Main throws.
    System.setOut(new PrintStream(captured, true));
    try {
      Main.main(new String[0]);
    } finally {
      System.setOut(stdout);
    }
    out = captured.toString();
    // Echoed so the run stays visible in the build log.
    System.out.print(out);
  }

  static byte[] rawBlob(byte[][] frames) {
    RawFrameBlob.Builder blob = RawFrameBlob.newBuilder();
    for (byte[] f : frames) blob.addFrames(RawFrame.newBuilder().setContents(ByteString.copyFrom(f)));
    return blob.build().toByteArray();
  }

  /**
   * Root of the mean squared deviation from the frame's own mean, dividing by n; {0, 8, 0, 8} has
   * mean 4 and gives 4.
   */
  static double rms(byte[] samples) {
    double mean = 0, sq = 0;
    for (byte b : samples) mean += b / (double) samples.length;
    for (byte b : samples) sq += (b - mean) * (b - mean) / samples.length;
    return Math.sqrt(sq);
  }

  static DeviceFrameBlob frames(String name) throws Exception {
    return DeviceFrameBlob.parseFrom(Files.readAllBytes(Path.of("run-output", name)));
  }

  static ConfigurationCommand config(String name) throws Exception {
    ConfigurationCommand.Builder c = ConfigurationCommand.newBuilder();
    // The configuration is protobuf JSON, parsed into a builder by JsonFormat.
    JsonFormat.parser().merge(Files.readString(Path.of("run-output", name)), c);
    return c.build();
  }

  static List<String> verdicts(DeviceFrameBlob blob, String name) {
    // getVerdictsOrThrow fails the test if any frame lacks the named verdict.
    return blob.getDeviceFramesList().stream()
        .map(f -> f.getVerdictsOrThrow(name).getVerdict()).toList();
  }

  @Test
  void simpleRunWritesAFrameComputedFromEachRawFrame() throws Exception {
    DeviceFrameBlob blob = frames("out.blob");
    assertEquals(RAW.length, blob.getDeviceFramesCount());
    for (int i = 0; i < RAW.length; i++) {
      double mean = 0;
      for (byte b : RAW[i]) mean += b / (double) RAW[i].length;
      List<Double> hp = blob.getDeviceFrames(i).getFilteredDataOrThrow("ADC_HIGHPASS").getValuesList();
      assertEquals(RAW[i].length, hp.size());
      // Each high-pass value must equal its sample minus the frame's mean.
      for (int j = 0; j < hp.size(); j++) assertEquals(RAW[i][j] - mean, hp.get(j), 1e-9);
      // A simple run must produce no LDA verdicts.
      assertFalse(blob.getDeviceFrames(i).containsVerdicts("LDA_CLASSIFIER"));
    }
    // RMS 16.5, 43.3, 1.0 against the threshold 10
    assertEquals(List.of("ACTIVE", "ACTIVE", "INACTIVE"), verdicts(blob, "CLASSIC_ACTIVATION_STATE"));
  }

  @Test
  void ldaTrainingWritesTheModelThenTheValidationFrames() throws Exception {
    ConfigurationCommand c = config("val.json");
    assertTrue(c.getElementsList().contains(ConfigurationElement.newBuilder()
        .setProperty("ACTIVATION_THRESHOLD").setValue(10).build()));
    assertEquals("LDA_MODEL", c.getBlobs(0).getProperty());
    ByteBuffer model = c.getBlobs(0).getValue().asReadOnlyByteBuffer();
    // Expected model figures: mean of the training rms values and the population variance E[x²] -
    // mean².
    double[] r = Arrays.stream(TRAIN).mapToDouble(CoreTesterTest::rms).toArray();
    double mean = Arrays.stream(r).average().orElseThrow();
    double var = Arrays.stream(r).map(x -> x * x).average().orElseThrow() - mean * mean;
    // The model blob starts with three doubles in ByteBuffer's default big-endian order: frame
    // count, mean, standard deviation.
    assertEquals(TRAIN.length, model.getDouble());
    assertEquals(mean, model.getDouble(), 1e-9);
    assertEquals(Math.sqrt(var), model.getDouble(), 1e-9);

    DeviceFrameBlob validation = frames("val.blob");
    assertEquals(RAW.length, validation.getDeviceFramesCount());
    // RMS above mean + 1 SD (6.8 + 7.0) is CLASS_1
    assertEquals(List.of("CLASS_1", "CLASS_1", "CLASS_0"), verdicts(validation, "LDA_CLASSIFIER"));
  }

  @Test
  void testTrainerModelIsItsConfigurationAndTheFrameCount() throws Exception {
    ConfigurationBlob model = config("val_test.json").getBlobs(0);
    assertEquals("TEST_MODEL", model.getProperty());
    // The value must be this text followed by the integer 3 as four big-endian bytes.
    assertEquals(ByteString.copyFromUtf8("YOUR MODEL SO FAT, IT OVERFITS")
        .concat(ByteString.copyFrom(new byte[] {0, 0, 0, 3})), model.getValue());
    assertEquals(RAW.length, frames("val_test.blob").getDeviceFramesCount());
  }

  @Test
  void genericTestsPrintATxRequestPerHapticCommandAndTheVerdicts() {
    // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the exact count
    // of occurrences, here 12.
    assertEquals(12, out.split("TX Request NORDIC_UART_RX - ", -1).length - 1);
    for (String packet : List.of("00", "010025", "0200260010", "03002700110005", "040012",
        "050001006400c8006400000050006400c8")) {
      // The trailing newline requires each packet to end its line, so a longer packet that merely
      // starts with it does not count.
      assertTrue(out.contains("TX Request NORDIC_UART_RX - " + packet + "\n"), packet);
    }
    assertTrue(out.contains("Available parameter: ACTIVATION_THRESHOLD - 10.0"));
    assertTrue(out.contains("Callback Received CLASSIC_ACTIVATION_STATE"));
    assertTrue(out.contains("Available filtered data: ADC_HIGHPASS"));
    assertTrue(out.contains("Available verdict: CLASSIC_ACTIVATION_STATE"));
  }

  @Test
  void aNonJsonFileInRunInputIsSkipped() {
    // The simple run's output exists, so the missing from_txt.blob comes from the file's name and
    // not from a failed run.
    assertTrue(Files.exists(Path.of("run-output", "out.blob")));
    assertFalse(Files.exists(Path.of("run-output", "from_txt.blob")));
  }
}
