/*
 * Turns one reflected field of a grid type into a ColumnInfo description, reading its GridColumn,
 * ImagePreview and ReadOnly annotations and delegating label text, field-provider choice and
 * display-expression parts to injected helpers. Fields that the dialog validator treats as dialog
 * candidates get no column, so callers receive null for them and must skip nulls. A missing
 * GridColumn does not fail; every column setting then falls back to a fixed default.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.ColumnInfo;
import io.drabenia.grid.annotation.FieldProvider;
import io.drabenia.grid.annotation.GridColumn;
import io.drabenia.grid.annotation.ImagePreview;
import io.drabenia.grid.annotation.ReadOnly;
import io.drabenia.grid.processor.column.DisplayValueExpressionExtractor;
import io.drabenia.grid.processor.column.FieldProviderTypeDecider;
import io.drabenia.grid.processor.column.NameTransformer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

@Component
@Slf4j
@RequiredArgsConstructor
public class ColumnInfoFactory {

    private final FieldProviderTypeDecider fieldProviderTypeDecider;

    private final DisplayValueExpressionExtractor displayValueExpressionExtractor;

    private final GridDialogValidator gridDialogValidator;

    private final NameTransformer nameTransformer;

    /**
     * Returns null rather than an empty column for a dialog candidate; otherwise every builder
     * value comes from an annotation or its fallback.
     */
    public ColumnInfo create(Field field, Class<?> parentType) {
        log.debug("Creating column info for {} in {}", field.getName(), parentType.getName());
        ColumnInfo columnInfo = null;
        if (!gridDialogValidator.isDialogCandidate(field))  {
            // Both annotations are optional, and the Optional wrappers let each builder step below
            // pick its default when the annotation is absent.
            Optional<GridColumn> gridColumn = Optional.ofNullable(field.getAnnotation(GridColumn.class));
            Optional<ImagePreview> imagePreview = Optional.ofNullable(field.getAnnotation(ImagePreview.class));
            // Without GridColumn the column is hidden, not a filter or main filter, has no
            // placeholder, uses configuration "DEFAULT" and gets order Integer.MAX_VALUE, and the
            // provider decider receives a null FieldProvider.
            columnInfo = ColumnInfo.builder()
                    .type(field.getType())
                    .name(field.getName())
                    .parentType(parentType)
                    .label(nameTransformer.transform(field))
                    .readOnly(field.isAnnotationPresent(ReadOnly.class))
                    .fieldProviderType(fieldProviderTypeDecider.decide(field, gridColumn.map(GridColumn::fieldProvider).orElse(null)))
                    .imagePreview(imagePreview.map(this::toImagePreview).orElse(null))
                    .fieldProviderConfiguration(gridColumn.map(GridColumn::fieldProvider)
                            .map(FieldProvider::configuration).orElse("DEFAULT"))
                    .hidden(gridColumn.map(GridColumn::hidden).orElse(true))
                    .filter(gridColumn.map(GridColumn::filter).orElse(false))
                    .mainFilter(gridColumn.map(GridColumn::mainFilter).orElse(false))
                    .order(gridColumn.map(GridColumn::order).orElse(Integer.MAX_VALUE))
                    .placeholder(gridColumn.map(GridColumn::placeholder).orElse(null))
                    .displayValueExpressionParts(displayValueExpressionExtractor.extract(field))
                    .build();
        }
        return columnInfo;
    }

    /**
     * Copies the annotation's url, previewUrl, size limits and args into the model class of the
     * same simple name; args becomes a fixed-size list backed by the annotation's array.
     */
    private io.drabenia.grid.ImagePreview toImagePreview(ImagePreview imagePreview) {
        return io.drabenia.grid.ImagePreview.builder()
                .link(imagePreview.url())
                .previewLink(imagePreview.previewUrl())
                .maxWidth(imagePreview.maxWidth())
                .maxHeight(imagePreview.maxHeight())
                .arguments(Arrays.asList(imagePreview.args()))
                .build();
    }
}
