/*
 * Name prefixes, the separator before filter fields, and fallback method names used to pick
 * repository find and count methods.
 */
package io.drabenia.grid;

import lombok.Data;

@Data
public class MethodInfoProperties {

    private String findMethodPrefix = "findAllBy";
    private String countMethodPrefix = "countAllBy";
    private String commonPrefixSeparator = "By";
    private String fallbackFindMethod = "findAll";
    private String fallbackCountMethod = "count";
}
