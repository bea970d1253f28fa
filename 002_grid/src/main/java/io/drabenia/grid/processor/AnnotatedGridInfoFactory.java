/*
 * Builds the GridInfo of one type in a fixed order: fields become columns, the columns pick the
 * repository methods, and the type's annotations give the context menu groups. The sorted column
 * list is what MethodInfoFactory receives, so column order can change the chosen finder; in the
 * test, number before issuedOn gives findAllByNumberAndIssuedOn, while the reverse order falls
 * back to findAll.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.ColumnInfo;
import io.drabenia.grid.GridInfo;

import java.lang.annotation.Annotation;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The GridInfo of a type that carries the source type annotation.
 */
@RequiredArgsConstructor
public class AnnotatedGridInfoFactory<T extends Annotation> implements GridInfoFactory<T> {

    /**
     * Only stored and exposed; create never reads it.
     */
    @Getter
    private final Class<T> sourceType;
    private final FieldCollector fieldCollector;
    private final ColumnInfoFactory columnInfoFactory;
    private final MethodInfoFactory methodInfoFactory;
    private final GridMenuGroupCollector gridMenuGroupCollector;

    @Override
    public GridInfo create(Class<?> type) {
        List<ColumnInfo> columns = fieldCollector.getFields(type).stream()
                .map(field -> columnInfoFactory.create(field, type))
                .filter(Objects::nonNull)
                .sorted(Comparator.comparingInt(ColumnInfo::getOrder))
                .collect(Collectors.toList());
        return GridInfo.builder()
                .type(type)
                .columns(columns)
                .methodInfo(methodInfoFactory.create(type, columns))
                .menuGroups(gridMenuGroupCollector.collect(type))
                .build();
    }
}
