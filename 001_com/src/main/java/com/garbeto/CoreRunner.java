/*
 * Replays recorded raw frames from protobuf files under an input folder through a GarbetoCore and
 * writes the device frames it emits to protobuf files under an output folder. A plain run parses a
 * RawFrameBlob, pushes each frame into deviceReceive, and then writes whatever receiveDeviceFrame
 * has added to the shared buffer meanwhile. A training run hands a blob to the core's trainer,
 * configures and runs it, exports the core's parameters and blob parameters as JSON, then disposes
 * the trainer, resets the core and replays the validation input through that same core. The
 * transmit and callback hooks ignore what they receive.
 */
package com.garbeto;

import com.google.protobuf.ByteString;
import com.google.protobuf.util.JsonFormat;
import com.garbeto.ble.BluetoothReceiver;
import com.garbeto.ble.InputService;
import com.garbeto.ble.OutputService;
import com.garbeto.core.CallbackReceiver;
import com.garbeto.core.DeviceFrameReceiver;
import com.garbeto.core.GarbetoCore;
import com.garbeto.model.GarbetoModelProtobuf;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Replays recorded raw frames through GarbetoCore. Every device frame the core emits is collected in
 * blobOutputBuffer, and that buffer is shared by all runs made through this instance.
 */
public class CoreRunner implements CallbackReceiver, BluetoothReceiver, DeviceFrameReceiver {

  /**
   * Base folder that the relative file names from instructions are resolved against; runOutputPath
   * plays the same role for written files.
   */
  private Path runInputPath;
  private Path runOutputPath;

  /**
   * Filled only by receiveDeviceFrame and emptied before and after each plain run, so a written
   * file holds just the frames emitted during that run's replay loop.
   */
  private GarbetoModelProtobuf.DeviceFrameBlob.Builder blobOutputBuffer
          = GarbetoModelProtobuf.DeviceFrameBlob.newBuilder();

  public CoreRunner(Path runInputPath, Path runOutputPath) {
    this.runInputPath = runInputPath;
    this.runOutputPath = runOutputPath;
  }

  public void runPlainRaw(String fileInputPath, String fileOutputPath) throws IOException {
    GarbetoCore core = new GarbetoCore(this, this);
    runPlainRaw(core, fileInputPath, fileOutputPath);
  }

  private void runPlainRaw(GarbetoCore core, String fileInputPath, String fileOutputPath)
          throws IOException {

    // Paths.get joins the base folder and the relative name, e.g. "./run-input" and "walk.blob"
    // give "./run-input/walk.blob".
    Path inputPath = Paths.get(this.runInputPath.toString(), fileInputPath);
    Path outputPath = Paths.get(this.runOutputPath.toString(), fileOutputPath);

    // Drops frames received before the replay starts, such as those emitted while the same core
    // was trained or reset in runTrainRaw.
    blobOutputBuffer.clear();

    GarbetoModelProtobuf.RawFrameBlob inputData
            = GarbetoModelProtobuf.RawFrameBlob.parseFrom(Files.readAllBytes(inputPath));

    // Frames are fed in file order; each numeric service value is mapped to an InputService and
    // the contents are passed as a byte array.
    for (GarbetoModelProtobuf.RawFrame rawFrame : inputData.getFramesList()) {
      core.deviceReceive(
              InputService.getServiceFromServiceId(rawFrame.getServiceValue()),
              rawFrame.getContents().toByteArray());
    }

    // Only frames delivered before this point reach the file; Files.write creates the file or
    // truncates an existing one.
    Files.write(outputPath, blobOutputBuffer.build().toByteArray());
    blobOutputBuffer.clear();
  }

