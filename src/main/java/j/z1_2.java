/*
 * Mutable reduction of double values into a container. o creates a fresh container, each
 * accept(double) adds to it, and i merges another sink's container into this one. Only double
 * input is accepted: the int and long paths end in a throw, and boxed values go through t0_2.
 */
package j$.util.stream;

import j$.util.function.Supplier;

/**
 * Double collecting sink: {@code b} supplies the container, {@code c} adds values and {@code d} merges containers.
 */
final class z1_2 extends N1 implements M1, a2 {
    final Supplier b;
    final j$.util.function.j0_2 c;
    final j$.util.function.e d;

    z1_2(Supplier supplier, j$.util.function.j0_2 accumulator, j$.util.function.e combiner) {
        b = supplier;
        c = accumulator;
        d = combiner;
    }

    @Override
    public final void accept(double value) {
        // The accumulator mutates the container in a, so o must run before the first value.
        c.accept(a, value);
    }

    @Override
    public final void accept(int value) {
        t0_2.x0();
        throw null;
    }

    @Override
    public final void accept(long value) {
        t0_2.y0();
        throw null;
    }

    @Override
    public final void accept(Object value) {
        t0_2.s0(this, value);
    }

    @Override
    public final void i(M1 other) {
        N1 box = (z1_2) other;
        Object state = this.a;
        Object otherState = box.a;
        // The combiner's result replaces this container, and the other sink's container is only
        // read.
        this.a = d.apply(state, otherState);
    }

    @Override
    public final j$.util.function.n_2 l(j$.util.function.n_2 consumer) {
        consumer.getClass();
        return new j$.util.function.k_2(this, consumer);
    }

    @Override
    public final void n() {
    }

    @Override
    public final void o(long size) {
        // Each call creates a new container, so calling o again discards what was gathered.
        a = b.get();
    }

    @Override
    public final boolean q() {
        // Never requests cancellation, so upstream sends every element.
        return false;
    }

    @Override
    public final void r(Double value) {
        t0_2.r0(this, value);
    }
}
