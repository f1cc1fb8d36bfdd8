package com.velnevio.mydefaultpname.container;

/**
 * Sticky bus event about the state of a container download.
 */
public final class ContainerStatusEvent {
}
