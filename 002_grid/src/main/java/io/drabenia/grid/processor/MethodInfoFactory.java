/*
 * Resolves which repository methods serve paged find and count queries for an annotated grid type
 * and its columns. create looks up the repository for the type. It turns the filter columns into
 * expected argument types, with Pageable appended, and into field names, then keeps the methods of
 * the repository that match both. The first matching find name is chosen and the count name is
 * derived from it by swapping prefixes, each with a configured fallback. The result stores the
 * argument types without Pageable, and is null when no repository exists for the type.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.ColumnInfo;
import io.drabenia.grid.MethodInfo;
import io.drabenia.grid.MethodInfoProperties;
import io.drabenia.grid.annotation.GridDialog;
import io.drabenia.grid.annotation.GridView;
import io.drabenia.grid.processor.column.NameTransformer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.support.Repositories;
import org.springframework.stereotype.Component;

/**
 * @implNote Searches for repository methods whose argument types and names match the filter columns in order,
 *           falling back to the configured find and count methods otherwise.
 * @implNote Currently support only find method signatures ending with pageable.
 */
@Component
@AllArgsConstructor
public class MethodInfoFactory {

    private static final Logger log = LoggerFactory.getLogger(MethodInfoFactory.class);

    /**
     * Maps the grid type to its repository bean; queried in create and again when listing
     * candidate methods.
     */
    private final Repositories repositories;
    private final NameTransformer nameTransformer;
    private final MethodInfoProperties methodInfoProperties;

    /**
     * Throws IllegalArgumentException unless the type carries GridDialog or GridView; returns null
     * when no repository is registered for it.
     */
    public MethodInfo create(Class<?> type, List<ColumnInfo> columns) {

        if (!type.isAnnotationPresent(GridDialog.class) && !type.isAnnotationPresent(GridView.class)) {
            throw new IllegalArgumentException("GridDialog or GridView annotation must present on input type.");
        }

        Optional<Object> repositoryBean = repositories.getRepositoryFor(type);

        MethodInfo result = null;

        if (repositoryBean.isPresent()) {

            JpaRepository<?, ?> repository = (JpaRepository<?, ?>) repositoryBean.get();
            // Only filter columns shape the signature, in column order, since both the argument
            // check and the name check compare position by position.
            List<ColumnInfo> filterColumns = columns.stream()
                                                    .filter(ColumnInfo::isFilter)
                                                    .collect(Collectors.toList());

            String countFallback = methodInfoProperties.getFallbackCountMethod();
            String findFallback = methodInfoProperties.getFallbackFindMethod();

            List<Class<?>> argumentTypes = getArgumentTypes(filterColumns);
            List<String> fieldNames = getFieldNames(filterColumns);

            // Tests all columns, not only filter ones: with columns but no filters the search
            // still runs with argument types [Pageable] and no field names, so a find-prefix
            // method taking only a Pageable, or a count-prefix method taking nothing, qualifies.
            if (columns.isEmpty()) {
                // A fresh empty list, so the Pageable removal in createMethodInfo finds nothing to
                // remove.
                result = createMethodInfo(repository, findFallback, countFallback, new ArrayList<>());
            } else {

                List<String> methods = getMethodCandidates(type, argumentTypes, fieldNames);
                String findMethodName = getFindMethodName(methods, findFallback);
                String countMethodName = getCountMethodName(methods, findMethodName, countFallback);

                result = createMethodInfo(repository, findMethodName, countMethodName, argumentTypes);
            }
        }
        return result;
    }

    /**
     * Swaps the find prefix for the count prefix, e.g. findAllByScheduledDateBetween becomes
     * countAllByScheduledDateBetween, and uses that name only if it is a candidate. A fallback
     * find name such as findAll lacks the prefix, so the count fallback is taken and the warning
     * is logged.
     */
    private String getCountMethodName(List<String> methods, String findMethodName, String countFallback) {

        String countMethodCandidate = findMethodName.replace(methodInfoProperties.getFindMethodPrefix(),
                                                             methodInfoProperties.getCountMethodPrefix());

        String countMethodName = methods.stream()
                                        .filter(method -> method.equals(countMethodCandidate))
                                        .findFirst()
                                        .orElse(countFallback);

        if (!countMethodCandidate.equals(countMethodName)) {
            log.warn("Matching count method not found for {}. You may missed to add @FindAllBy or @FindAll annotations.",
                     findMethodName);
        }

        return countMethodName;
    }

    /**
     * Takes the first find-prefix candidate in the order reflection returned them; count
     * candidates fail the prefix test.
     */
    private String getFindMethodName(List<String> methods, String findFallback) {
        return methods.stream()
                      .filter(method -> method.startsWith(methodInfoProperties.getFindMethodPrefix()))
                      .findFirst()
                      .orElse(findFallback);
    }

    /**
     * Scans the methods declared on the runtime class of the repository bean, keeping count-prefix
     * methods and find-prefix methods ending in Pageable that pass both order checks. An empty
     * Optional yields an empty list.
     */
    private List<String> getMethodCandidates(Class<?> entityType, List<Class<?>> argumentTypes, List<String> fieldNames) {

        return repositories.getRepositoryFor(entityType)
                           .stream()
                           .map(Object::getClass)
                           .flatMap(this::getMethodStream)
                           .filter(this::isValidFindAllOrCountAllCandidate)
                           .filter(method -> containsArgumentsInExactOrder(List.of(method.getParameterTypes()), argumentTypes))
                           .map(Method::getName)
                           .filter(name -> containsFieldNamesInExactOrder(name, fieldNames))
                           .collect(Collectors.toList());
    }

