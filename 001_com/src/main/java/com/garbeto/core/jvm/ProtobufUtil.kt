/*
 * Extension helpers that read named entries from a device frame's filtered data map and its
 * verdict map. The strict helpers throw RuntimeException when a key is absent, and the nullable
 * one returns null.
 */
package com.garbeto.core.jvm

import com.garbeto.model.GarbetoModelProtobuf

internal fun GarbetoModelProtobuf.DeviceFrame.dataMapAt(key: String): List<Double> {
    // A present key with an empty values list returns an empty list, not an exception.
    return filteredDataMap[key]?.valuesList ?: throw RuntimeException("$key data not found")
}

internal fun GarbetoModelProtobuf.DeviceFrame.verdictAt(key: String): String {
    return verdictsMap[key]?.verdict ?: throw RuntimeException("$key verdict not found")
}

internal fun GarbetoModelProtobuf.DeviceFrame.nullableVerdictAt(key: String): String? {
    return verdictsMap[key]?.verdict
}
