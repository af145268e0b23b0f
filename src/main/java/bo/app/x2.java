/*
 * Declares one callback that receives a list of content.
 */
package bo.app;

import java.util.List;

public interface x2 {
    void a(List content);
}
