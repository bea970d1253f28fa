/*
 * Turns one MenuGroup annotation into a GridMenuGroup with name, order and aliases but no items.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.GridMenuGroup;
import io.drabenia.grid.annotation.MenuGroup;

import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class GridMenuGroupFactory {

    public GridMenuGroup create(MenuGroup menuGroup) {
        // Set.copyOf drops repeated alias names and yields an unmodifiable set.
        return GridMenuGroup.builder()
                .name(menuGroup.name())
                .order(menuGroup.order())
                .aliasFor(Set.copyOf(List.of(menuGroup.aliasFor())))
                .build();
    }
}
