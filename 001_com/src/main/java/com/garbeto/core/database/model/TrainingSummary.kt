/*
 * Groups frames under Long keys for one training run; toString prints only the keys, not the
 * frames.
 */
package com.garbeto.core.database.model

import kotlin.sequences.Sequence

class TrainingSummary(val trainingRun: TrainingRun, val segments: Map<Long, Sequence<Frame>>) {
    override fun toString(): String {
        return "TrainingSummary(protocol=$trainingRun, segments=${segments.keys})"
    }
}
