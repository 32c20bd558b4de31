/*
 * Categories that group FishingLoot entries into the dropdown's headed sections.
 */
package org.dravolin.fishology.config

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(value = EnvType.CLIENT)
enum class FishingLootType {
    Treasure,
    Fish,
    Junk,
}
