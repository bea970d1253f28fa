/*
 * Picks the children of one navigation entry from the grouped entries.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.MenuEntry;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class SubmenuEntryCollector {

    /**
     * The grouped entries whose group is the parent's label, sorted.
     */
    public List<MenuEntry> collect(MenuEntry parent, List<MenuEntry> grouped) {
        // Each grouped entry needs a non-null group, as equals is called on it; children sort by
        // order.
        return grouped.stream()
                .filter(entry -> entry.getGroup().equals(parent.getLabel()))
                .sorted()
                .collect(Collectors.toList());
    }
}
