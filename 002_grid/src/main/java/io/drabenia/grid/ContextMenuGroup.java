/*
 * Holds a menu group's icon, label, sort order and entries, with Lombok-generated accessors,
 * builder and constructors; groups sort by ascending order.
 */
package io.drabenia.grid;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Deprecated(since = "1.2.0", forRemoval = true)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ContextMenuGroup implements Comparable<ContextMenuGroup> {

    private String icon;
    private String label;
    private int order;
    private List<GridMenuItem> contextMenuEntries;

    @Override
    public int compareTo(ContextMenuGroup other) {
        // Integer.compare gives ascending order without the overflow that subtracting could cause,
        // such as 1 minus Integer.MIN_VALUE.
        return Integer.compare(order, other.order);
    }
}
