// Stand-in for owo-lib's Component (not served here): only the members the loot picker calls. Nothing
// is laid out or drawn: margins, positioning and horizontal sizing are ignored.
package io.wispforest.owo.ui.core;

public abstract class Component {
    protected int y;
    private Sizing verticalSizing = Sizing.content();

    public void margins(Insets margins) {
    }

    public void positioning(Positioning positioning) {
    }

    public void horizontalSizing(Sizing sizing) {
    }

    public void verticalSizing(Sizing sizing) {
        verticalSizing = sizing;
    }

    /** The fixed height, if so sized; 0 otherwise, as nothing is laid out. */
    public int height() {
        return verticalSizing.method() == Sizing.Method.FIXED ? verticalSizing.value() : 0;
    }

    public boolean shouldDrawTooltip(double mouseX, double mouseY) {
        return true;
    }

    /** Null: no screen hosts the component here. */
    public FocusHandler focusHandler() {
        return null;
    }

    public interface FocusHandler {
        void focus(Component component, FocusSource source);
    }

    public enum FocusSource {
        MOUSE_CLICK,
    }
}
