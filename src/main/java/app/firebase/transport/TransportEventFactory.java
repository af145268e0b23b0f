/*
 * Turns a static TransportRegistrar method into a ComponentFactory; this one calls a, while the
 * two sibling factories in this package call b and c.
 */
package app.firebase.transport;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportEventFactory implements ComponentFactory {
    public TransportEventFactory() {}

    public TransportEventFactory(int unused) {}

    @Override
    public final Object create(ComponentContainer cc) {
        return TransportRegistrar.a(cc);
    }
}
