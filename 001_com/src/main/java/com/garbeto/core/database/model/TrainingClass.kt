/*
 * One training class with its id, index, name and duration in milliseconds.
 */
package com.garbeto.core.database.model

data class TrainingClass(val id: Long, val index: Long, val name: String, val durationMillis: Long)
