/*
 * Select variant in which the clause methods a, j and c do not register anything; each only
 * appends a ClauseData to list h. Registration is deferred until w, which delegates to P: P first
 * calls Q to shuffle and register every recorded clause, then passes to SelectImplementation.x.
 * Every clause must therefore be added before w is called, and the order the caller added them no
 * longer sets the registration order.
 */
package kotlinx.coroutines.selects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.PublishedApi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@PublishedApi
public class UnbiasedSelectImplementation<R> extends SelectImplementation<R> {
    /**
     * Holds clauses from their addition until Q; it is cleared in Q's finally block, so it ends up
     * empty even if registering one clause throws.
     */
    @NotNull
    public final List<SelectImplementation<R>.ClauseData> h = new ArrayList<>();

    public UnbiasedSelectImplementation(@NotNull CoroutineContext context) {
        super(context);
    }

    @Override
    @Nullable
    @PublishedApi
    public Object w(@NotNull Continuation<? super R> continuation) {
        return P(this, continuation);
    }

    // Registers the collected clauses in random order, then forgets them.
    public final void Q() {
        try {
            Collections.shuffle(this.h);
            for (SelectImplementation<R>.ClauseData clause : this.h) {
                SelectImplementation.I(this, clause, false, 1, (Object) null);
            }

        } finally {
            this.h.clear();
        }
    }

    @Override
    public void a(@NotNull SelectClause0 clause, @NotNull Function1<? super Continuation<? super R>, ? extends Object> block) {
        // Clauses of this kind put SelectKt.l() in the param slot, whereas j passes null there and
        // c passes the caller's param.
        this.h.add(new SelectImplementation.ClauseData(clause.d(), clause.a(), clause.c(), SelectKt.l(), block, clause.b()));
    }

    @Override
    public <Q> void j(@NotNull SelectClause1<? extends Q> clause, @NotNull Function2<? super Q, ? super Continuation<? super R>, ? extends Object> block) {
        this.h.add(new SelectImplementation.ClauseData(clause.d(), clause.a(), clause.c(), (Object) null, block, clause.b()));
    }

    @Override
    public <P, Q> void c(@NotNull SelectClause2<? super P, ? extends Q> clause, P param, @NotNull Function2<? super Q, ? super Continuation<? super R>, ? extends Object> block) {
        this.h.add(new SelectImplementation.ClauseData(clause.d(), clause.a(), clause.c(), param, block, clause.b()));
    }

    /**
     * Order matters: Q must finish so that all clauses are registered, in shuffled order, before
     * SelectImplementation.x is called.
     */
    @PublishedApi
    public static <R> Object P(UnbiasedSelectImplementation<R> implementation, Continuation<? super R> continuation) {
        implementation.Q();
        return SelectImplementation.x(implementation, continuation);
    }
}
