package io.drabenia.grid.annotation;

/**
 * Where a menu item opens: in a dialog, or its URL in the same or in a new browser tab.
 */
public enum GridAnchorTarget {
    DIALOG,
    SELF,
    BLANK
}
