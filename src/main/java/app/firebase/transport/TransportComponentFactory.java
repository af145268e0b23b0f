/*
 * Turns a static TransportRegistrar method into a ComponentFactory; this one calls c, while the
 * two sibling factories in this package call a and b.
 */
package app.firebase.transport;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportComponentFactory implements ComponentFactory {
    public TransportComponentFactory() {}

    public TransportComponentFactory(int unused) {}

    @Override
    public final Object create(ComponentContainer cc) {
        return TransportRegistrar.c(cc);
    }
}
