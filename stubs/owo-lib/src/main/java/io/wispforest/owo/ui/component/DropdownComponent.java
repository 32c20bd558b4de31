// Stand-in for owo-lib's DropdownComponent (not served here): only the members the loot picker calls,
// and Checkbox.click() for the host's click.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.container.Layout;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Sizing;
import net.minecraft.class_2561;

import java.util.List;
import java.util.function.Consumer;

/** A list of entries: text headers and checkboxes, in the order added. */
public class DropdownComponent extends Component {
    protected final Layout entries = new Layout();

    public DropdownComponent(Sizing horizontalSizing) {
        horizontalSizing(horizontalSizing);
    }

    public List<Component> children() {
        return entries.children();
    }

    /** Adds a text entry. */
    public void text(class_2561 text) {
        entries.child(new LabelComponent(text));
    }

    /** A labelled checkbox; the dropdown it belongs to is not needed without rendering. */
    public static class Checkbox extends LabelComponent {
        protected boolean state;
        private final Consumer<Boolean> onClick;

        public Checkbox(DropdownComponent dropdown, class_2561 text, boolean state, Consumer<Boolean> onClick) {
            super(text);
            this.state = state;
            this.onClick = onClick;
        }

        /** Flips the state and hands the new state to onClick. */
        public void click() {
            state = !state;
            onClick.accept(state);
        }
    }
}
