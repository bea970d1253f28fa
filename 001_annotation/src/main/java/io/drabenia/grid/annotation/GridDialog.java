package io.drabenia.grid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type whose rows are edited in a dialog opened from the context menu of its parent.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface GridDialog {

    int order() default Integer.MAX_VALUE;

    String groupIcon() default "COG";

    String menuGroup() default "";

    String description() default "";

    /**
     * Roles for which the dialog is enabled
     */
    String[] enabledFor() default {};
}
