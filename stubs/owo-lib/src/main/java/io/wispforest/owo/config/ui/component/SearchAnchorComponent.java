// Stand-in for owo-lib's SearchAnchorComponent (not served here): only the constructor the loot
// picker calls. The config screen's search is not modelled, so it keeps nothing.
package io.wispforest.owo.config.ui.component;

import io.wispforest.owo.ui.container.Layout;
import io.wispforest.owo.ui.core.Component;

import java.util.function.Supplier;

public class SearchAnchorComponent extends Component {
    public SearchAnchorComponent(Layout anchorFrame, String key, Supplier<String> searchText) {
    }
}
