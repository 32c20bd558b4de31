/*
 * Starts one MockGarbetoServer with its own MockDevice on a free local port and drives it the way
 * an SDK client and the control page would. open connects a java.net.http WebSocket, sends one
 * encoded request and collects each binary message and the close reason in one queue, and next
 * decodes the following message with a given companion. post sends control JSON whose effects then
 * show up on streams already open. One instance serves all tests, so the server, the device and
 * its state carry over from test to test.
 */
import com.garbeto.core.CLIENT_COMMAND
import com.garbeto.core.CONNECT_ENDPOINT
import com.garbeto.core.DEVICE_ENDPOINT
import com.garbeto.core.SCAN_ENDPOINT
import com.garbeto.core.UnknownVersionError
import com.garbeto.shared.generated.ActivationState
import com.garbeto.shared.generated.ClientCommand
import com.garbeto.shared.generated.ConnectionFailedReason
import com.garbeto.shared.generated.ConnectionRequest
import com.garbeto.shared.generated.ConnectionUpdateWrapper
import com.garbeto.shared.generated.DeviceRequest
import com.garbeto.shared.generated.DeviceUpdateWrapper
import com.garbeto.shared.generated.GenericRequest
import com.garbeto.shared.generated.GenericResponse
import com.garbeto.shared.generated.HapticOn
import com.garbeto.shared.generated.HapticRequest
import com.garbeto.shared.generated.ImuGesture
import com.garbeto.shared.generated.ScanStoppedReason
import com.garbeto.shared.generated.ScanUpdateWrapper
import com.garbeto.shared.generated.SdkVersion
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import pbandk.Message
import pbandk.decodeFromByteArray
import pbandk.encodeToByteArray
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.ServerSocket
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.net.http.WebSocket
import java.nio.ByteBuffer
import java.util.concurrent.CompletionStage
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class MockGarbetoServerTest {
    /**
     * Matches the fixed address MockGarbetoServer gives its device.
     */
    private val deviceId = "00:00:00:00:00:01"
    /**
     * The OS picks a free port, and the probe socket is closed so the server can bind it.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private val device = MockDevice()
    private val server = MockGarbetoServer(device, port).apply { start() }
    private val http = HttpClient.newHttpClient()

    @AfterAll
    fun stop() = server.stop()

    /** Binary frames arrive as ByteArray, the close as its reason. */
    private fun open(path: String, request: Message): Pair<WebSocket, LinkedBlockingQueue<Any>> {
        val received = LinkedBlockingQueue<Any>()
        val socket = http.newWebSocketBuilder().buildAsync(URI("ws://127.0.0.1:$port$path"), object : WebSocket.Listener {
            override fun onBinary(webSocket: WebSocket, data: ByteBuffer, last: Boolean): CompletionStage<*>? {
                // Returning null lets the WebSocket reuse the buffer at once, so its bytes are
                // copied first.
                received.add(ByteArray(data.remaining()).also { data.get(it) })
                // Asks for one more message; without it the listener stops receiving after the
                // first.
                webSocket.request(1)
                return null
            }

            override fun onClose(webSocket: WebSocket, statusCode: Int, reason: String): CompletionStage<*>? {
                // The reason is queued as a String, so next fails its ByteArray cast if a close
                // arrives where a message was expected.
                received.add(reason)
                return null
            }
        }).get(5, TimeUnit.SECONDS)
        // Each endpoint under test reads its request first, so it is sent right after opening.
        socket.sendBinary(ByteBuffer.wrap(request.encodeToByteArray()), true).get(5, TimeUnit.SECONDS)
        return socket to received
    }

    /**
     * poll returns null after five seconds without a message, and the cast then throws, failing
     * the test.
     */
    private fun <T : Message> LinkedBlockingQueue<Any>.next(companion: Message.Companion<T>): T =
        companion.decodeFromByteArray(poll(5, TimeUnit.SECONDS) as ByteArray)

    /**
     * Status and body are discarded; the effect is checked on the streams.
     */
    private fun post(json: String) = http.send(
        HttpRequest.newBuilder(URI("http://127.0.0.1:$port/")).POST(HttpRequest.BodyPublishers.ofString(json)).build(),
        HttpResponse.BodyHandlers.discarding(),
    )

    @Test
    fun `the page's control updates reach a device stream`() {
        val page = http.send(HttpRequest.newBuilder(URI("http://127.0.0.1:$port/mock_device_control.html")).build(),
            HttpResponse.BodyHandlers.ofString())
        // The page must mention indexActivation, a key apply understands.
        assertTrue(page.body().contains("indexActivation"))

        val (socket, received) = open(DEVICE_ENDPOINT, DeviceRequest(deviceId, SdkVersion.V3))
        // The first frame after the request is the full state.
        assertTrue(received.next(DeviceUpdateWrapper).fullDeviceUpdate != null)

        post("""{"pitch": 90}""")
        val quaternion = received.next(DeviceUpdateWrapper).quaternionUpdate!!
        assertEquals(90f, quaternion.pitch)
        // Pitch 90 is a 45-degree half angle, and cos 45° = sin 45° ≈ 0.7071 fill w and y while
        // yaw and roll are 0.
        assertEquals(0.7071f, quaternion.w, 1e-4f)
        assertEquals(0.7071f, quaternion.y, 1e-4f)
        assertEquals(0f, quaternion.x, 1e-4f)

        post("""{"indexActivation": true, "gesture": "CLICK"}""")
        // apply emits the activation before the gesture, so the frames come in this order.
        assertEquals(ActivationState.HOLD, received.next(DeviceUpdateWrapper).activationsUpdate!!.index)
        assertEquals(ImuGesture.INDEX_CLICK, received.next(DeviceUpdateWrapper).gestureEvent!!.gesture)

        post("""{"connected": false}""")
        // Going disconnected shows up on the device stream as DeviceClosed.
        assertTrue(received.next(DeviceUpdateWrapper).deviceClosed != null)
        // abort drops the connection, ending the server's untilClosed loop and its subscriptions.
        socket.abort()
    }

    @Test
    fun `connect connects the mock device and a disconnect is reported`() {
        val (unknown, refused) = open(CONNECT_ENDPOINT, ConnectionRequest("nobody", SdkVersion.V3))
        // The refusal arrives in the scanStopped field of ConnectionUpdateWrapper.
        assertEquals(ConnectionFailedReason.DEVICE_UNAVAILABLE, refused.next(ConnectionUpdateWrapper).scanStopped)
        unknown.abort()

        val (socket, received) = open(CONNECT_ENDPOINT, ConnectionRequest(deviceId, SdkVersion.V3))
        assertEquals(deviceId, received.next(ConnectionUpdateWrapper).connectedDevice!!.deviceIdentifier)
        // Connecting changes the shared device's state, which later tests also see.
        assertEquals(true, device.connected.value)
        post("""{"connected": false}""")
        // The same connection stream reports the disconnect posted through the control path.
        assertTrue(received.next(ConnectionUpdateWrapper).disconnectedDevice != null)
        socket.abort()
    }

    @Test
    fun `a haptic client command is answered success and an undecodable one failure`() {
        val command = ClientCommand(ClientCommand.Command.HapticRequest(HapticRequest(HapticRequest.Command.HapticOn(HapticOn(5)))))
        val (socket, received) = open(CLIENT_COMMAND, command)
        assertTrue(received.next(GenericResponse).success != null)
        // Two 0xFF bytes are no valid ClientCommand, so the same socket gets a failure response.
        socket.sendBinary(ByteBuffer.wrap(byteArrayOf(-1, -1)), true).get(5, TimeUnit.SECONDS)
        assertTrue(received.next(GenericResponse).failure != null)
        socket.abort()
    }

    @Test
    fun `scan lists the mock device and a wrong sdk version is refused`() {
        // The server closes scan sockets itself, so the socket is not kept.
        val (_, scan) = open(SCAN_ENDPOINT, GenericRequest(SdkVersion.V3))
        assertEquals(deviceId, scan.next(ScanUpdateWrapper).scannedDevice!!.deviceIdentifier)
        assertEquals(ScanStoppedReason.SCAN_ENDED, scan.next(ScanUpdateWrapper).scanStopped!!.reason)

        val (_, oldScan) = open(SCAN_ENDPOINT, GenericRequest(SdkVersion.UNKNOWN_VERSION))
        assertEquals(ScanStoppedReason.SCAN_INCOMPATIBLE_SDK_VERSION, oldScan.next(ScanUpdateWrapper).scanStopped!!.reason)
        // A close without reason text arrives as an empty reason string.
        assertEquals("", oldScan.poll(5, TimeUnit.SECONDS))

        val (_, oldDevice) = open(DEVICE_ENDPOINT, DeviceRequest(deviceId, SdkVersion.UNKNOWN_VERSION))
        // The device endpoint answers a wrong version with the close reason alone, no frame.
        assertEquals(UnknownVersionError.message, oldDevice.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun `main falls back to port 8090 for a non-numeric argument`() {
        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(out, true))
        val started = try {
            main(arrayOf("abc"))
            true
        } catch (e: IllegalStateException) {
            // A machine with no site-local address stops the server with this message
            false
        } finally {
            System.setOut(stdout)
        }
        assertTrue(out.toString().contains("defaulting to 8090"))
        // Only a server that really started prints its port.
        if (started) assertTrue(out.toString().contains("Server port: 8090"))
    }
}
