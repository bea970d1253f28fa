/*
 * Holds a chosen repository bean, the names of its paged find and count methods, and the filter
 * argument types those methods take.
 */
package io.drabenia.grid;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.data.jpa.repository.JpaRepository;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MethodInfo {

    private JpaRepository<?, ?> repository;
    private String findMethodName;
    private String countMethodName;
    private List<Class<?>> argumentTypes;
}
