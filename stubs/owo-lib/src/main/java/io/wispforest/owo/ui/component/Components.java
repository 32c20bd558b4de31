// Stand-in for owo-lib's Components factory (not served here): only the member the loot picker calls.
package io.wispforest.owo.ui.component;

import net.minecraft.class_2561;
import net.minecraft.class_4185;

import java.util.function.Consumer;

public final class Components {
    private Components() {
    }

    public static class_4185 button(class_2561 message, Consumer<class_4185> onPress) {
        return new class_4185(message, onPress);
    }
}
