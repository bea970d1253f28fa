package io.drabenia.grid.processor;

import io.drabenia.grid.ContextMenuGroup;
import io.drabenia.grid.annotation.GridDialog;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;

@Component
@Slf4j
@RequiredArgsConstructor
public class ContextMenuGroupFactory {

    private final GridMenuEntryFactory contextMenuEntryFactory;
    private final GridDialogValidator gridDialogValidator;

    /**
     * Return a {@link ContextMenuGroup} for the specified field or null if the field is not a valid candidate for a dialog.
     * @param field the field to inspect.
     * @param parentType class in which the field is defined.
     * @return a valid {@link ContextMenuGroup} for the specified field or null if the field is not a valid candidate for a dialog.
     */
    public ContextMenuGroup create(Field field, Class<?> parentType) {
        ContextMenuGroup contextMenuGroup = null;
        // A null field, a non-candidate field and an element type without GridDialog all give
        // null, so callers must null-check.
        if(Objects.nonNull(field) && gridDialogValidator.isDialogCandidate(field)) {
            log.debug("Creating dialog for {} in {}", field.getName(), parentType.getName());
            var genericType = getGenericType(field);
            if(genericType.isAnnotationPresent(GridDialog.class)) {
                GridDialog gridDialog = genericType.getAnnotation(GridDialog.class);
                // Each group holds exactly one entry in an immutable list. The label comes from
                // menuGroup and the icon from groupIcon.
                contextMenuGroup = ContextMenuGroup
                        .builder()
                        .order(gridDialog.order())
                        .icon(gridDialog.groupIcon())
                        .label(gridDialog.menuGroup())
                        .contextMenuEntries(List.of(contextMenuEntryFactory.create(field, genericType, parentType)))
                        .build();
            } else {
                log.warn("{} in {} is a valid candidate as a dialog, but GridDialog annotation is not present on its type.", field.getName(), parentType.getName());
            }
        } else {
            // parentType is dereferenced here even when field is null, so it must not be null.
            log.debug("Field {} in {} is not a valid dialog candidate", Objects.nonNull(field) ? field.getName() : null, parentType.getName());
        }
        return contextMenuGroup;
    }

    private  Class<?> getGenericType(Field field) {
        Class<?> result = field.getType();
        // The check is made from the declared type's side. Collection, Set or List fields unwrap
        // to their first type argument, e.g. List<Customer> gives Customer. An ArrayList field is
        // returned as is.
        if(field.getType().isAssignableFrom(Collection.class) || field.getType().isAssignableFrom(Set.class) || field.getType().isAssignableFrom(List.class)) {
            ParameterizedType parameterizedType = (ParameterizedType) field.getGenericType();
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            result = (Class<?>) actualTypeArguments[0];
        }
        return result;
    }
}
