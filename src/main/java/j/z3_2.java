/*
 * Base for primitive slice spliterators. The typed entry points c, d, e, g, h and j forward to the
 * Object-taking forEachRemaining and tryAdvance. Those use v to check the shared skip and limit
 * state and t to claim permits. Subclasses supply w, which emits the held element, and x, which
 * builds the batch buffer.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.Comparator;

abstract class z3_2 extends C3 implements j$.util.J {
    z3_2(j$.util.J spliterator, long skip, long limit) {
        super(spliterator, skip, limit);
    }

    z3_2(j$.util.J spliterator, z3_2 parent) {
        super(spliterator, parent);
    }

    public void c(j$.util.function.F consumer) {
        forEachRemaining(consumer);
    }

    public void d(j$.util.function.W consumer) {
        forEachRemaining(consumer);
    }

    public void e(j$.util.function.n_2 consumer) {
        forEachRemaining(consumer);
    }

    @Override
    public final void forEachRemaining(Object consumer) {
        // A null consumer fails here with NullPointerException.
        consumer.getClass();
        Y2 buffer = null;
        Spliterator source;
        while (true) {
            // NO_MORE ends traversal and MAYBE_MORE means permits are claimed batch by batch. Any
            // other status leaves the loop and lets the source push the rest directly, with no
            // per-element accounting.
            B3 status = v();
            if (status == B3.NO_MORE) {
                return;
            }
            source = this.a;
            if (status != B3.MAYBE_MORE) {
                break;
            }
            // The buffer is created once and reused, with its index reset before each batch.
            if (buffer == null) {
                buffer = x();
            } else {
                buffer.b = 0;
            }
            // Buffer up to 128 elements, then hand over only as many as permits allow
            long count = 0L;
            // The source fills the buffer, stopping at 128 elements or when it runs out.
            while (((j$.util.J) source).tryAdvance(buffer)) {
                count += 1L;
                if (count >= 128L) {
                    break;
                }
            }
            // No element was buffered, so the source is exhausted.
            if (count == 0L) {
                return;
            }
            // t returns how many of the buffered elements are granted, and only that many reach
            // the consumer. Example: 128 buffered with 40 permits left delivers 40.
            buffer.a(consumer, t(count));
        }
        ((j$.util.J) source).forEachRemaining(consumer);
    }

    public boolean g(j$.util.function.F consumer) {
        return tryAdvance(consumer);
    }

    @Override
    public final Comparator getComparator() {
        // Always throws. Callers must not ask this spliterator for a comparator.
        throw new IllegalStateException();
    }

    @Override
    public final long getExactSizeIfKnown() {
        return j$.util.a_2.k(this);
    }

    public boolean h(j$.util.function.W consumer) {
        return tryAdvance(consumer);
    }

    @Override
    public final boolean hasCharacteristics(int characteristics) {
        return j$.util.a_2.l(this, characteristics);
    }

    public boolean j(j$.util.function.n_2 consumer) {
        return tryAdvance(consumer);
    }

    @Override
    public final boolean tryAdvance(Object consumer) {
        consumer.getClass();
        // Each pass makes the source push one element into this object, then claims one permit. A
        // grant of 1 emits the element through w. A grant of 0 skips it and tries again. The
        // result is false once the source is empty or the status is NO_MORE.
        while (v() != B3.NO_MORE) {
            if (!((j$.util.J) a).tryAdvance(this)) {
                return false;
            }
            if (t(1L) == 1L) {
                w(consumer);
                return true;
            }
        }
        return false;
    }

    /**
     * Must forward the element captured by the last accept to the consumer.
     */
    protected abstract void w(Object consumer);

    /**
     * Must return a fresh buffer of the subclass's element type.
     */
    protected abstract Y2 x();
}
