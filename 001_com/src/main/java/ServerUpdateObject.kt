/*
 * Carries one server update in which every field is nullable and optional.
 */
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding accept input that omits any property.
 */
@Serializable
internal data class ServerUpdateObject(
    val connected: Boolean? = null,
    val pitch: Float? = null,
    val yaw: Float? = null,
    val roll: Float? = null,
    val indexActivation: Boolean? = null,
    val gesture: String? = null,
    val rawSignal: Float? = null
)
