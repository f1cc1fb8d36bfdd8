/*
 * Head stage of a DoubleStream built over a spliterator with flags. It has no operation of its
 * own, so H1 and I1 throw. Both terminal for-each methods k and m0 handle sequential runs here and
 * leave parallel runs to the superclass. parallel and sequential return this so that the concrete
 * type carries on.
 */
package j$.util.stream;

import j$.util.Spliterator;

final class z_2 extends C {
    z_2(Spliterator spliterator, int flags) {
        super(spliterator, flags);
    }

    @Override
    final boolean H1() {
        // As a head stage this has no operation to evaluate, so the call always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    final d2_2 I1(int flags, d2_2 sink) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void k(j$.util.function.n_2 consumer) {
        if (!isParallel()) {
            // Sequential runs take this path, which does not go through the superclass pipeline
            // code.
            C.O1(K1()).e(consumer);
        } else {
            super.k(consumer);
        }
    }

    @Override
    public final void m0(j$.util.function.n_2 consumer) {
        if (!isParallel()) {
            // Same split as k: sequential runs handled here, parallel runs left to the superclass.
            C.O1(K1()).e(consumer);
        } else {
            super.m0(consumer);
        }
    }

    @Override
    public final DoubleStream parallel() {
        // The superclass call sets the mode, and returning this keeps the DoubleStream type for
        // chaining.
        super.parallel();
        return this;
    }

    @Override
    public final DoubleStream sequential() {
        super.sequential();
        return this;
    }
}
