// Stand-in for owo-lib's layout containers (not served here): the members the loot picker calls on
// its title row and dropdown entries. Children are kept in order; nothing is laid out.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Layout extends Component {
    private final List<Component> children = new ArrayList<>();

    public List<Component> children() {
        return Collections.unmodifiableList(children);
    }

    public void child(Component child) {
        children.add(child);
    }

    public void children(Collection<? extends Component> children) {
        this.children.addAll(children);
    }

    /** Ignored: nothing is laid out. */
    public void verticalAlignment(VerticalAlignment alignment) {
    }
}
