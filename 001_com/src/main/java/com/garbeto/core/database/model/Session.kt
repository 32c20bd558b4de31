/*
 * Pairs a session's metadata with its frames as a sequence.
 */
package com.garbeto.core.database.model

import kotlin.sequences.Sequence

data class Session(
    val meta: SessionMeta,
    val frames: Sequence<Frame>
)
