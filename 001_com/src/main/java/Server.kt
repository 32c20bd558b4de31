/*
 * Helpers for the server. sendFrame queues a frame on a WebSocket session's outgoing channel,
 * blocking the caller and ignoring failures, and getAsImuGesture maps each core Gesture to its
 * shared ImuGesture.
 */
import com.garbeto.core.Gesture
import com.garbeto.shared.generated.ImuGesture
import io.ktor.http.cio.websocket.Frame
import io.ktor.http.cio.websocket.WebSocketSession
import kotlinx.coroutines.channels.sendBlocking

internal fun WebSocketSession.sendFrame(frame: Frame) {
    try {
        // If the channel is closed, sendBlocking throws, and that error is swallowed below.
        outgoing.sendBlocking(frame)
    } catch (_: Throwable) {
        // Send failures are ignored
    }
}

/**
 * The when has no else branch, so a new Gesture value will not compile until it is mapped here;
 * NONE becomes UNKNOWN_GESTURE.
 */
internal fun Gesture.getAsImuGesture(): ImuGesture =
    when (this) {
        Gesture.NONE -> ImuGesture.UNKNOWN_GESTURE
        Gesture.SWIPE_UP -> ImuGesture.SWIPE_UP
        Gesture.SWIPE_RIGHT -> ImuGesture.SWIPE_RIGHT
        Gesture.SWIPE_LEFT -> ImuGesture.SWIPE_LEFT
        Gesture.SWIPE_DOWN -> ImuGesture.SWIPE_DOWN
        Gesture.ROLL_RIGHT -> ImuGesture.ROLL_RIGHT
        Gesture.ROLL_LEFT -> ImuGesture.ROLL_LEFT
        Gesture.HOLD -> ImuGesture.INDEX_HOLD
        Gesture.CLICK -> ImuGesture.INDEX_CLICK
        Gesture.THUMB_SWIPE -> ImuGesture.THUMB_SWIPE
    }
