/*
 * Splits a column's dotted display value expression into its path parts.
 */
package io.drabenia.grid.processor.column;

import io.drabenia.grid.annotation.GridColumn;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Component;

@Component
public class DisplayValueExpressionExtractor {

    /**
     * The parts of the column's display value expression, e.g. "address.city" gives [address, city].
     */
    public List<String> extract(Field field) {
        GridColumn gridColumn = field.getAnnotation(GridColumn.class);
        // No GridColumn or a blank expression gives an empty list; the escaped dot matches a
        // literal dot, and split drops trailing empty parts, so "a." gives [a].
        return Objects.isNull(gridColumn) || gridColumn.displayValueExpression().isBlank()
                ? List.of()
                : List.of(gridColumn.displayValueExpression().split("\\."));
    }
}
