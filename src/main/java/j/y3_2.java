/*
 * Long-valued slice spliterator over a skip and limit range. The source pushes each element into
 * accept, which keeps it in e, and w then forwards e to the real consumer. u makes a split child
 * tied to this one as parent, and x supplies the buffer that z3_2 uses for batched traversal.
 */
package j$.util.stream;

import j$.util.Spliterator;
import j$.util.function.Consumer;

final class y3_2 extends z3_2 implements j$.util.G, j$.util.function.W {
    /**
     * Holds the last value the source pushed. It is read only by w, right after a successful
     * advance.
     */
    long e;

    y3_2(j$.util.G spliterator, long skip, long limit) {
        super(spliterator, skip, limit);
    }

    y3_2(j$.util.G spliterator, y3_2 parent) {
        super(spliterator, parent);
    }

    @Override
    public final void a(Consumer consumer) {
        j$.util.a_2.i(this, consumer);
    }

    @Override
    public final void accept(long value) {
        this.e = value;
    }

    @Override
    public final j$.util.function.W f(j$.util.function.W consumer) {
        consumer.getClass();
        return new j$.util.function.T(this, consumer);
    }

    @Override
    public final boolean s(Consumer consumer) {
        return j$.util.a_2.q(this, consumer);
    }

    @Override
    protected final Spliterator u(Spliterator spliterator) {
        j$.util.G wrapped = (j$.util.G) spliterator;
        // The split-off part becomes a new y3_2 linked to this one as its parent.
        return new y3_2(wrapped, this);
    }

    @Override
    protected final void w(Object consumer) {
        ((j$.util.function.W) consumer).accept(e);
    }

    @Override
    protected final Y2 x() {
        return new X2();
    }
}
