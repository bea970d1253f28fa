/*
 * Gathers the fields declared on a class and its superclasses into one set, keeping one field per
 * name.
 */
package io.drabenia.grid.processor;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class FieldCollector {

    public Set<Field> getFields(Class<?> type) {
        Map<String, Field> fields = new HashMap<>();

        Class<?> currentType = type;
        // The loop stops once the superclass is null, so Object's fields are never read, and
        // Object itself or an interface yields an empty set.
        while (Objects.nonNull(currentType.getSuperclass())) {
            Arrays.stream(currentType.getDeclaredFields())
                    .forEach(field -> fields.putIfAbsent(field.getName(), field));
            currentType = currentType.getSuperclass();
        }
        return new HashSet<>(fields.values());
    }
}
