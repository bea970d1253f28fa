/*
 * Makes navigation menu entries from MenuEntry annotations, either of a view, whose path is its
 * route, or of a link, whose path is its url.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.MenuEntry;
import io.drabenia.grid.annotation.GridView;

import java.util.Objects;

import org.springframework.stereotype.Component;

@Component
public class MenuEntryFactory {

    /**
     * Null when the view has no MenuEntry annotation.
     */
    public MenuEntry create(Class<?> type, String pathPrefix) {
        io.drabenia.grid.annotation.MenuEntry entry = type.getAnnotation(io.drabenia.grid.annotation.MenuEntry.class);
        // The type must also carry GridView; prefix "app" and route "invoices" give
        // "app/invoices".
        return Objects.nonNull(entry)
                ? toMenuEntry(entry, pathPrefix + "/" + type.getAnnotation(GridView.class).value())
                : null;
    }

    /**
     * Null when the entry has no URL.
     */
    public MenuEntry create(io.drabenia.grid.annotation.MenuEntry entry) {
        // The url becomes the path unchanged, e.g. "/print".
        return entry.href().url().isBlank() ? null : toMenuEntry(entry, entry.href().url());
    }

    private MenuEntry toMenuEntry(io.drabenia.grid.annotation.MenuEntry entry, String path) {
        // Href details are not copied and entries is left unset here.
        return MenuEntry.builder()
                .label(entry.label())
                .icon(entry.icon())
                .order(entry.order())
                .group(entry.menuGroup())
                .path(path)
                .build();
    }
}
