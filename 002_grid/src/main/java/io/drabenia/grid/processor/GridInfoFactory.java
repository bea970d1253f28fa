/*
 * Contract for building GridInfo from a class marked with the annotation type that getSourceType
 * returns.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.GridInfo;

import java.lang.annotation.Annotation;

public interface GridInfoFactory<T extends Annotation> {

    Class<T> getSourceType();
    GridInfo create(Class<?> gridInfoGeneratorType);
}
