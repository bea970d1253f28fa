/*
 * Link settings of a menu entry; the empty target list allows it only inside another annotation.
 */
package io.drabenia.grid.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The link of a {@link MenuEntry}.
 */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface Href {

    // A blank url makes MenuEntryFactory skip the entry for navigation.
    String url() default "";

    String method() default "DEFAULT";

    String config() default "DEFAULT";

    GridAnchorTarget target() default GridAnchorTarget.SELF;

    /**
     * Argument names
     */
    String[] args() default {};
}
