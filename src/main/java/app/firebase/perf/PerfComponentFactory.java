/*
 * Wraps a static registrar method as a ComponentFactory; create hands the ComponentContainer
 * straight to it and returns its result unchanged.
 */
package app.firebase.perf;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.perf.FirebasePerfRegistrar;

public final class PerfComponentFactory implements ComponentFactory {
    public PerfComponentFactory() {}

    public PerfComponentFactory(int unused) {}

    @Override
    public final Object create(ComponentContainer cc) {
        return FirebasePerfRegistrar.a(cc);
    }
}
