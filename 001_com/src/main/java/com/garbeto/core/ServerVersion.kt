/*
 * Server versions keyed by a string code, parsed leniently with UNKNOWN as the fallback.
 */
package com.garbeto.core

enum class ServerVersion(val code: String) {
    UNKNOWN("UNKNOWN"),
    V0("V0"),
    V0_0_2("V0_0_2"),
    V1_0_0("V1_0_0"),
    V2_0_0("V2_0_0");

    companion object {
        fun fromCode(versionCode: String): ServerVersion {
            entries.forEach {
                if (it.code == versionCode) return it
            }

            // Matching is exact and case-sensitive, so a code such as "v0" also returns UNKNOWN.
            return UNKNOWN
        }
    }
}
