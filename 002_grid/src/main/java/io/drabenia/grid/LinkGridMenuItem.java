/*
 * Context menu item built from a MenuEntry and its Href; it carries a link with its target, or a
 * method with a blank link, as in the test's "refresh" entry.
 */
package io.drabenia.grid;

import io.drabenia.grid.annotation.GridAnchorTarget;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class LinkGridMenuItem extends GridMenuItem {

    private String method;
    private String link;
    private GridAnchorTarget target;
    private List<String> arguments;
    private String configuration;
}
