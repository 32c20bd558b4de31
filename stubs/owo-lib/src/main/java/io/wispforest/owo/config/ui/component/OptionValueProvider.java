// Stand-in for owo-lib's OptionValueProvider (not served here): only the members the loot picker
// implements.
package io.wispforest.owo.config.ui.component;

/** A config control that gives the value it holds for its option. */
public interface OptionValueProvider {
    boolean isValid();

    Object parsedValue();
}
