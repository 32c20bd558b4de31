// Stand-in for the pbandk runtime (not served here): only the members the generated messages of
// 001_com (com.garbeto.shared.generated) call, with real protobuf wire coding underneath.
package pbandk

interface Message {
    /** Fields read from the wire whose numbers this message does not declare, written back on encode. */
    val unknownFields: Map<Int, UnknownField>

    operator fun plus(other: Message?): Message

    val descriptor: MessageDescriptor<out Message>

    /** Number of bytes the message encodes to. */
    val protoSize: Int get() = encodeToByteArray().size

    interface Companion<T : Message> {
        fun unmarshal(u: MessageUnmarshaller): T
        val descriptor: MessageDescriptor<T>
    }

    /** One case of a oneof; cases are equal when they are the same case holding equal values. */
    abstract class OneOf<V>(val value: V) {
        override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as OneOf<*>).value == value
        override fun hashCode() = javaClass.hashCode() * 31 + value.hashCode()
        override fun toString() = "${javaClass.simpleName}(value=$value)"
    }

    interface Enum {
        val value: Int
        val name: String?

        interface Companion<T : Enum> {
            fun fromValue(value: Int): T
            fun fromName(name: String): T
        }
    }
}
