package io.drabenia.grid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A group of the context menu.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(MenuGroups.class)
public @interface MenuGroup {

    String name();

    int order() default Integer.MAX_VALUE;

    /**
     * Group names whose items are moved into this group
     */
    String[] aliasFor() default {};
}
