/*
 * A named context menu group with its items, ranked among the groups by order.
 */
package io.drabenia.grid;

import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class GridMenuGroup implements Comparable<GridMenuGroup> {

    private String name;
    private int order;
    private Set<String> aliasFor;
    private List<GridMenuItem> items;

    @Override
    public int compareTo(GridMenuGroup other) {
        // Integer.compare avoids the overflow that subtracting orders near the default
        // Integer.MAX_VALUE would cause.
        return Integer.compare(order, other.order);
    }
}
