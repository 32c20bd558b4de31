/*
 * Exposes one MockDevice to SDK clients over websockets and lets a control page or test change it
 * over HTTP. A POST body goes through apply, which pushes new values into the device's subjects,
 * and every websocket subscribed to those subjects then gets a protobuf frame built by frameOf.
 * The scan, connect, connections and device endpoints each read one request frame first and refuse
 * any SdkVersion but V3, while the client command endpoint answers frame after frame. Streaming
 * endpoints hold their subscriptions in untilClosed, which disposes them once the client's side of
 * the socket ends.
 */
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.skip
import com.badoo.reaktive.observable.subscribe
import com.garbeto.core.CLIENT_COMMAND
import com.garbeto.core.CONNECTIONS_ENDPOINT
import com.garbeto.core.CONNECT_ENDPOINT
import com.garbeto.core.DEVICE_ENDPOINT
import com.garbeto.core.GarbetoBleDevice
import com.garbeto.core.Gesture
import com.garbeto.core.SCAN_ENDPOINT
import com.garbeto.core.SERVER_ROOT
import com.garbeto.core.UnknownVersionError
import com.garbeto.core.toHapticCommand
import com.garbeto.shared.generated.ActivationState
import com.garbeto.shared.generated.ClientCommand
import com.garbeto.shared.generated.ConnectedDevice
import com.garbeto.shared.generated.ConnectionFailedReason
import com.garbeto.shared.generated.ConnectionRequest
import com.garbeto.shared.generated.ConnectionUpdateWrapper
import com.garbeto.shared.generated.DeviceClosedEvent
import com.garbeto.shared.generated.DeviceRequest
import com.garbeto.shared.generated.DeviceUpdateWrapper
import com.garbeto.shared.generated.DisconnectedDevice
import com.garbeto.shared.generated.FullDeviceUpdate
import com.garbeto.shared.generated.GenericFailure
import com.garbeto.shared.generated.GenericRequest
import com.garbeto.shared.generated.GenericResponse
import com.garbeto.shared.generated.GenericSuccess
import com.garbeto.shared.generated.GestureEvent
import com.garbeto.shared.generated.Quaternion
import com.garbeto.shared.generated.ScanStopped
import com.garbeto.shared.generated.ScanStoppedReason
import com.garbeto.shared.generated.ScanUpdateWrapper
import com.garbeto.shared.generated.ScannedDevice
import com.garbeto.shared.generated.SdkVersion
import com.soywiz.klock.DateTime
import io.ktor.application.call
import io.ktor.application.install
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.cio.websocket.CloseReason
import io.ktor.http.cio.websocket.DefaultWebSocketSession
import io.ktor.http.cio.websocket.Frame
import io.ktor.http.cio.websocket.close
import io.ktor.http.cio.websocket.readBytes
import io.ktor.request.receiveText
import io.ktor.response.respond
import io.ktor.response.respondText
import io.ktor.routing.get
import io.ktor.routing.post
import io.ktor.routing.routing
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.websocket.WebSockets
import io.ktor.websocket.webSocket
import kotlinx.serialization.json.Json
import pbandk.Message
import pbandk.decodeFromByteArray
import pbandk.encodeToByteArray
import kotlin.math.cos
import kotlin.math.sin

/**
 * Serves the device simulator page and the SDK's websocket endpoints for one MockDevice.
 */
class MockGarbetoServer(private val device: MockDevice, private val port: Int) {

    /**
     * The only device this server knows: scan reports it, and connect and device requests whose
     * deviceIdentifier differs from this address are refused.
     */
    private val bleDevice = GarbetoBleDevice(
        address = "00:00:00:00:00:01",
        name = "Mock Device",
        firmwareVersion = "mock",
        hardwareVersion = "mock",
    )

