// Stand-in for the sticky-headers library's marker interface (com.brandongogetap:stickyheaders, not served):
// an adapter item that implements it is kept on top by the sticky layout manager.
package com.brandongogetap.stickyheaders.exposed;

public interface StickyHeader {
}
