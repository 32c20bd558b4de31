// Stand-in for owo-lib's VerticalAlignment (not served here): only the member the loot picker calls.
package io.wispforest.owo.ui.core;

public enum VerticalAlignment {
    CENTER,
}
