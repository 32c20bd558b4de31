/*
 * Same adapter for nullable values: onValue hands each value, null included, to handler and
 * returns its Boolean result unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.badoo.reaktive.utils.serializer

import com.badoo.reaktive.utils.queue.Queue

private class FunctionSerializer(
    private val handler: (Any?) -> Boolean,
    queue: Queue<Any?>
) : SerializerImpl<Any?>(queue) {

    override fun onValue(value: Any?): Boolean =
        handler(value)
}
