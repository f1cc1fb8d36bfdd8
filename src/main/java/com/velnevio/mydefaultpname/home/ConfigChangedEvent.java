package com.velnevio.mydefaultpname.home;

/**
 * Bus event posted when the event configuration or the home screen grid has been downloaded
 * again, so the home screen rebuilds itself.
 */
public final class ConfigChangedEvent {
}
