package io.drabenia.grid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An entry of the navigation menu, or of the context menu when it has an {@link Href}.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(MenuEntries.class)
public @interface MenuEntry {

    String label() default "";

    /**
     * An icon of type VaadinIcon
     */
    String icon() default "";

    int order() default Integer.MAX_VALUE;

    boolean divided() default false;

    /**
     * The menu group of a context menu item, or the label of the parent entry in the navigation menu.
     */
    String menuGroup() default "";

    /**
     * Roles for which the entry is enabled
     */
    String[] enabledFor() default {};

    String config() default "DEFAULT";

    Href href() default @Href;
}
