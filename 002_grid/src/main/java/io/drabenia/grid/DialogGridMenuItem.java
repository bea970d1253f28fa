package io.drabenia.grid;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class DialogGridMenuItem extends GridMenuItem {

    private String description;
    private Class<?> type;
    private boolean customFilter;
    /**
     * The field of the dialog type that joins it to the parent
     */
    private String name;
    private String parentFieldName;
}
