/*
 * Lists the vanilla fishing loot, tags each entry with its FishingLootType and builds a
 * translatable text for each entry. The key joins the mod namespace, the enum's simple name and
 * the entry name. Renaming an entry therefore changes its key and needs a matching lang entry.
 */
package org.dravolin.fishology.config

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561

/**
 * The vanilla fishing loot. Entry names are part of the loot translation keys.
 */
@Environment(value = EnvType.CLIENT)
enum class FishingLoot(val lootType: FishingLootType) {
    /**
     * Within a type, the order of declaration is the order in which the dropdown lists that type's
     * checkboxes, as the picker test checks.
     */
    Bow(FishingLootType.Treasure),
    EnchantedBook(FishingLootType.Treasure),
    FishingRod(FishingLootType.Treasure),
    NameTag(FishingLootType.Treasure),
    NautilusShell(FishingLootType.Treasure),
    Saddle(FishingLootType.Treasure),
    Cod(FishingLootType.Fish),
    Salmon(FishingLootType.Fish),
    TropicalFish(FishingLootType.Fish),
    Pufferfish(FishingLootType.Fish),
    LilyPad(FishingLootType.Junk),
    Bowl(FishingLootType.Junk),
    Leather(FishingLootType.Junk),
    LeatherBoots(FishingLootType.Junk),
    RottenFlesh(FishingLootType.Junk),
    Stick(FishingLootType.Junk),
    String(FishingLootType.Junk),
    WaterBottle(FishingLootType.Junk),
    Bone(FishingLootType.Junk),
    InkSac(FishingLootType.Junk),
    TripwireHook(FishingLootType.Junk),
    Unknown(FishingLootType.Junk),
    ;

    /**
     * Key e.g. "fishology-core.FishingLoot.Cod", the pattern of the section headers.
     */
    fun translate(): class_2561 = class_2561.method_43471("fishology-core.${FishingLoot::class.simpleName}.$name")
}
