/*
 * Starts Spring Boot with the grid processor configuration imported, prints the grid info built
 * for Customer and the menu entries collected from this package, then closes the context.
 */
package io.drabenia.grid.example;

import io.drabenia.grid.processor.DynamicGridInfoFactory;
import io.drabenia.grid.processor.GridProcessorConfiguration;
import io.drabenia.grid.processor.MenuEntryCollector;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Import;

@SpringBootApplication
@Import(GridProcessorConfiguration.class)
public class ExampleApplication {

    public static void main(String[] args) {
        // Try-with-resources shuts the context down once both results are printed.
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args)) {
            System.out.println(context.getBean(DynamicGridInfoFactory.class).create(Customer.class));
            System.out.println(context.getBean(MenuEntryCollector.class).collect("io.drabenia.grid.example", "app"));
        }
    }
}
