/*
 * Creates and caches Reflections scanners in three shapes: per package with default settings, per
 * class location with field, type-annotation and subtype scanners, and one classpath-wide scan of
 * type annotations. Each shape has its own concurrent map, so repeated calls with the same key
 * reuse one scanner, and the classpath scan lives under the constant key "".
 */
package io.drabenia.grid.processor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.reflections.Reflections;
import org.reflections.util.ConfigurationBuilder;
import org.springframework.stereotype.Component;

import static org.reflections.scanners.Scanners.FieldsAnnotated;
import static org.reflections.scanners.Scanners.SubTypes;
import static org.reflections.scanners.Scanners.TypesAnnotated;
import static org.reflections.util.ClasspathHelper.forClass;
import static org.reflections.util.ClasspathHelper.forPackage;

@Component
class ReflectionsFactory {

    private final Map<String, Reflections> packageCache = new ConcurrentHashMap<>();

    private final Map<Class<?>, Reflections> typeCache = new ConcurrentHashMap<>();

    private final Map<String, Reflections> baseCache = new ConcurrentHashMap<>();

    Reflections create(String basePackage) {
        // create() keeps its own cache, so what this returns does not depend on whether create()
        // ran first.
        return packageCache.computeIfAbsent(basePackage, packageName -> new Reflections(packageName));
    }

    Reflections create() {
        // Scans the whole classpath, type annotations only, and caches the result apart from
        // create(String).
        return baseCache.computeIfAbsent("", packageName -> getBaseReflections());
    }

    /**
     * Scans the whole classpath location that holds the given class, so other classes at that
     * location are included too.
     */
    Reflections create(Class<?> type) {
        return typeCache.computeIfAbsent(type, this::createReflectionsForType);
    }

    private Reflections createReflectionsForType(Class<?> type) {
        return new Reflections(new ConfigurationBuilder()
                .setUrls(forClass(type))
                .setScanners(FieldsAnnotated, TypesAnnotated, SubTypes));
    }

    private Reflections getBaseReflections() {
        return new Reflections(new ConfigurationBuilder()
                .setUrls(forPackage(""))
                .setScanners(TypesAnnotated));
    }
}
