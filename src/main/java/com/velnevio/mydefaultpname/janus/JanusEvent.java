package com.velnevio.mydefaultpname.janus;

/**
 * Sticky bus event posted when the picker's event list has been downloaded and stored; the
 * settings screen then says the list was updated.
 */
public final class JanusEvent {
}
