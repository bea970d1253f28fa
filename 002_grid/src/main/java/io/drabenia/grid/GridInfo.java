/*
 * What the grid needs for one type: its columns sorted by order, the repository methods chosen for
 * them and its context menu groups.
 */
package io.drabenia.grid;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class GridInfo {

    private Class<?> type;
    private List<ColumnInfo> columns;
    private MethodInfo methodInfo;
    /**
     * Context menu groups by name
     */
    private Map<String, GridMenuGroup> menuGroups;
}
