package io.drabenia.grid.processor;

import io.drabenia.grid.annotation.GridDialog;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class GridDialogValidator {

    /**
     * The element type of a collection field is not checked here.
     */
    public boolean isDialogCandidate(Field field) {
        return List.of(Collection.class, Set.class, List.class).contains(field.getType())
                || field.getType().isAnnotationPresent(GridDialog.class);
    }
}
