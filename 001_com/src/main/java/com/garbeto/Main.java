/*
 * Entry point that scans ./run-input for JSON instruction files, parses each into a
 * CoreTesterInstruction, and hands it to a fresh CoreRunner for either a plain replay or a
 * training run, writing results under ./run-output. Whether or not the input folder exists, the
 * GenericTester smoke test runs at the end.
 */
package com.garbeto;

import com.google.protobuf.util.JsonFormat;
import com.garbeto.model.GarbetoModelProtobuf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Objects;

public class Main {

  public static void main(String[] args) throws IOException {

    // Both folders are relative to the working directory the program is started from.
    File run_input_folder = new File("./run-input");
    File run_output_folder = new File("./run-output");

    if (run_input_folder.exists() && run_input_folder.isDirectory()) {
      if (!run_output_folder.exists()) {
        run_output_folder.mkdirs();
      }

      // File.listFiles gives no ordering guarantee, so instruction files may run in any order;
      // requireNonNull throws if the folder cannot be listed.
      for (File test_instruction : Objects.requireNonNull(run_input_folder.listFiles())) {
        // Only JSON protobuf files are taken as run instructions
        if (test_instruction.isFile() && getExtension(test_instruction).equals("json")) {

          // Parse CoreTesterInstruction from json
          GarbetoModelProtobuf.CoreTesterInstruction.Builder coreTesterInstructionBuilder
                  = GarbetoModelProtobuf.CoreTesterInstruction.newBuilder();

          // Build instructions from JSON
          String fileRead = new String(Files.readAllBytes(test_instruction.toPath()));
          // Unknown JSON keys are skipped rather than rejected; malformed JSON throws
          // InvalidProtocolBufferException, an IOException, which ends main before the remaining
          // files and the generic tests.
          JsonFormat.parser().ignoringUnknownFields().merge(fileRead, coreTesterInstructionBuilder);

          GarbetoModelProtobuf.CoreTesterInstruction coreTesterInstruction = coreTesterInstructionBuilder.build();

          // Create a core runner
          CoreRunner coreRunner = new CoreRunner(run_input_folder.toPath(), run_output_folder.toPath());

          switch (coreTesterInstruction.getInstructionsCase()) {
            case SIMPLE_RUN:
              System.out.println("Executing simple run...");
              coreRunner.runPlainRaw(
                      coreTesterInstruction.getSimpleRun().getInputFile(),
                      coreTesterInstruction.getSimpleRun().getOutputFile());
              break;
            case TRAINING:
              System.out.println("Executing training run...");
              coreRunner.runTrainRaw(
                      coreTesterInstruction.getTraining()
              );
              break;
            // Instructions with neither a simple run nor a training run are skipped silently.
            default:
              break;
          }
        }
      }
    }

    GenericTester genericTester = new GenericTester();
    genericTester.runGenericTests();
  }

  /**
   * Returns the text after the last dot, or "" when there is no dot or the only dot starts the
   * name, e.g. "a.b.json" gives "json" and ".json" gives ""; the caller's match is case-sensitive,
   * so "X.JSON" is skipped.
   */
  private static String getExtension(File file) {
    String fileName = file.getName();
    if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0)
      return fileName.substring(fileName.lastIndexOf(".") + 1);
    else return "";
  }
}
