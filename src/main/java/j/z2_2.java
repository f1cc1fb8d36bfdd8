/*
 * Sorting sink for a stream of unknown size. o allocates a list, accept buffers each element, and
 * n sorts the list, tells downstream its size, replays the elements and drops the buffer.
 * Downstream receives nothing until n.
 */
package j$.util.stream;

import java.util.ArrayList;
import java.util.Comparator;

final class z2_2 extends r2_2 {
    private ArrayList d;

    z2_2(d2_2 downstream, Comparator comparator) {
        super(downstream, comparator);
    }

    @Override
    public final void accept(Object value) {
        // Needs o first, because d is null until then.
        d.add(value);
    }

    @Override
    public final void n() {
        // Sorts the buffered list with the comparator b before anything goes downstream.
        j$.util.a_2.C(this.d, b);
        long size = this.d.size();
        d2_2 downstream = this.a;
        // Downstream learns the exact element count before the first element arrives.
        downstream.o(size);
        if (this.c) {
            // Stop pushing as soon as the downstream asks for cancellation
            for (Object value : this.d) {
                if (downstream.q()) {
                    break;
                }
                downstream.accept(value);
            }
        } else {
            ArrayList list = this.d;
            downstream.getClass();
            // Without the cancellation flag, every element is pushed with no q checks.
            j$.util.a_2.B(list, new a_2(downstream, 3));
        }
        downstream.n();
        // Drops the buffer, so a later accept needs another o.
        this.d = null;
    }

    @Override
    public final void o(long size) {
        // Sizes from 2147483639 up are rejected. A negative size means unknown and gets a default
        // list, while 100 presizes the list for 100 elements.
        if (size >= 2147483639L) {
            throw new IllegalArgumentException("Stream size exceeds max array size");
        }
        d = size >= 0L ? new ArrayList<>((int) size) : new ArrayList<>();
    }
}
