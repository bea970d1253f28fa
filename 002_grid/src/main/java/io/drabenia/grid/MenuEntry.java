package io.drabenia.grid;

import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An entry of the navigation menu.
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MenuEntry implements Comparable<MenuEntry> {

    private String label;
    private String icon;
    private int order;
    private String path;
    /**
     * The label of the entry under which this one is shown
     */
    private String group;
    private List<MenuEntry> entries;

    public boolean isGrouped() {
        return Objects.nonNull(group) && !group.isBlank();
    }

    @Override
    public int compareTo(MenuEntry other) {
        return Integer.compare(order, other.order);
    }
}
