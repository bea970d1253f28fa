/*
 * Input field settings, usable only as a member of another annotation because its target list is
 * empty.
 */
package io.drabenia.grid.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The input field of a {@link GridColumn}.
 */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldProvider {

    FieldProviderType type() default FieldProviderType.DEFAULT;

    String configuration() default "DEFAULT";
}
