/*
 * Sort stage for a reference stream, using natural order or a supplied comparator. F1 collects the
 * source into an array, sorts it and wraps it. I1 instead puts a sorting sink in front of
 * downstream for push evaluation. Both skip sorting when upstream is already sorted and natural
 * order is requested.
 */
package j$.util.stream;

import j$.util.Comparator$_CC;
import j$.util.Spliterator;

import java.util.Arrays;
import java.util.Comparator;

final class y2_2 extends T1 {
    /**
     * Set only by the natural-order constructor. A supplied comparator never uses the
     * already-sorted shortcut.
     */
    private final boolean u;
    private final Comparator v;

    y2_2(c_2 upstream) {
        super(upstream, S2.q | S2.o);
        u = true;
        v = Comparator$_CC.a();
    }

    y2_2(c_2 upstream, Comparator comparator) {
        super(upstream, S2.q | S2.p);
        u = false;
        comparator.getClass();
        this.v = comparator;
    }

    @Override
    public final C0 F1(Spliterator spliterator, j$.util.function.I generator, c_2 pipeline) {
        // Already sorted in natural order: no sorting needed
        if (S2.SORTED.d(pipeline.g1()) && u) {
            return pipeline.v1(spliterator, false, generator);
        }
        // Collects every element into one array, sorts it with v, and wraps the sorted array in a
        // new node.
        Object[] array = pipeline.v1(spliterator, true, generator).t(generator);
        Arrays.sort(array, v);
        return new F0(array);
    }

    @Override
    public final d2_2 I1(int flags, d2_2 downstream) {
        downstream.getClass();
        // Natural order on an already sorted upstream passes elements straight through.
        if (S2.SORTED.d(flags) && u) {
            return downstream;
        }
        // A known size gets a D2 sink, and an unknown size gets the list-buffering z2_2.
        if (S2.SIZED.d(flags)) {
            return new D2(downstream, v);
        }
        return new z2_2(downstream, v);
    }
}
