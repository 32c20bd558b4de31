/*
 * Declares storage for recorded sessions and training runs: a session is created first, frames and
 * trained segments are then added under its id, and sessions are later read back, marked uploaded
 * or deleted.
 */
package com.garbeto.core.database

import com.garbeto.core.database.model.Frame
import com.garbeto.core.database.model.Session
import com.garbeto.core.database.model.SessionMeta
import com.garbeto.core.database.model.TrainingProtocol
import com.garbeto.core.database.model.TrainingRun
import com.garbeto.core.database.model.TrainingSummary
import com.soywiz.klock.DateTime

interface GarbetoDatabase {
    fun addSession(
        userId: String,
        startTime: DateTime,
        firmwareVersion: String,
        hardwareVersion: String,
        hubAppVersion: String
    ): SessionMeta
    fun addTrainingRun(trainingProtocol: TrainingProtocol): TrainingRun
    /**
     * Ties a start and end time for one class index to both a session and a training run.
     */
    fun addTrainedSegment(sessionId: Long, trainingRunId: Long, classIndex: Long, startTime: DateTime, endTime: DateTime)
    fun addFrame(sessionId: Long, frame: Frame)
    fun addFrames(sessionId: Long, frames: List<Frame>)

    fun getSessionsBetween(startTime: DateTime, endTime: DateTime): List<SessionMeta>
    fun getSessionById(sessionId: Long): Session

    /**
     * Takes the id of a TrainingRun, such as the one addTrainingRun returns.
     */
    fun getTrainingSummary(trainingRunId: Long): TrainingSummary


    fun deleteSessionsStartingBefore(endTime: DateTime): List<Long>
    fun deleteUploadedSessions(): List<Long>


    fun markSessionUploaded(sessionId: Long, uploaded: Boolean)
    fun clear()
}
