package io.drabenia.grid.processor.column;

import io.drabenia.grid.processor.FieldCollector;

import java.lang.reflect.Field;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class JoinFieldFinder {

    private final FieldCollector fieldCollector;

    /**
     * The field of the generic type, declared or inherited, whose type is the parent type; null when there is none.
     */
    public Field find(Class<?> genericType, Class<?> parentType) {
        return fieldCollector.getFields(genericType).stream()
                .filter(field -> field.getType().equals(parentType))
                .findFirst()
                .orElse(null);
    }
}
