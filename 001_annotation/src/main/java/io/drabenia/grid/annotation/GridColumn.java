package io.drabenia.grid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Shows the field as a column of the generic grid.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GridColumn {

    FieldProvider fieldProvider() default @FieldProvider;

    boolean hidden() default false;

    boolean filter() default false;

    boolean mainFilter() default false;

    int order() default Integer.MAX_VALUE;

    String placeholder() default "";

    /**
     * Dotted path of the shown value in the field's value, e.g. "address.city".
     */
    String displayValueExpression() default "";
}
