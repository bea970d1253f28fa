/*
 * Picks the input field kind of a column: an explicit type from the field provider wins, otherwise
 * the field's Java type decides through a fixed chain of checks that ends in TEXT.
 */
package io.drabenia.grid.processor.column;

import io.drabenia.grid.annotation.FieldProvider;
import io.drabenia.grid.annotation.FieldProviderType;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;

import org.springframework.util.ClassUtils;
import org.springframework.stereotype.Component;

@Component
public class FieldProviderTypeDecider {

    /**
     * The type named by the field provider, or else the one that fits the field's Java type.
     */
    public FieldProviderType decide(Field field, FieldProvider fieldProvider) {
        // A null provider or DEFAULT falls back to the Java type.
        return Objects.nonNull(fieldProvider) && fieldProvider.type() != FieldProviderType.DEFAULT
                ? fieldProvider.type()
                : decide(field.getType());
    }

    private FieldProviderType decide(Class<?> javaType) {
        // Boxes primitives first, so an int field goes int, Integer, NUMBER and a boolean one
        // gives CHECKBOX.
        Class<?> type = ClassUtils.resolvePrimitiveIfNecessary(javaType);
        // String, Object and any other unmatched type stay TEXT.
        FieldProviderType result = FieldProviderType.TEXT;
        if (Boolean.class.equals(type)) {
            result = FieldProviderType.CHECKBOX;
        } else if (Number.class.isAssignableFrom(type)) {
            result = FieldProviderType.NUMBER;
        } else if (LocalDate.class.equals(type)) {
            result = FieldProviderType.DATE;
        } else if (LocalDateTime.class.equals(type)) {
            result = FieldProviderType.DATE_TIME;
        } else if (type.isEnum()) {
            result = FieldProviderType.SELECT;
        }
        return result;
    }
}
