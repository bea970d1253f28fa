/*
 * Per-column settings of a grid, made by ColumnInfoFactory from a field and its owner type;
 * AnnotatedGridInfoFactory drops null results and sorts the rest by order.
 */
package io.drabenia.grid;

import io.drabenia.grid.annotation.FieldProviderType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ColumnInfo {

    private Class<?> type;
    private String name;
    private Class<?> parentType;
    private String label;
    private boolean readOnly;
    private FieldProviderType fieldProviderType;
    private ImagePreview imagePreview;
    private String fieldProviderConfiguration;
    private boolean hidden;
    private boolean filter;
    private boolean mainFilter;
    /**
     * Sort key; the GridColumn default Integer.MAX_VALUE puts columns without an order last.
     */
    private int order;
    private String placeholder;
    private List<String> displayValueExpressionParts;
}
