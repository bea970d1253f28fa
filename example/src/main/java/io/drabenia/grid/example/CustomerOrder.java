/*
 * JPA entity for one ordered product, tied to its customer by a many-to-one link and annotated as
 * a grid dialog enabled for SALES.
 */
package io.drabenia.grid.example;

import io.drabenia.grid.annotation.GridColumn;
import io.drabenia.grid.annotation.GridDialog;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

@Entity
@GridDialog(description = "Orders of the customer", enabledFor = "SALES")
public class CustomerOrder {

    @Id
    @GeneratedValue
    private Long id;

    /**
     * Owning side of Customer.orders; its foreign key holds the link.
     */
    @ManyToOne
    private Customer customer;

    @GridColumn(order = 1)
    private String product;
}
