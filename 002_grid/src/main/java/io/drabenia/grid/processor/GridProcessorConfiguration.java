/*
 * Component scanning registers the annotated classes of this package and its subpackages, and the
 * methods below add the shared MethodInfoProperties, a Repositories index and two GridInfoFactory
 * beans. Both factories are AnnotatedGridInfoFactory with the same collaborators and differ only
 * in the annotation they keep, GridView for views and GridDialog for dialogs.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.MethodInfoProperties;
import io.drabenia.grid.annotation.GridDialog;
import io.drabenia.grid.annotation.GridView;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.repository.support.Repositories;

/**
 * Creates and joins the processors. A Spring Boot application imports it with
 * {@code @Import(GridProcessorConfiguration.class)}.
 */
@Configuration
@ComponentScan
public class GridProcessorConfiguration {

    @Bean
    public MethodInfoProperties methodInfoProperties() {
        return new MethodInfoProperties();
    }

    @Bean
    public Repositories repositories(ApplicationContext applicationContext) {
        // Indexes the Spring Data repositories of the context by domain type, so a grid type can
        // be matched to its repository.
        return new Repositories(applicationContext);
    }

    @Bean
    public GridInfoFactory<GridView> gridViewInfoFactory(FieldCollector fieldCollector, ColumnInfoFactory columnInfoFactory,
                                                         MethodInfoFactory methodInfoFactory, GridMenuGroupCollector gridMenuGroupCollector) {
        // Two beans of one raw type; Spring tells them apart at injection points by the generic
        // argument.
        return new AnnotatedGridInfoFactory<>(GridView.class, fieldCollector, columnInfoFactory, methodInfoFactory, gridMenuGroupCollector);
    }

    @Bean
    public GridInfoFactory<GridDialog> gridDialogInfoFactory(FieldCollector fieldCollector, ColumnInfoFactory columnInfoFactory,
                                                             MethodInfoFactory methodInfoFactory, GridMenuGroupCollector gridMenuGroupCollector) {
        return new AnnotatedGridInfoFactory<>(GridDialog.class, fieldCollector, columnInfoFactory, methodInfoFactory, gridMenuGroupCollector);
    }
}
