// Stand-in for owo-lib's config Option (not served here): only the members the loot picker calls.
package io.wispforest.owo.config;

import java.lang.reflect.Field;

/** A config option: a value with its default, backed by a field of the config class. */
public class Option<T> {
    private final String key;
    private final String translationKey;
    private final T defaultValue;
    private final BoundField backingField;
    private T value;

    public Option(String key, String translationKey, T defaultValue, Field field) {
        this.key = key;
        this.translationKey = translationKey;
        this.defaultValue = defaultValue;
        this.backingField = new BoundField(field);
        this.value = defaultValue;
    }

    public String key() {
        return key;
    }

    public String translationKey() {
        return translationKey;
    }

    public T value() {
        return value;
    }

    public T defaultValue() {
        return defaultValue;
    }

    public void set(T value) {
        this.value = value;
    }

    /** Never detached here: there is no server to take the option over. */
    public boolean detached() {
        return false;
    }

    public BoundField backingField() {
        return backingField;
    }

    public record BoundField(Field field) {
    }
}
