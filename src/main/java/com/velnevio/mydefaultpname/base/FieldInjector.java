/*
 * Static setters that assign an event bus, image loader manager and image config into the
 * protected fields of EventActivity and EventFragment; being in the same package is what gives
 * them access to those fields.
 */
package com.velnevio.mydefaultpname.base;

import image.display.ImageConfig;
import app.image.ImageLoaderManager;

public abstract class FieldInjector {

    public static void injectActivityEventBus(EventActivity target, org.greenrobot.eventbus.EventBus eventBus) {
        target.eventBus = eventBus;
    }

    public static void injectFragmentEventBus(EventFragment target, org.greenrobot.eventbus.EventBus eventBus) {
        target.eventBus = eventBus;
    }

    public static void injectActivityComponent(EventActivity target, ImageLoaderManager component) {
        target.component = component;
    }

    public static void injectFragmentComponent(EventFragment target, ImageLoaderManager component) {
        target.component = component;
    }

    public static void injectFragmentHelper(EventFragment target, ImageConfig helper) {
        target.helper = helper;
    }
}
