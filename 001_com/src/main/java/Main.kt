/*
 * Starts the mock server on the port given as the first argument, or 8090 by default, and shares a
 * new MockDevice with it. It then looks up this machine's site-local address and prints the URL of
 * the device control page. The server is started before the lookup, so a failed lookup must stop
 * it.
 */
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import java.net.NetworkInterface

private const val DEFAULT_PORT = 8090

fun main(args: Array<String>) {
    // A missing or non-numeric first argument, such as "abc", falls back to DEFAULT_PORT with a
    // notice.
    val port = args.getOrNull(0)?.toIntOrNull() ?: run {
        println("No port number provided, defaulting to $DEFAULT_PORT")
        DEFAULT_PORT
    }
    val device = MockDevice()
    val server = MockGarbetoServer(device, port)
    server.start()
    // Takes the first site-local (private-range) address found across all interfaces; it is null
    // when none exists.
    val address = NetworkInterface
        .getNetworkInterfaces()
        .toList()
        .flatMap { it.interfaceAddresses }
        .map { it.address }
        .find { it.isSiteLocalAddress }?.hostAddress
    // The server is already running at this point, so it is stopped before throwing.
    address ?: run {
        server.stop()
        throw IllegalStateException("Unable to determine the address of this server! Exiting.")
    }
    fun devicePage(host: String) = URLBuilder().apply {
        this.port = port
        protocol = URLProtocol.HTTP
        encodedPath = "/mock_device_control.html"
        this.host = host
    }

    val url = devicePage(address).buildString()
    println("""
        |
        |Server port: $port
        |Server address: $address
        |
    """.trimMargin())
    println("To access device simulator, please visit:")
    println(url)
}