    /**
     * Binds all network interfaces on the given port; routes are declared here, but nothing
     * listens until start runs.
     */
    private val server = embeddedServer(Netty, port = port, host = "0.0.0.0") {
        install(WebSockets)
        routing {
            get("/mock_device_control.html") {
                // Read from the classpath root on every request; the !! throws if the page is
                // absent from the build.
                val page = MockGarbetoServer::class.java.getResource("/mock_device_control.html")!!.readText()
                call.respondText(page, ContentType.Text.Html)
            }
            post(SERVER_ROOT) {
                // Fields left out of the JSON stay null and apply leaves them unchanged, so
                // {"pitch": 90} alters only the pitch; OK is sent only after apply returns without
                // throwing.
                apply(Json.decodeFromString(ServerUpdateObject.serializer(), call.receiveText()))
                call.respond(HttpStatusCode.OK)
            }
            webSocket(SCAN_ENDPOINT) {
                // The first frame must be the encoded request; the scan then runs to its end
                // without reading more.
                val request = GenericRequest.decodeFromByteArray(incoming.receive().readBytes())
                if (request.sdkVersion != SdkVersion.V3) {
                    // Any other SDK version gets only this stop reason, then the socket is closed
                    // below.
                    send(ScanUpdateWrapper(ScanUpdateWrapper.Update.ScanStopped(ScanStopped(ScanStoppedReason.SCAN_INCOMPATIBLE_SDK_VERSION))))
                } else {
                    // Reports the device with its current connected state, then ends the scan at
                    // once without any search.
                    send(ScanUpdateWrapper(ScanUpdateWrapper.Update.ScannedDevice(ScannedDevice(
                        bleDevice.address, bleDevice.name, bleDevice.signal, device.connected.value))))
                    send(ScanUpdateWrapper(ScanUpdateWrapper.Update.ScanStopped(ScanStopped(ScanStoppedReason.SCAN_ENDED))))
                }
                // Closes with no reason text, which a client sees as an empty close reason.
                close()
            }
            webSocket(CONNECT_ENDPOINT) {
                val request = ConnectionRequest.decodeFromByteArray(incoming.receive().readBytes())
                // The version check comes first, so a wrong version with a wrong identifier
                // reports INCOMPATIBLE_SDK_VERSION.
                val failure = when {
                    request.sdkVersion != SdkVersion.V3 -> ConnectionFailedReason.INCOMPATIBLE_SDK_VERSION
                    request.deviceIdentifier != bleDevice.address -> ConnectionFailedReason.DEVICE_UNAVAILABLE
                    else -> null
                }
                if (failure != null) {
                    // Refusals travel in the ScanStopped case of ConnectionUpdateWrapper, carrying
                    // the ConnectionFailedReason.
                    send(ConnectionUpdateWrapper(ConnectionUpdateWrapper.Update.ScanStopped(failure)))
                    close()
                } else {
                    // Marks the device connected before subscribing, so open connection and device
                    // streams also see the new state.
                    device.connected.onNext(true)
                    // Nothing is skipped here, so changes of connected, such as a POST with
                    // connected false, arrive as ConnectedDevice or DisconnectedDevice frames
                    // until the client closes.
                    untilClosed(device.connected.subscribe { sendFrame(connectionUpdate(it)) })
                }
            }
            webSocket(CONNECTIONS_ENDPOINT) {
                val request = GenericRequest.decodeFromByteArray(incoming.receive().readBytes())
                if (request.sdkVersion != SdkVersion.V3) {
                    send(ConnectionUpdateWrapper(ConnectionUpdateWrapper.Update.ScanStopped(ConnectionFailedReason.INCOMPATIBLE_SDK_VERSION)))
                    close()
                } else {
                    // Only listens: unlike the connect endpoint it does not change the connected
                    // state.
                    untilClosed(device.connected.subscribe { sendFrame(connectionUpdate(it)) })
                }
            }
            webSocket(DEVICE_ENDPOINT) {
                val request = DeviceRequest.decodeFromByteArray(incoming.receive().readBytes())
                if (request.sdkVersion != SdkVersion.V3) {
                    // The close carries the policy-violation code and UnknownVersionError.message
                    // as reason; no update frame is sent.
                    close(CloseReason(CloseReason.Codes.VIOLATED_POLICY, UnknownVersionError.message))
                } else if (request.deviceIdentifier != bleDevice.address) {
                    close()
                } else {
                    // Stamps each update with the current Unix time before framing it.
                    fun update(update: DeviceUpdateWrapper.Update<*>) =
                        sendFrame(frameOf(DeviceUpdateWrapper(DateTime.nowUnix(), update)))
                    // The first frame always holds the full current activations and orientation,
                    // so a client starts from a complete state before the changes below.
                    update(DeviceUpdateWrapper.Update.FullDeviceUpdate(FullDeviceUpdate(
                        activations = device.activations.value, quaternion = device.quaternion.value)))
                    // skip(1) drops each stream's first emission, so only changes made after this
                    // point are sent; all four subscriptions end together with the socket.
                    untilClosed(
                        device.activations.skip(1).subscribe { update(DeviceUpdateWrapper.Update.ActivationsUpdate(it)) },
                        device.quaternion.skip(1).subscribe { update(DeviceUpdateWrapper.Update.QuaternionUpdate(it)) },
                        device.gesture.skip(1).subscribe {
                            update(DeviceUpdateWrapper.Update.GestureEvent(GestureEvent(it.getAsImuGesture())))
                        },
                        device.connected.skip(1).subscribe {
                            // Only a change to disconnected is reported; becoming connected again
                            // sends nothing on this stream.
                            if (!it) update(DeviceUpdateWrapper.Update.DeviceClosed(DeviceClosedEvent()))
                        },
                    )
                }
            }
            webSocket(CLIENT_COMMAND) {
                // Each incoming frame is a separate command and gets exactly one response, until
                // the client closes.
                for (frame in incoming) {
                    val response = try {
                        // A frame that fails to decode, or lacks a haptic request or its command,
                        // throws here and is answered with Failure.
                        val command = ClientCommand.decodeFromByteArray(frame.readBytes()).hapticRequest!!.command!!
                        // Only logged: a haptic command changes no device state.
                        println("Mock device haptic: ${command.toHapticCommand()}")
                        GenericResponse.Response.Success(GenericSuccess())
                    } catch (e: Throwable) {
                        GenericResponse.Response.Failure(GenericFailure())
                    }
                    // The response is sent before the next frame is read, so responses follow
                    // request order.
                    send(GenericResponse(response))
                }
            }
        }
    }

