/*
 * Builds a type's menu groups: declared MenuGroup annotations give empty groups keyed by name, and
 * an unnamed group under "" is added when missing. Each menu item collected for the type is then
 * placed in the group its group name names, in a group listing that name as an alias, or in the ""
 * group, and every filled item list is sorted.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.GridMenuGroup;
import io.drabenia.grid.GridMenuItem;
import io.drabenia.grid.annotation.MenuGroup;
import io.drabenia.grid.annotation.MenuGroups;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class GridMenuGroupCollector {

    private final GridMenuGroupFactory groupFactory;
    private final GridMenuEntryCollector gridMenuEntryCollector;

    public Map<String, GridMenuGroup> collect(Class<?> type) {
        Map<String, GridMenuGroup> emptyGroups = getEmptyGroups(type);
        return getMenuGroups(emptyGroups, type);
    }

    private Map<String, GridMenuGroup> getMenuGroups(Map<String, GridMenuGroup> menuGroups, Class<?> type) {
        List<GridMenuItem> menuItems = gridMenuEntryCollector.collect(type);
        for (GridMenuItem menuItem : menuItems) {
            // Items without a group go under "", which getEmptyGroups guarantees exists.
            String key = Objects.nonNull(menuItem.getGroup()) ? menuItem.getGroup() : "";
            // Exact name first, then an alias match, then ""; an item in group "tools" lands in a
            // group whose aliasFor contains "tools" when no group is named "tools".
            GridMenuGroup group = menuGroups.containsKey(key)
                    ? menuGroups.get(key)
                    : getAliasGroup(menuGroups, key);
            // Declared groups may arrive from the factory without an item list, so one is created
            // on first use.
            if (Objects.isNull(group.getItems())) {
                group.setItems(new ArrayList<>());
            }
            group.getItems().add(menuItem);
        }
        // Sorts each group's items by their natural order after all items are placed. A declared
        // group that got no item keeps no item list.
        menuGroups.values()
                .stream()
                .map(GridMenuGroup::getItems)
                .filter(Objects::nonNull)
                .forEach(Collections::sort);
        return menuGroups;
    }

    /**
     * The map is a TreeMap, so groups are searched in name order and the alphabetically first
     * group aliasing the key wins; every group needs a non-null alias set.
     */
    private GridMenuGroup getAliasGroup(Map<String, GridMenuGroup> menuGroups, String key) {
        return menuGroups.values().stream()
                .filter(group -> group.getAliasFor().contains(key))
                .findFirst().orElseGet(() -> menuGroups.get(""));
    }

    private Map<String, GridMenuGroup> getEmptyGroups(Class<?> type) {
        Map<String, GridMenuGroup> groups = new TreeMap<>();
        // A single MenuGroup or a MenuGroups container is read; when neither is present only the
        // default group exists.
        if (type.isAnnotationPresent(MenuGroup.class)) {
            groups = extract(type.getAnnotationsByType(MenuGroup.class));
        } else if (type.isAnnotationPresent(MenuGroups.class)) {
            groups = extract(type.getAnnotation(MenuGroups.class).value());
        }
        if (!groups.containsKey("")) {
            // The default group gets the smallest int order plus an empty item list and alias set,
            // so placement and alias lookup never meet null on it.
            groups.put("", GridMenuGroup.builder()
                    .order(Integer.MIN_VALUE)
                    .items(new ArrayList<>())
                    .aliasFor(Set.of())
                    .build());
        }
        return groups;
    }

    /**
     * Groups are sorted before collecting, so on duplicate names the one first in that sort order
     * is kept.
     */
    private Map<String, GridMenuGroup> extract(MenuGroup[] menuGroups) {
        return Arrays.stream(menuGroups)
                .map(groupFactory::create)
                .sorted()
                .collect(Collectors.toMap(GridMenuGroup::getName, Function.identity(), (first, second) -> first, TreeMap::new));
    }
}
