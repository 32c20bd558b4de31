// Stand-in for owo-lib's CollapsibleContainer (not served here): only the members the loot picker
// calls, and toggleExpansion() and children() for the host.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Sizing;
import net.minecraft.class_2561;

import java.util.ArrayList;
import java.util.List;

/** A title row over children that show only while expanded. */
public class CollapsibleContainer extends Component {
    protected final Layout titleLayout = new Layout();
    protected final List<Component> collapsibleChildren = new ArrayList<>();
    private final List<OnToggled> listeners = new ArrayList<>();
    private boolean expanded;

    public CollapsibleContainer(Sizing horizontalSizing, Sizing verticalSizing, class_2561 title, boolean expanded) {
        horizontalSizing(horizontalSizing);
        verticalSizing(verticalSizing);
        titleLayout.child(new LabelComponent(title));
        this.expanded = expanded;
    }

    /** Expands or collapses, then tells the subscribers whether it is now expanded. */
    public void toggleExpansion() {
        expanded = !expanded;
        listeners.forEach(l -> l.onToggle(expanded));
    }

    public ToggledEvent onToggled() {
        return listeners::add;
    }

    /** The title row, then the collapsible children while expanded. */
    public List<Component> children() {
        List<Component> children = new ArrayList<>(List.of(titleLayout));
        if (expanded)
            children.addAll(collapsibleChildren);
        return children;
    }

    public interface OnToggled {
        void onToggle(boolean nowExpanded);
    }

    public interface ToggledEvent {
        void subscribe(OnToggled listener);
    }
}
