/*
 * Holds a start and an end value as two final longs set once in the constructor, which doesn't
 * check their order; toString prints both.
 */
package com.velnevio.mydefaultpname.glance;

final class TimeSpan {
    final long startUnix;
    final long endUnix;

    public TimeSpan(long startUnix, long endUnix) {
        this.startUnix = startUnix;
        this.endUnix = endUnix;
    }

    @Override
    public String toString() {
        return "TimeSpan{" +
                "startUnix=" + startUnix +
                ", endUnix=" + endUnix +
                '}';
    }
}
