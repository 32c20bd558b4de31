// Stand-in for Minecraft's button (not served here): only the members the loot picker calls, and
// press() for the host's click. It is an owo Component, as the picker lays it out among them.
package net.minecraft;

import io.wispforest.owo.ui.core.Component;

import java.util.function.Consumer;

public class class_4185 extends Component {
    /** Whether the button is active: an inactive button ignores presses. */
    public boolean field_22763 = true;
    private final Consumer<class_4185> onPress;

    /** The message is not kept: nothing is drawn here. */
    public class_4185(class_2561 message, Consumer<class_4185> onPress) {
        this.onPress = onPress;
    }

    /** Runs the press action, if the button is active. */
    public void press() {
        if (field_22763)
            onPress.accept(this);
    }
}
