/*
 * Lists FishingLoot entries as checkboxes under one heading per FishingLootType, in the order
 * Treasure, Fish, Junk. Clicking a checkbox adds or removes its loot in valueSet. Assigning
 * valueSet pushes membership back onto every checkbox's state.
 */
package org.dravolin.fishology.config

import io.wispforest.owo.ui.component.DropdownComponent
import io.wispforest.owo.ui.core.Insets
import io.wispforest.owo.ui.core.Sizing

import java.util.function.Consumer

import kotlin.enums.EnumEntries

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561

@Environment(value = EnvType.CLIENT)
class FishingLootDropdown : DropdownComponent(Sizing.fill(100)) {
    companion object {
        /**
         * A checkbox that remembers its loot, relabels itself from loot.translate() when loot is
         * set, and exposes the inherited state for writing.
         */
        @Environment(value = EnvType.CLIENT)
        private class FishingLootCheckBox(dropdown: FishingLootDropdown, onClick: Consumer<Boolean>) :
            DropdownComponent.Checkbox(dropdown, class_2561.method_43473(), false, onClick) {
            var loot: FishingLoot = FishingLoot.Unknown
                set(v) {
                    text = v.translate()
                    field = v
                }

            var mutableState
                get() = super.state
                set(v) {
                    super.state = v
                }
        }
    }

    var valueSet: MutableSet<FishingLoot> = hashSetOf()
        set(value) {
            // Syncs the checkboxes before storing the set; for example, assigning an empty set
            // unticks every checkbox.
            entries.children()
                .filterIsInstance<FishingLootCheckBox>()
                .forEach { it.mutableState = value.contains(it.loot) }
            field = value
        }

    init {
        addLoots(FishingLoot.entries, FishingLootType.Treasure)
        addLoots(FishingLoot.entries, FishingLootType.Fish)
        addLoots(FishingLoot.entries, FishingLootType.Junk)
    }

    /**
     * The callback reads valueSet at click time, so it edits whichever set is assigned then.
     */
    private fun addValues(loot: FishingLoot) = entries.child(FishingLootCheckBox(this) {
        if (it)
            valueSet.add(loot)
        else
            valueSet.remove(loot)
    }.apply {
        this.loot = loot
        margins(Insets.of(2))
    })

    private fun addLoots(loots: EnumEntries<FishingLoot>, lootType: FishingLootType) {
        // The heading key is built from the enum class name; for example, Fish gives
        // fishology-core.FishingLootType.Fish.
        text(class_2561.method_43471("fishology-core.${FishingLootType::class.simpleName}.${lootType.name}"))
        loots.filter { it.lootType == lootType }.forEach(::addValues)
    }
}
