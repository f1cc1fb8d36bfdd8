package com.velnevio.mydefaultpname.home;

/**
 * Bus event posted by a home tile when the home screen's banner has to be resolved again.
 */
public final class BannerRefreshEvent {
}
