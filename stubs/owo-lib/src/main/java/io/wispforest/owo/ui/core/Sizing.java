// Stand-in for owo-lib's Sizing (not served here): only the members the loot picker calls.
package io.wispforest.owo.ui.core;

public record Sizing(Method method, int value) {
    public enum Method {
        FILL,
        CONTENT,
        FIXED,
    }

    /** A percentage of the parent's size. */
    public static Sizing fill(int percent) {
        return new Sizing(Method.FILL, percent);
    }

    public static Sizing content() {
        return new Sizing(Method.CONTENT, 0);
    }

    public static Sizing fixed(int value) {
        return new Sizing(Method.FIXED, value);
    }
}
