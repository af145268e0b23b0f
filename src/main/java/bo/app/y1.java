/*
 * Declares a store of x1 content: add one, read all, apply a set, close.
 */
package bo.app;

import java.util.Collection;
import java.util.Set;

public interface y1 {
    void a(x1 content);

    Collection a();

    void a(Set cards);

    void close();
}
