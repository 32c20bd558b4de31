// Stand-in for owo-lib's LabelComponent (not served here): only the members the loot picker calls.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Component;
import net.minecraft.class_2561;

public class LabelComponent extends Component {
    protected class_2561 text;

    public LabelComponent(class_2561 text) {
        this.text = text;
    }

    public class_2561 text() {
        return text;
    }

    public void text(class_2561 text) {
        this.text = text;
    }
}
