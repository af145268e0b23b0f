// Stand-in for the sticky-headers library (com.brandongogetap:stickyheaders), which no registry serves: the
// interfaces that the app's adapters and models implement.
package com.brandongogetap.stickyheaders.exposed;

/** Marks a list item that stays on top of the list while its section scrolls. */
public interface StickyHeader {
}
