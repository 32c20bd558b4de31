// Stand-in for owo-lib's Insets (not served here): only the members the loot picker calls.
package io.wispforest.owo.ui.core;

public record Insets(int top, int bottom, int left, int right) {
    public static Insets of(int inset) {
        return new Insets(inset, inset, inset, inset);
    }

    public static Insets right(int right) {
        return new Insets(0, 0, 0, right);
    }
}
