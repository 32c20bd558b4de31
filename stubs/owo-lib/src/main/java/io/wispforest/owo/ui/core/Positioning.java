// Stand-in for owo-lib's Positioning (not served here): only the member the loot picker calls.
package io.wispforest.owo.ui.core;

/** A position in percent of the parent's size. */
public record Positioning(int x, int y) {
    public static Positioning relative(int xPercent, int yPercent) {
        return new Positioning(xPercent, yPercent);
    }
}
