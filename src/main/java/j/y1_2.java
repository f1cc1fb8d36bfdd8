/*
 * Reduces double values to one optional result. o starts a pass by marking it empty. Each
 * accept(double) folds the value in with the operator, i merges another sink's partial result, and
 * get reports empty or the folded value. Only double input is accepted: the int and long paths end
 * in a throw, and boxed values go through t0_2.
 */
package j$.util.stream;

/**
 * Double reducing sink that folds values with a binary operator; {@code a} stays set until a value arrives.
 */
final class y1_2 implements M1, a2 {
    /**
     * a is true from o until the first value arrives.
     */
    private boolean a;
    private double b;
    final j$.util.function.j_2 c;

    y1_2(j$.util.function.j_2 operator) {
        c = operator;
    }

    @Override
    public final void accept(double value) {
        // The first value after o is stored as it is, and later values become c(b, value). Example
        // with addition: 2, then 3, then 4 leave b as 2, 5 and 9.
        if (a) {
            a = false;
        } else {
            value = c.applyAsDouble(this.b, value);
        }
        this.b = value;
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
    public final Object get() {
        // Returns the no-value result while a is set, and otherwise one built from b.
        return a ? j$.util.k_2.a() : j$.util.k_2.d(b);
    }

    @Override
    public final void i(M1 other) {
        y1_2 sink = (y1_2) other;
        // An empty partial result leaves this sink unchanged. Otherwise its value is folded in as
        // if it had just arrived, so an empty sink simply takes it.
        if (!sink.a) {
            accept(sink.b);
        }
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
        // Only a marks emptiness. Zeroing b is not required for correctness, and size is ignored.
        a = true;
        b = 0.0;
    }

    @Override
    public final boolean q() {
        // Never asks upstream to stop, so every element is delivered.
        return false;
    }

    @Override
    public final void r(Double value) {
        t0_2.r0(this, value);
    }
}
