/*
 * Spring Data repository whose derived queries match Customer.name exactly, returning one page of
 * matches or their total count.
 */
package io.drabenia.grid.example;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface CustomerRepository extends JpaRepository<Customer, Long> {

    Page<Customer> findAllByName(String name, Pageable pageable);

    long countAllByName(String name);
}