    /**
     * Returns once the server listens on all interfaces at the port.
     */
    fun start() {
        // wait = false keeps the caller's thread from blocking for the server's lifetime.
        server.start(wait = false)
    }

    fun stop() {
        // Zero grace period and zero timeout, both in milliseconds, so open sessions are not
        // waited for.
        server.stop(0, 0)
    }

    /**
     * Steps run in this order, so a POST setting several values emits connected, then orientation,
     * then index activation, then gesture, and streams send frames in that order.
     */
    private fun apply(update: ServerUpdateObject) {
        update.connected?.let { device.connected.onNext(it) }
        // Any one angle present rebuilds the whole quaternion; missing angles come from the pitch,
        // yaw and roll stored in the current value.
        if (update.pitch != null || update.yaw != null || update.roll != null) {
            val current = device.quaternion.value
            device.quaternion.onNext(quaternionOf(
                update.pitch ?: current.pitch, update.yaw ?: current.yaw, update.roll ?: current.roll))
        }
        update.indexActivation?.let {
            // Copies the current activations and changes only the index: true maps to HOLD, false
            // to NONE.
            device.activations.onNext(device.activations.value.copy(
                index = if (it) ActivationState.HOLD else ActivationState.NONE))
        }
        // The string must match a Gesture name exactly, e.g. "CLICK"; any other name makes valueOf
        // throw IllegalArgumentException.
        update.gesture?.let { device.gesture.onNext(Gesture.valueOf(it)) }
    }

    /**
     * true yields the device's identity and versions, false an empty DisconnectedDevice.
     */
    private fun connectionUpdate(connected: Boolean) = frameOf(ConnectionUpdateWrapper(
        if (connected) ConnectionUpdateWrapper.Update.ConnectedDevice(ConnectedDevice(
            bleDevice.address, bleDevice.name, bleDevice.firmwareVersion, bleDevice.hardwareVersion))
        else ConnectionUpdateWrapper.Update.DisconnectedDevice(DisconnectedDevice())
    ))

    /**
     * Sends one message as one binary frame, suspending while the outgoing channel is full.
     */
    private suspend fun DefaultWebSocketSession.send(message: Message) = outgoing.send(frameOf(message))

    /**
     * Keeps the subscriptions until the client closes the socket.
     */
    private suspend fun DefaultWebSocketSession.untilClosed(vararg subscriptions: Disposable) {
        try {
            // The loop ends only when the incoming channel closes, on a client close or a dropped
            // connection; waiting here is what keeps the session open.
            for (frame in incoming) {
                // Frames after the request are ignored
            }
        } finally {
            // finally also runs when the session coroutine is cancelled, so no subscription
            // outlives its session.
            subscriptions.forEach { it.dispose() }
        }
    }

    /**
     * fin = true marks each message as one complete frame.
     */
    private fun frameOf(message: Message) = Frame.Binary(true, message.encodeToByteArray())

    /**
     * Angles in degrees: roll about x, pitch about y, yaw about z.
     */
    private fun quaternionOf(pitch: Float, yaw: Float, roll: Float): Quaternion {
        // Degrees to radians is π/180 and the formula needs half angles, hence π/360.
        val toHalfRadians = Math.PI / 360
        val cr = cos(roll * toHalfRadians); val sr = sin(roll * toHalfRadians)
        val cp = cos(pitch * toHalfRadians); val sp = sin(pitch * toHalfRadians)
        val cy = cos(yaw * toHalfRadians); val sy = sin(yaw * toHalfRadians)
        // Example: pitch 90, yaw 0, roll 0 gives cp = sp = 0.7071, cr = cy = 1, sr = sy = 0, so w
        // = y = 0.7071 and x = z = 0; the angles are stored too so a later partial update can
        // reuse them.
        return Quaternion(
            w = (cr * cp * cy + sr * sp * sy).toFloat(),
            x = (sr * cp * cy - cr * sp * sy).toFloat(),
            y = (cr * sp * cy + sr * cp * sy).toFloat(),
            z = (cr * cp * sy - sr * sp * cy).toFloat(),
            pitch = pitch,
            yaw = yaw,
            roll = roll,
        )
    }
}
