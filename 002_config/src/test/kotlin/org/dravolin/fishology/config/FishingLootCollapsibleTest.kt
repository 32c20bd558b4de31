/*
 * Drives the loot picker against an Option backed by Config.loots, whose default is Cod and
 * Salmon. Ticks reach the option only when the picker collapses. The reset button is inactive at
 * the default and active otherwise. The dropdown must list each type's header followed by that
 * type's loot.
 */
package org.dravolin.fishology.config

import io.wispforest.owo.config.Option
import io.wispforest.owo.ui.component.DropdownComponent
import io.wispforest.owo.ui.component.LabelComponent

import net.minecraft.class_2561

import org.dravolin.fishology.config.FishingLoot.Bow
import org.dravolin.fishology.config.FishingLoot.Cod
import org.dravolin.fishology.config.FishingLoot.Salmon
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FishingLootCollapsibleTest {
    class Config {
        @JvmField
        var loots: Set<FishingLoot> = setOf(Cod, Salmon)
    }

    /**
     * JUnit makes a new instance for each test, so each test starts from a fresh option that holds
     * the default.
     */
    private val option = Option("loots", "loots", Config().loots, Config::class.java.getField("loots"))

    /**
     * Checkboxes are children only while the picker is expanded; on a collapsed picker, single()
     * throws.
     */
    private fun FishingLootCollapsible.checkbox(loot: FishingLoot) =
        children().filterIsInstance<FishingLootDropdown>().single().children()
            .filterIsInstance<DropdownComponent.Checkbox>().single { it.text() == loot.translate() }

    @Test
    fun `collapsing commits the ticked set and activates reset, nothing is written before`() {
        val picker = FishingLootCollapsible(option)
        assertFalse(picker.resetButton.field_22763)
        picker.toggleExpansion()
        picker.checkbox(Bow).click()
        picker.checkbox(Cod).click()
        assertEquals(setOf(Cod, Salmon), option.value())

        picker.toggleExpansion()
        // Cod and Salmon, plus Bow, minus Cod, gives Salmon and Bow; set equality ignores order.
        assertEquals(setOf(Salmon, Bow), option.value())
        assertTrue(picker.resetButton.field_22763)
    }

    @Test
    fun `reset restores the default and turns the button inactive`() {
        // The value is set before the picker is built, so the picker starts from a value unlike
        // the default.
        option.set(setOf(Bow))
        val picker = FishingLootCollapsible(option)
        assertTrue(picker.resetButton.field_22763)

        picker.toggleExpansion()
        picker.resetButton.press()
        picker.toggleExpansion()
        assertEquals(setOf(Cod, Salmon), option.value())
        assertFalse(picker.resetButton.field_22763)
    }

    @Test
    fun `each type's loot stands under its header`() {
        val expected = FishingLootType.entries.flatMap { type ->
            listOf(false to class_2561.method_43471("fishology-core.FishingLootType.$type")) +
                FishingLoot.entries.filter { it.lootType == type }.map { true to it.translate() }
        }
        val entries = FishingLootDropdown().children().map { (it is DropdownComponent.Checkbox) to (it as LabelComponent).text() }
        // The texts are records, so this compares keys, literals and styles, not translated
        // strings.
        assertEquals(expected, entries)
        // The mod's lang file names each one.
        assertTrue(entries.none { it.second.toString().startsWith("fishology-core.") })
    }
}
