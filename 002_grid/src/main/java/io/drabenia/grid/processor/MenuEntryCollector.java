/*
 * Gathers top-level menu entries for views in a package: every GridView type found by a
 * Reflections scan becomes an entry through MenuEntryFactory, grouped entries are set aside as
 * submenu candidates, and each ungrouped entry receives its submenu list from
 * SubmenuEntryCollector before the list is sorted. A second method reads MenuEntry annotations
 * directly from one class.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.MenuEntry;
import io.drabenia.grid.annotation.GridView;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.reflections.Reflections;
import org.springframework.stereotype.Component;

@Component
@Slf4j
@RequiredArgsConstructor
public class MenuEntryCollector {

    private final MenuEntryFactory menuEntryFactory;

    private final ReflectionsFactory reflectionsFactory;

    private final SubmenuEntryCollector submenuEntryCollector;

    /**
     * Grouped entries never appear at top level; they reach the result only where
     * SubmenuEntryCollector attaches them under an ungrouped entry. The package scan is reused
     * through ReflectionsFactory's cache.
     */
    public List<MenuEntry> collect(String basePackage, String pathPrefix) {
        log.debug("Collecting menu entries in {} for {}", basePackage, pathPrefix);
        Reflections reflections = reflectionsFactory.create(basePackage);
        List<MenuEntry> views = collectAllMenuEntries(pathPrefix, reflections);
        List<MenuEntry> submenuEntries = collectSubmenus(views);
        List<MenuEntry> result = views.stream()
                .filter(Predicate.not(MenuEntry::isGrouped))
                .map(menuEntry -> extendWithSubmenus(menuEntry, submenuEntries))
                .sorted()
                .collect(Collectors.toList());
        log.trace("Collected menu entries: {}", result);
        return result;
    }

    /**
     * Reads every MenuEntry annotation on the type, repeated ones included; entries the factory
     * turns into null are dropped.
     */
    public List<MenuEntry> collect(Class<?> type) {
        return Arrays.stream(type.getAnnotationsByType(io.drabenia.grid.annotation.MenuEntry.class))
                .map(menuEntryFactory::create)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    private static List<MenuEntry> collectSubmenus(List<MenuEntry> views) {
        return views.stream()
                .filter(MenuEntry::isGrouped)
                .collect(Collectors.toList());
    }

    private List<MenuEntry> collectAllMenuEntries(String pathPrefix, Reflections reflections) {
        return reflections.getTypesAnnotatedWith(GridView.class).stream()
                .map(type -> menuEntryFactory.create(type, pathPrefix))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    /**
     * Mutates the entry in place, replacing any submenu entries it already held.
     */
    private MenuEntry extendWithSubmenus(MenuEntry menuEntry, List<MenuEntry> submenuEntries) {
        menuEntry.setEntries(submenuEntryCollector.collect(menuEntry, submenuEntries));
        return menuEntry;
    }
}
