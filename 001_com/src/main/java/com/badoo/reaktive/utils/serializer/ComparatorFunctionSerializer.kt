/*
 * Adapts a handler function to the serializer base class: each value SerializerImpl passes to
 * onValue goes straight to handler, and its Boolean is returned unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.badoo.reaktive.utils.serializer

import com.badoo.reaktive.utils.queue.Queue

private class ComparatorFunctionSerializer(
    private val handler: (Any) -> Boolean,
    private val comparator: Comparator<Any?>,
    queue: Queue<Any>
) : SerializerImpl<Any>(queue) {

    override fun onValue(value: Any): Boolean =
        handler(value)
}