    private Stream<Method> getMethodStream(Class<?> repositoryType) {
        return Stream.of(repositoryType.getDeclaredMethods());
    }

    private boolean isValidFindAllOrCountAllCandidate(Method method) {
        return isCountMethod(method) || isFindMethod(method);
    }

    private boolean isCountMethod(Method method) {
        return method.getName().startsWith(methodInfoProperties.getCountMethodPrefix());
    }

    private boolean isFindMethod(Method method) {
        return method.getName().startsWith(methodInfoProperties.getFindMethodPrefix()) && isPageable(method);
    }

    /**
     * False for methods without parameters; otherwise the last parameter must be exactly Pageable.
     */
    private boolean isPageable(Method method) {
        List<Class<?>> parameterTypes = List.of(method.getParameterTypes());
        return !parameterTypes.isEmpty() && parameterTypes.get(parameterTypes.size() - 1).equals(Pageable.class);
    }

    private List<String> getFieldNames(List<ColumnInfo> filterColumns) {
        return filterColumns.stream().map(ColumnInfo::getName).collect(Collectors.toList());
    }

    /**
     * Collected into an ArrayList so Pageable can be appended here and removed in
     * createMethodInfo; e.g. filter types LocalDate and String give [LocalDate, String, Pageable].
     */
    private List<Class<?>> getArgumentTypes(List<ColumnInfo> filterColumns) {
        List<Class<?>> argumentTypes = filterColumns.stream()
                                                    .map(ColumnInfo::getType)
                                                    .collect(Collectors.toCollection(ArrayList::new));
        argumentTypes.add(Pageable.class);
        return argumentTypes;
    }

    /**
     * Accepts parameter lists equal to the expected list or to it without its last element, so one
     * list fits both the find method ending in Pageable and the count method without it. E.g.
     * expected [LocalDate, String, Pageable] accepts (LocalDate, String) but rejects (LocalDate,
     * Pageable), since String differs from Pageable at index 1.
     */
    private boolean containsArgumentsInExactOrder(List<Class<?>> methodArgumentTypes, List<Class<?>> expectedArgumentTypes) {

        boolean result = false;

        int expectedSize = expectedArgumentTypes.size();
        int argumentSize = methodArgumentTypes.size();

        if (expectedSize == argumentSize || expectedSize == argumentSize + 1) {

            int i;

            for (i = 0; i < argumentSize; i++) {
                if (!expectedArgumentTypes.get(i).equals(methodArgumentTypes.get(i))) {
                    break;
                }
            }

            // i reaches argumentSize only if no position broke the loop; a method with no
            // parameters therefore matches expected [Pageable].
            result = i >= argumentSize;
        }

        return result;
    }

    /**
     * @param methodName The method name in code, maybe capitalized version of the field.
     * @param fieldNames The compared field names, in expected order.
     * @return Whether the capitalized field names appear in the method name in the given order.
     *
     * e.g. method name [findAllByScheduledDateBetweenAndCreatedBy] and field names [scheduledDate, createdBy] -> true
     * e.g. method name [findAllByDateBetweenAndCreatedByOrRecipient] and field names [scheduledDate, createdBy, recipient] -> false
     * e.g. method name [findAllByDateBetweenAndCreatedOnOrDeliveryDateBetween] and field names [createdOn, deliveredOn] -> false
     */
    private boolean containsFieldNamesInExactOrder(String methodName, List<String> fieldNames) {

        boolean matching = true;

        String separator = methodInfoProperties.getCommonPrefixSeparator();
        List<String> argumentNames = fieldNames.stream()
                                               .map(nameTransformer::capitalize)
                                               .collect(Collectors.toList());

        // Drops everything up to and including the first separator, e.g.
        // findAllByScheduledDateBetweenAndCreatedBy leaves ScheduledDateBetweenAndCreatedBy.
        String simplifiedName = methodName.substring(methodName.indexOf(separator) + separator.length());

        // Each field must open the remaining text; after it is removed, the text is cut after the
        // first And, else the first Or, skipping operators like Between. Trace: ScheduledDate
        // leaves BetweenAndCreatedBy, then CreatedBy, which matches the next field. Text after the
        // last field is not checked, and empty fieldNames match any name.
        for (int i = 0; i < argumentNames.size() && matching; i++) {

            if (!simplifiedName.startsWith(argumentNames.get(i))) {
                matching = false;
            }

            if (matching) {

                // replaceFirst treats the name as a regular expression; with the startsWith check
                // above, a name of plain letters is removed from the front.
                simplifiedName = simplifiedName.replaceFirst(argumentNames.get(i), "");

                if (simplifiedName.contains("And")) {
                    simplifiedName = simplifiedName.substring(simplifiedName.indexOf("And") + 3);
                }
                else if (simplifiedName.contains("Or")) {
                    simplifiedName = simplifiedName.substring(simplifiedName.indexOf("Or") + 2);
                }
            }
        }

        return matching;
    }

    private MethodInfo createMethodInfo(JpaRepository<?, ?> repository, String findMethodName, String countMethodName,
                                        List<Class<?>> argumentTypes) {
        // Pageable is not kept in the stored argument types.
        argumentTypes.remove(Pageable.class);
        // The list from getArgumentTypes is changed in place and stored, e.g. [LocalDate, String,
        // Pageable] becomes [LocalDate, String].
        return MethodInfo.builder()
                         .repository(repository)
                         .findMethodName(findMethodName)
                         .countMethodName(countMethodName)
                         .argumentTypes(argumentTypes)
                         .build();
    }
}
