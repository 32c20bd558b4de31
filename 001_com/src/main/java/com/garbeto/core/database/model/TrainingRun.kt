/*
 * Links a stored run id with the protocol it follows.
 */
package com.garbeto.core.database.model

data class TrainingRun(val id: Long, val protocol: TrainingProtocol)
