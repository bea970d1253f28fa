/*
 * Image settings of a column; url has no default, so every use must set it.
 */
package io.drabenia.grid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Shows the column's value as an image.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ImagePreview {

    String url();

    String previewUrl() default "";

    /**
     * Plain strings, so a unit such as "40px" stays part of the value.
     */
    String maxWidth() default "";

    String maxHeight() default "";

    /**
     * Argument names
     */
    String[] args() default {};
}
