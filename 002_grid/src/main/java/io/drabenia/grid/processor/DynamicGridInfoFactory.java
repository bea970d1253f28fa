/*
 * Chooses a GridInfo factory for a class by matching the class's annotations against each
 * factory's source annotation type. The first annotation, in getAnnotations order, that has a
 * matching factory decides which factory builds the GridInfo, and null is returned when no
 * annotation matches.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.GridInfo;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class DynamicGridInfoFactory {

    private final List<GridInfoFactory<?>> factories;

    public GridInfo create(Class<?> type) {
        return Arrays.stream(type.getAnnotations())
                .map(this::getFactoryForAnnotation)
                .filter(Objects::nonNull)
                .findFirst()
                .map(factory -> factory.create(type))
                .orElse(null);
    }

    /**
     * When several injected factories share a source type, the first one in the injected list
     * wins.
     */
    private GridInfoFactory<?> getFactoryForAnnotation(Annotation annotation) {
        return factories.stream()
                .filter(factory -> Objects.equals(factory.getSourceType(), annotation.annotationType()))
                .findFirst().orElse(null);
    }
}
