/*
 * Wraps a static registrar method as a ComponentFactory, so the component runtime can call create
 * with its ComponentContainer and get back whatever that method builds.
 */
package app.firebase.abt;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AbtComponentFactory implements ComponentFactory {
    public AbtComponentFactory() {}

    public AbtComponentFactory(int unused) {}

    @Override
    public final Object create(ComponentContainer cc) {
        return AbtRegistrar.a(cc);
    }
}
