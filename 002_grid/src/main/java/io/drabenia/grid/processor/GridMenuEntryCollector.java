/*
 * Collects the context menu items of a type, links first and dialogs after, all made by
 * GridMenuEntryFactory and left unsorted.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.GridMenuItem;
import io.drabenia.grid.annotation.MenuEntry;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class GridMenuEntryCollector {

    private final GridMenuEntryFactory gridMenuEntryFactory;
    private final FieldCollector fieldCollector;
    private final GridDialogValidator gridDialogValidator;

    /**
     * Link items of the type's MenuEntry annotations, then dialog items of its dialog candidate fields.
     */
    public List<GridMenuItem> collect(Class<?> type) {
        // getAnnotationsByType finds a single MenuEntry or several wrapped in MenuEntries, in
        // declaration order.
        Stream<GridMenuItem> links = Arrays.stream(type.getAnnotationsByType(MenuEntry.class))
                .map(gridMenuEntryFactory::create);
        // Only fields declared exactly as Collection, Set or List, or of a GridDialog type, pass;
        // an ArrayList field does not.
        Stream<GridMenuItem> dialogs = fieldCollector.getFields(type).stream()
                .filter(gridDialogValidator::isDialogCandidate)
                .map(field -> gridMenuEntryFactory.create(field, type));
        // Null items from the factory, such as an entry with no Href, are dropped.
        return Stream.concat(links, dialogs)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }
}
