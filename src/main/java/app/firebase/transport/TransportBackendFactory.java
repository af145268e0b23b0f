/*
 * Turns a static TransportRegistrar method into a ComponentFactory; this one calls b, while the
 * two sibling factories in this package call a and c.
 */
package app.firebase.transport;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportBackendFactory implements ComponentFactory {
    public TransportBackendFactory() {}

    public TransportBackendFactory(int unused) {}

    @Override
    public final Object create(ComponentContainer cc) {
        return TransportRegistrar.b(cc);
    }
}
