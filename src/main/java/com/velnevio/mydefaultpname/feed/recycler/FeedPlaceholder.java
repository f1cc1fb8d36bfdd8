/*
 * Holds no state or behavior; it is an empty final type.
 */
package com.velnevio.mydefaultpname.feed.recycler;

public final class FeedPlaceholder {
}
