/*
 * Shows a set-of-FishingLoot config option as a collapsible row. Its body is a FishingLootDropdown
 * of checkboxes, and its title holds a reset button and a search anchor. Checkbox edits change
 * only the dropdown's set. Expanding reloads that set from the option, and collapsing writes it
 * back with option.set. The reset button's flag is recomputed from isActive, which compares the
 * shown set with the default.
 */
package org.dravolin.fishology.config

import io.wispforest.owo.config.Option
import io.wispforest.owo.config.annotation.Expanded
import io.wispforest.owo.config.ui.component.OptionValueProvider
import io.wispforest.owo.config.ui.component.SearchAnchorComponent
import io.wispforest.owo.ui.component.Components
import io.wispforest.owo.ui.component.LabelComponent
import io.wispforest.owo.ui.container.CollapsibleContainer
import io.wispforest.owo.ui.core.Component
import io.wispforest.owo.ui.core.Insets
import io.wispforest.owo.ui.core.Positioning
import io.wispforest.owo.ui.core.Sizing
import io.wispforest.owo.ui.core.VerticalAlignment

import java.util.function.Supplier

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1074
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_4185

@Environment(value = EnvType.CLIENT)
class FishingLootCollapsible(private val option: Option<Set<FishingLoot>>) :
    CollapsibleContainer(
        Sizing.fill(100),
        Sizing.content(),
        class_2561.method_43471(option.translationKey()),
        option.backingField().field().isAnnotationPresent(Expanded::class.java),
    ),
    OptionValueProvider {
    // The reset button is only enabled while the value differs from the default
    private fun isActive() = !option.detached() && (
            option.defaultValue()
                .run { size != valueSet.size || !containsAll(valueSet) })

    /**
     * Must be initialized before resetButton, whose apply block calls isActive and so reads
     * dropdown.valueSet.
     */
    private val dropdown = FishingLootDropdown().apply {
        valueSet.addAll(option.value())
    }

    /**
     * Clicking loads a fresh HashSet copy of the default into the dropdown, which ticks its
     * checkboxes, then clears the button's flag. The option itself is written only on the next
     * collapse.
     */
    val resetButton: class_4185 = Components
        .button(class_2561.method_30163("⇄")) {
            dropdown.valueSet = HashSet(option.defaultValue())
            it.field_22763 = false
        }.apply {
            margins(Insets.right(10))
            positioning(Positioning.relative(100, 50))
            field_22763 = isActive()
        }

    private var valueSet
        get() = dropdown.valueSet
        set(v) {
            // Refills the dropdown's current set in place instead of assigning a new one, so the
            // dropdown's setter does not run and checkbox states are not resynced here.
            dropdown.valueSet.run {
                clear()
                addAll(v)
            }

            resetButton.field_22763 = isActive()
        }

    init {
        titleLayout.horizontalSizing(Sizing.fill(100))
        titleLayout.verticalSizing(Sizing.fixed(30))
        titleLayout.verticalAlignment(VerticalAlignment.CENTER)

        titleLayout.children(
            listOf(
                resetButton,
                SearchAnchorComponent(
                    titleLayout,
                    option.key(),
                    Supplier { class_1074.method_4662(option.translationKey()) },
                ),
            ),
        )

        collapsibleChildren.add(dropdown)

        // Expanding copies option.value() into the dropdown and focuses its last child. Collapsing
        // commits the edited set to the option.
        onToggled().subscribe { enabled ->
            if (enabled) {
                dropdown.valueSet = HashSet(option.value())
                focusHandler()?.focus(dropdown.children().last(), Component.FocusSource.MOUSE_CLICK)
            } else {
                option.set(dropdown.valueSet)
                resetButton.field_22763 = isActive()
            }
        }
    }

    /**
     * The tooltip shows only while the pointer is no further below the container's top y than the
     * title row's height.
     */
    override fun shouldDrawTooltip(mouseX: Double, mouseY: Double): Boolean =
        (mouseY - y) <= titleLayout.height() && super.shouldDrawTooltip(mouseX, mouseY)

    /**
     * Returns the dropdown's live set, not a copy.
     */
    override fun parsedValue(): Set<FishingLoot> = valueSet

    /**
     * Any subset of loot is accepted.
     */
    override fun isValid() = true

    companion object {
        private fun LabelComponent.setTextColor(f: class_124) =
            text(text().method_27661().method_27694 { it.method_10977(f) })
    }
}
