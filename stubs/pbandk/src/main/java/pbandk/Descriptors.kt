// Stand-in for the pbandk runtime (not served here): only the members the generated messages of
// 001_com (com.garbeto.shared.generated) call, with real protobuf wire coding underneath.
package pbandk

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.WireFormat
import kotlin.reflect.KClass

class MessageDescriptor<M : Message>(
    val messageClass: KClass<M>,
    val messageCompanion: Message.Companion<M>,
    val fields: Collection<FieldDescriptor<M, *>>,
)

/**
 * One declared field. [value] reads it from a message; a null value (an absent message or an
 * inactive oneof case) is never written.
 */
class FieldDescriptor<M : Message, T>(
    val messageDescriptor: () -> MessageDescriptor<M>,
    val name: String,
    val number: Int,
    val type: Type,
    val value: (M) -> T,
    val oneofMember: Boolean = false,
    val jsonName: String? = null,
) {
    /**
     * How a value is coded. Without presence a value equal to its proto3 default is not written;
     * messages always have presence.
     */
    sealed class Type(val hasPresence: Boolean, internal val wireType: Int) {
        internal abstract fun isDefault(v: Any): Boolean
        internal abstract fun write(out: CodedOutputStream, v: Any)
        internal abstract fun read(input: CodedInputStream): Any

        sealed class Primitive(hasPresence: Boolean, wireType: Int) : Type(hasPresence, wireType) {
            class Float(hasPresence: Boolean = false) : Primitive(hasPresence, WireFormat.WIRETYPE_FIXED32) {
                override fun isDefault(v: Any) = (v as kotlin.Float).toRawBits() == 0
                override fun write(out: CodedOutputStream, v: Any) = out.writeFloatNoTag(v as kotlin.Float)
                override fun read(input: CodedInputStream): Any = input.readFloat()
            }

            class Double(hasPresence: Boolean = false) : Primitive(hasPresence, WireFormat.WIRETYPE_FIXED64) {
                override fun isDefault(v: Any) = (v as kotlin.Double).toRawBits() == 0L
                override fun write(out: CodedOutputStream, v: Any) = out.writeDoubleNoTag(v as kotlin.Double)
                override fun read(input: CodedInputStream): Any = input.readDouble()
            }

            class Int32(hasPresence: Boolean = false) : Primitive(hasPresence, WireFormat.WIRETYPE_VARINT) {
                override fun isDefault(v: Any) = v == 0
                override fun write(out: CodedOutputStream, v: Any) = out.writeInt32NoTag(v as Int)
                override fun read(input: CodedInputStream): Any = input.readInt32()
            }

            class String(hasPresence: Boolean = false) : Primitive(hasPresence, WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                override fun isDefault(v: Any) = v == ""
                override fun write(out: CodedOutputStream, v: Any) = out.writeStringNoTag(v as kotlin.String)
                override fun read(input: CodedInputStream): Any = input.readStringRequireUtf8()
            }

            class Bool(hasPresence: Boolean = false) : Primitive(hasPresence, WireFormat.WIRETYPE_VARINT) {
                override fun isDefault(v: Any) = v == false
                override fun write(out: CodedOutputStream, v: Any) = out.writeBoolNoTag(v as Boolean)
                override fun read(input: CodedInputStream): Any = input.readBool()
            }
        }

        /** An embedded message, length-delimited. */
        class Message<T : pbandk.Message>(val messageCompanion: pbandk.Message.Companion<T>) :
            Type(true, WireFormat.WIRETYPE_LENGTH_DELIMITED) {
            override fun isDefault(v: Any) = false
            override fun write(out: CodedOutputStream, v: Any) = out.writeByteArrayNoTag((v as pbandk.Message).encodeToByteArray())
            override fun read(input: CodedInputStream): Any {
                val oldLimit = input.pushLimit(input.readRawVarint32())
                return messageCompanion.unmarshal(MessageUnmarshaller(input)).also { input.popLimit(oldLimit) }
            }
        }

        /** An enum as its number; numbers the enum does not list come back as its UNRECOGNIZED. */
        class Enum<T : pbandk.Message.Enum>(val enumCompanion: pbandk.Message.Enum.Companion<T>, hasPresence: Boolean = false) :
            Type(hasPresence, WireFormat.WIRETYPE_VARINT) {
            override fun isDefault(v: Any) = (v as pbandk.Message.Enum).value == 0
            override fun write(out: CodedOutputStream, v: Any) = out.writeEnumNoTag((v as pbandk.Message.Enum).value)
            override fun read(input: CodedInputStream): Any = enumCompanion.fromValue(input.readEnum())
        }

        /** A List field: each element is its own record under the field's number (not packed). */
        class Repeated<T>(val valueType: Type) : Type(false, valueType.wireType) {
            override fun isDefault(v: Any) = (v as List<*>).isEmpty()
            override fun write(out: CodedOutputStream, v: Any) = throw UnsupportedOperationException("written per element")
            override fun read(input: CodedInputStream): Any = sequenceOf(valueType.read(input))
        }
    }
}
