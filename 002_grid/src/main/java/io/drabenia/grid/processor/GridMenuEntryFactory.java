/*
 * Builds grid menu items in two ways: a link item from a MenuEntry annotation whose href names a
 * URL or method, and a dialog item from a field whose type, or collection element type, carries
 * GridDialog. Dialog items take icon, order and label from a MenuEntry on that type when present,
 * else from the GridDialog, and their name is the join field JoinFieldFinder locates between
 * dialog type and parent. Each create method returns null when its case does not apply.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.DialogGridMenuItem;
import io.drabenia.grid.GridMenuItem;
import io.drabenia.grid.LinkGridMenuItem;
import io.drabenia.grid.annotation.GridDialog;
import io.drabenia.grid.annotation.MenuEntry;
import io.drabenia.grid.annotation.WithCustomFilter;
import io.drabenia.grid.processor.column.JoinFieldFinder;
import io.drabenia.grid.processor.column.NameTransformer;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

@Component
@Slf4j
@RequiredArgsConstructor
public class GridMenuEntryFactory {

    private final JoinFieldFinder joinFieldFinder;
    private final NameTransformer nameTransformer;

    /**
     * Returns null when the entry is not a link item, so callers must filter nulls.
     */
    public GridMenuItem create(MenuEntry menuEntry) {
        GridMenuItem result = null;
        if (isLinkGridMenuItem(menuEntry)) {
            result = createLinkGridMenuItem(menuEntry);
        }
        return result;
    }

    /**
     * An entry is a link when href has a non-blank url, or a non-blank method other than
     * "DEFAULT"; url "" with method "DEFAULT" gives false.
     */
    private boolean isLinkGridMenuItem(MenuEntry menuEntry) {
        return (Objects.nonNull(menuEntry.href().url()) && !menuEntry.href().url().isBlank())
                || (Objects.nonNull(menuEntry.href().method()) && !menuEntry.href().method().isBlank()
                && !"DEFAULT".equals(menuEntry.href().method()));
    }

    /**
     * Resolves the element type first, so a List<X> field is judged by the annotations on X.
     */
    public GridMenuItem create(Field field, Class<?> parentType) {
        return create(field, getGenericType(field), parentType);
    }

    public GridMenuItem create(Field field, Class<?> genericType, Class<?> parentType) {
        DialogGridMenuItem result = null;
        // Only types annotated with GridDialog produce an item; any other type yields null.
        if (genericType.isAnnotationPresent(GridDialog.class)) {
            GridDialog dialog = genericType.getAnnotation(GridDialog.class);
            // Description is set after the builder chain, which is the only place it is set on the
            // MenuEntry path.
            result = createDialogGridMenuItem(field, genericType, parentType)
                    .description(dialog.description())
                    .build();
            // Must run after build(): it merges the dialog's enabledFor values into those the
            // MenuEntry path set, dropping duplicates through a set, so the resulting order is not
            // preserved.
            updateEnabledFor(result, dialog);
        }
        return result;
    }

    private String getConfiguration(MenuEntry entry) {
        // "DEFAULT" in href config counts as unset, and the entry-level config is used instead.
        return "DEFAULT".equals(entry.href().config()) ? entry.config() : entry.href().config();
    }

    private GridMenuItem createLinkGridMenuItem(MenuEntry entry) {
        // A "DEFAULT" method becomes null in the item, while a blank method is passed through
        // unchanged.
        String method = hasValidMethod(entry) ? entry.href().method() : null;
        return LinkGridMenuItem.builder()
                .method(method)
                .icon(entry.icon())
                .order(entry.order())
                .label(entry.label())
                .divided(entry.divided())
                .link(entry.href().url())
                .target(entry.href().target())
                .group(entry.menuGroup())
                .arguments(List.of(entry.href().args()))
                .enabledFor(List.of(entry.enabledFor()))
                .configuration(getConfiguration(entry))
                .build();
    }

    /**
     * A MenuEntry on the dialog type takes precedence over its GridDialog as the source of display
     * values; type, custom-filter flag, join-field name and parent field name are added on both
     * paths.
     */
    private DialogGridMenuItem.DialogGridMenuItemBuilder<?, ?> createDialogGridMenuItem(Field field,
                                                                                        Class<?> genericType,
                                                                                        Class<?> parentType) {
        DialogGridMenuItem.DialogGridMenuItemBuilder<?, ?> builder;
        if (genericType.isAnnotationPresent(MenuEntry.class)) {
            builder = withEntry(field, genericType.getAnnotation(MenuEntry.class));
        } else {
            builder = withoutEntry(field, genericType.getAnnotation(GridDialog.class));
        }
        return builder
                .type(genericType)
                .customFilter(hasCustomFilter(field))
                .name(getName(genericType, parentType))
                .parentFieldName(getParentFieldName(field));
    }

    private DialogGridMenuItem.DialogGridMenuItemBuilder<?, ?> withEntry(Field field, MenuEntry entry) {
        return DialogGridMenuItem.builder()
                .icon(entry.icon())
                .order(entry.order())
                .divided(entry.divided())
                .label(getLabel(field, entry))
                .group(entry.menuGroup())
                .enabledFor(List.of(entry.enabledFor()));
    }

    private DialogGridMenuItem.DialogGridMenuItemBuilder<?, ?> withoutEntry(Field field, GridDialog dialog) {
        return DialogGridMenuItem.builder()
                .description(dialog.description())
                .label(getLabel(field, null))
                .enabledFor(List.of(dialog.enabledFor()));
    }

    /**
     * The entry's label is used when non-blank; otherwise NameTransformer derives one from the
     * field, which is always the case for a null entry on the withoutEntry path.
     */
    private String getLabel(Field field, MenuEntry entry) {
        return hasLabel(entry) ? entry.label() : nameTransformer.transform(field);
    }

    private boolean hasLabel(MenuEntry entry) {
        return Objects.nonNull(entry) && Objects.nonNull(entry.label()) && !entry.label().isBlank();
    }

    /**
     * Null when JoinFieldFinder finds no field linking the dialog type to the parent type.
     */
    private String getName(Class<?> genericType, Class<?> parentType) {
        Field joinField = joinFieldFinder.find(genericType, parentType);
        return Objects.nonNull(joinField) ? joinField.getName() : null;
    }

    /**
     * Without WithCustomFilter the parent field name stays null and customFilter is false.
     */
    private String getParentFieldName(Field field) {
        String parentFieldName = null;
        if (hasCustomFilter(field)) {
            parentFieldName = field.getAnnotation(WithCustomFilter.class).value();
        }
        return parentFieldName;
    }

    private boolean hasValidMethod(MenuEntry entry) {
        return Objects.nonNull(entry.href().method()) && !"DEFAULT".equals(entry.href().method());
    }

    private boolean hasCustomFilter(Field field) {
        return field.isAnnotationPresent(WithCustomFilter.class);
    }

    /**
     * Starting from an empty set covers a builder that left enabledFor null.
     */
    private void updateEnabledFor(DialogGridMenuItem result, GridDialog dialog) {
        Set<String> enabledFor = Objects.nonNull(result.getEnabledFor())
                ? new HashSet<>(result.getEnabledFor())
                : new HashSet<>();
        enabledFor.addAll(List.of(dialog.enabledFor()));
        result.setEnabledFor(new ArrayList<>(enabledFor));
    }

    /**
     * isAssignableFrom is asked of the field's type, so it matches when the declared type is
     * Collection, Set, List or one of their supertypes; a concrete type such as ArrayList matches
     * none and is returned unchanged.
     */
    private Class<?> getGenericType(Field field) {
        Class<?> result = field.getType();
        if (field.getType().isAssignableFrom(Collection.class)
                || field.getType().isAssignableFrom(Set.class)
                || field.getType().isAssignableFrom(List.class)) {
            // Takes the first type argument, e.g. a Set<Note> field gives Note; the cast needs the
            // field to be declared with a type argument.
            ParameterizedType parameterizedType = (ParameterizedType) field.getGenericType();
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            result = (Class<?>) actualTypeArguments[0];
        }
        return result;
    }
}
