package io.drabenia.grid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to define a context menu item in the generic grid.
 * The context menu item can either open a dialog for a given class or
 * invoke an URL.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(GridContextMenuItems.class)
public @interface GridContextMenuItem {
    /**
     * The order of the menu item in the context menu
     */
    int order() default Integer.MAX_VALUE;

    /**
     * An icon of type VaadinIcon
     */
    String icon();

    /**
     * The label of the menu item
     */
    String label();

    /**
     * Optional: The classes of the components
     */
    Class<?>[] components() default {};

    /**
     * Used to define the target url.
     */
    String urlFormatter() default "";

    /**
     * Argument names
     */
    String[] args() default {};

    /**
     * The target for the navigation, default is {@link GridAnchorTarget#DIALOG}
     */
    GridAnchorTarget target() default GridAnchorTarget.DIALOG;

    /**
     * Allows the creation of a menu group and moves this item into it.
     */
    String menuGroup() default "";

    /**
     * The icon of the menu group.
     */
    String groupIcon() default "COG";
}
