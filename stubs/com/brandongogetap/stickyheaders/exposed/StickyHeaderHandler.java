// Stand-in for the sticky-headers library (com.brandongogetap:stickyheaders), which no registry serves.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

/** An adapter whose items, some of them {@link StickyHeader}s, a sticky layout reads. */
public interface StickyHeaderHandler {

    List<?> getAdapterData();
}
