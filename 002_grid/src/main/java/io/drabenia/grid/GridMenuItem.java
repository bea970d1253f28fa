/*
 * Common base of link and dialog context menu items; items rank by order, and group names the menu
 * group an item belongs to.
 */
package io.drabenia.grid;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@Data
@NoArgsConstructor
public abstract class GridMenuItem implements Comparable<GridMenuItem> {

    private String icon;
    private int order;
    private String label;
    private boolean divided;
    private String group;
    /**
     * Roles for which the item is enabled
     */
    private List<String> enabledFor;

    @Override
    public int compareTo(GridMenuItem other) {
        return Integer.compare(order, other.order);
    }
}
