package com.garbeto.core.jvm

import com.garbeto.core.database.GarbetoDatabase

/**
 * Adds no members to GarbetoDatabase; serves as a JVM-specific subtype.
 */
interface JvmGarbetoDatabase : GarbetoDatabase