  /**
   * Order matters: the blob is collected, the trainer set up and run, the parameters are read back
   * while the trained state is still in the core, and only then are the trainer disposed, the core
   * reset and the validation input replayed through runPlainRaw with this core.
   */
  public void runTrainRaw(GarbetoModelProtobuf.CoreTesterTrainingInstruction trainingInstruction)
          throws IOException {

    Path trainingPath = Paths.get(this.runInputPath.toString(), trainingInstruction.getTrainingFile());

    // INPUT BLOB
    GarbetoModelProtobuf.RawFrameBlob trainingData
            = GarbetoModelProtobuf.RawFrameBlob.parseFrom(Files.readAllBytes(trainingPath));

    // The core is created only after the training file parses, so a missing or malformed file
    // throws before any core exists.
    GarbetoCore core = new GarbetoCore(this, this);

    // Attach the blob
    core.trainerCollectBlob(trainingData);

    // Determine trainer type
    GarbetoModelProtobuf.TrainerSetupOptions.Builder trainerOptionsBuilder
            = GarbetoModelProtobuf.TrainerSetupOptions.newBuilder();

    // Only LDA_TRAINER selects the LDA trainer with its serialized settings; any other case,
    // including no options at all, falls back to the test trainer with a fixed UTF-8 string, and
    // both store it under the "CONFIGURATION" key.
    switch (trainingInstruction.getTrainingOptionsCase()) {
      case LDA_TRAINER:
        // LDA configuration
        trainerOptionsBuilder.setType(GarbetoModelProtobuf.TrainerType.LDA_CPP);
        trainerOptionsBuilder.putOptionsBinary("CONFIGURATION",
                trainingInstruction.getLdaTrainer().toByteString());
        break;
      default:
        // No or unknown configuration, use test trainer
        trainerOptionsBuilder.setType(GarbetoModelProtobuf.TrainerType.TEST_TRAINER);
        trainerOptionsBuilder.putOptionsBinary("CONFIGURATION",
                ByteString.copyFromUtf8("YOUR MODEL SO FAT, IT OVERFITS"));
        break;
    }

    // Setup Trainer
    core.trainerSetup(trainerOptionsBuilder.build());
    core.trainerRun();

    // get models and extract them from core
    Path validationConfigPath
            = Paths.get(this.runOutputPath.toString(),
            trainingInstruction.getValidationOutput().replace(".blob", ".json"));

    // The JSON name comes from the validation output name, e.g. "val.blob" becomes "val.json";
    // replace changes every ".blob" in the name, and a name without it is used unchanged.
    System.out.println(validationConfigPath.toAbsolutePath().toString());

    GarbetoModelProtobuf.ConfigurationCommand.Builder configCommandBuilder
            = GarbetoModelProtobuf.ConfigurationCommand.newBuilder();

    // Each plain parameter and each blob parameter the core lists is read back and copied into one
    // ConfigurationCommand.
    for (String property : core.parameterGetList()) {
      configCommandBuilder.addElements(
              GarbetoModelProtobuf.ConfigurationElement.newBuilder()
                      .setProperty(property)
                      .setValue(core.parameterGet(property).getValue())
                      .build()
      );
    }

    for (String blobProperty : core.parameterGetBlobList()) {
      configCommandBuilder.addBlobs(
              GarbetoModelProtobuf.ConfigurationBlob.newBuilder()
                      .setProperty(blobProperty)
                      .setValue(core.parameterGetBlob(blobProperty).getValue())
                      .build()
      );
    }

    // Printed as protobuf JSON, so the bytes values of blob parameters appear as base64 text.
    String configCommandJson = JsonFormat.printer().print(configCommandBuilder.build());
    FileWriter fileWriter = new FileWriter(validationConfigPath.toAbsolutePath().toString());
    fileWriter.write(configCommandJson);
    fileWriter.close();

    // dispose of trainer
    core.trainerDispose();

    // reset the core
    core.reset();

    // run validation conditions and store
    runPlainRaw(core,
            trainingInstruction.getValidationInput(),
            trainingInstruction.getValidationOutput());
  }

  /**
   * Outgoing transmit requests are discarded during replays.
   */
  @Override
  public void txRequest(OutputService service, byte[] msg) {

  }

  @Override
  public void receiveCallback(String callbackName, GarbetoModelProtobuf.DeviceFrame frame) {

  }

  @Override
  public void receiveDeviceFrame(GarbetoModelProtobuf.DeviceFrame frame) {
    // Called back by the core for each emitted frame; appends to the buffer that runPlainRaw
    // writes out.
    blobOutputBuffer.addDeviceFrames(frame);
  }
}
