/*
 * JPA entity for a customer that also carries grid and menu annotations; ExampleApplication passes
 * this class to the grid info factory. Its orders are mapped from the customer field of
 * CustomerOrder.
 */
package io.drabenia.grid.example;

import io.drabenia.grid.annotation.GridColumn;
import io.drabenia.grid.annotation.GridView;
import io.drabenia.grid.annotation.MenuEntry;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;

import java.time.LocalDate;
import java.util.List;

@Entity
@GridView("customers")
@MenuEntry(label = "Customers", icon = "USERS", order = 1)
public class Customer {

    @Id
    @GeneratedValue
    private Long id;

    /**
     * Only field with filter and mainFilter enabled.
     */
    @GridColumn(order = 1, filter = true, mainFilter = true, placeholder = "Search by name")
    private String name;

    @GridColumn(order = 2)
    private LocalDate customerSince;

    /**
     * Inverse side, so JPA writes the link from CustomerOrder.customer, not from this list.
     */
    @OneToMany(mappedBy = "customer")
    private List<CustomerOrder> orders;
}
