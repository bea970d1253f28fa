package io.drabenia.grid.annotation;

/**
 * The kind of input field of a column. DEFAULT decides it from the field's Java type.
 */
public enum FieldProviderType {
    DEFAULT,
    TEXT,
    NUMBER,
    CHECKBOX,
    DATE,
    DATE_TIME,
    SELECT
}
