// Stand-in for the pbandk runtime (not served here): only the members the generated messages of
// 001_com (com.garbeto.shared.generated) call, with real protobuf wire coding underneath.
// Tags, varints, fixed-width numbers and lengths are coded by protobuf-java.
package pbandk

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.UnknownFieldSet
import com.google.protobuf.WireFormat
import java.io.ByteArrayOutputStream

/** A field number this message does not declare, with every record read under it, in order. */
data class UnknownField(val fieldNum: Int, val values: List<Value>) {
    /** One record as read: its tag and value bytes, written back unchanged. */
    data class Value(val wireType: Int, val encoded: ByteString)
}

/** Reads one message's records; the generated unmarshalImpl functions drive it. */
class MessageUnmarshaller internal constructor(private val input: CodedInputStream) {
    /**
     * Calls [fieldFn] with each declared field's decoded value (for a repeated field, a Sequence of
     * the elements in that record) and returns the records of undeclared fields.
     */
    fun <T : Message> readMessage(messageCompanion: Message.Companion<T>, fieldFn: (Int, Any) -> Unit): Map<Int, UnknownField> {
        val fields = messageCompanion.descriptor.fields.associateBy { it.number }
        val unknown = LinkedHashMap<Int, UnknownField>()
        while (true) {
            val tag = input.readTag()
            if (tag == 0) return unknown
            val number = WireFormat.getTagFieldNumber(tag)
            val type = fields[number]?.type
            if (type != null && type.wireType == WireFormat.getTagWireType(tag)) {
                fieldFn(number, type.read(input))
                continue
            }
            val record = UnknownFieldSet.newBuilder()
            if (!record.mergeFieldFrom(tag, input)) throw InvalidProtocolBufferException("Unexpected end-group tag")
            val value = UnknownField.Value(WireFormat.getTagWireType(tag), record.build().toByteString())
            unknown[number] = UnknownField(number, unknown[number]?.values.orEmpty() + value)
        }
    }
}

/** Encodes with proto3 rules: declared fields in descriptor order, then the unknown fields. */
fun Message.encodeToByteArray(): ByteArray {
    val bytes = ByteArrayOutputStream()
    val out = CodedOutputStream.newInstance(bytes)
    for (field in descriptor.fields) {
        @Suppress("UNCHECKED_CAST")
        val v = (field as FieldDescriptor<Message, *>).value(this) ?: continue
        val type = field.type
        if (type is FieldDescriptor.Type.Repeated<*>) {
            for (element in v as List<*>) {
                out.writeTag(field.number, type.wireType)
                type.valueType.write(out, element!!)
            }
        } else if (field.oneofMember || type.hasPresence || !type.isDefault(v)) {
            out.writeTag(field.number, type.wireType)
            type.write(out, v)
        }
    }
    for (field in unknownFields.values) for (record in field.values) out.writeRawBytes(record.encoded)
    out.flush()
    return bytes.toByteArray()
}

fun <T : Message> Message.Companion<T>.decodeFromByteArray(arr: ByteArray): T =
    unmarshal(MessageUnmarshaller(CodedInputStream.newInstance(arr)))

/** The list a generated repeated field is read into. */
class ListWithSize<T> private constructor(private val list: List<T>) : List<T> by list {
    override fun equals(other: Any?) = list == other
    override fun hashCode() = list.hashCode()
    override fun toString() = list.toString()

    class Builder<T> {
        private val items = ArrayList<T>()
        operator fun plusAssign(elements: Sequence<T>) { items += elements }

        companion object {
            /** The elements added so far, or an empty list for a field that never arrived. */
            fun <T> fixed(builder: Builder<T>?): List<T> = ListWithSize(builder?.items?.toList().orEmpty())
        }
    }
}
