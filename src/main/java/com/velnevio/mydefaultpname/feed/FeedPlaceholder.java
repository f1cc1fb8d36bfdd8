/*
 * Empty class with no members, holding no state or behaviour.
 */
package com.velnevio.mydefaultpname.feed;

public final class FeedPlaceholder {}
