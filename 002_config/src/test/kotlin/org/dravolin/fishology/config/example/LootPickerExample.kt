package org.dravolin.fishology.config.example

import io.wispforest.owo.config.Option
import io.wispforest.owo.ui.component.DropdownComponent

import org.dravolin.fishology.config.FishingLoot
import org.dravolin.fishology.config.FishingLootCollapsible
import org.dravolin.fishology.config.FishingLootDropdown

/**
 * The host's config class: the option's backing field, holding its default.
 */
class LootConfig {
    @JvmField
    var loots: Set<FishingLoot> = setOf(FishingLoot.Cod, FishingLoot.Salmon)
}

/**
 * The host's part: an option and its loot picker, expanded, ticked and unticked, collapsed, then reset.
 */
fun main() {
    val option = Option("loots", "fishology-core.config.loots", LootConfig().loots, LootConfig::class.java.getField("loots"))
    val show = { what: String -> println("$what: ${option.value().sorted().joinToString { it.translate().toString() }}") }
    show("default")
    // The value the host loaded from the saved config, so the reset button starts active.
    option.set(setOf(FishingLoot.Cod))
    show("saved value")

    val picker = FishingLootCollapsible(option)
    val checkbox = { loot: FishingLoot ->
        picker.children().filterIsInstance<FishingLootDropdown>().single().children()
            .filterIsInstance<DropdownComponent.Checkbox>().single { it.text() == loot.translate() }
    }

    picker.toggleExpansion()
    listOf(FishingLoot.Bow, FishingLoot.TropicalFish, FishingLoot.Cod).forEach { checkbox(it).click() }
    show("expanded, ticked Bow and Tropical Fish, unticked Cod, not yet collapsed")
    picker.toggleExpansion()
    show("collapsed")

    picker.toggleExpansion()
    picker.resetButton.press()
    picker.toggleExpansion()
    show("reset pressed, collapsed")
    println("back at the default: ${option.value() == option.defaultValue()}, reset button active: ${picker.resetButton.field_22763}")
}
