package io.drabenia.grid.processor.column;

import java.lang.reflect.Field;

import org.springframework.stereotype.Component;

@Component
public class NameTransformer {

    /**
     * A label from the field name, e.g. "createdOn" gives "Created on".
     */
    public String transform(Field field) {
        return capitalize(field.getName().replaceAll("(?<=[a-z0-9])(?=[A-Z])", " ").toLowerCase());
    }

    public String capitalize(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
