package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import common.ui.KeywordGateClickListener;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/**
 * Wraps another factory's click listener in a keyword gate built from the widget's access level
 * and its error message.
 */
public final class DefaultListenerFactory implements ListenerFactory {

    /** The factory whose click listener gets wrapped. */
    private ListenerFactory             factory = null;

    /** The label handed to the access level check. */
    String label = null;

    /**
     * Creates a listener factory that checks the widget's access level first.
     *
     * @param label
     *            The label handed to the access level check.
     * @param factory
     *            The factory for the wrapped click listener.
     */
    public DefaultListenerFactory(String label, HomeWidgetClickProvider factory) {
        this.label = label;
        this.factory = factory;
        }

    /**
     * The widget's own listener is created on every call, so each widget gets a fresh wrapped
     * listener.
     */
    @Override
    public final View.OnClickListener createClickListener(
            HomeScreenWidget widget) {
        // Wrap the click listener so the widget's access level is checked first.
        return new KeywordGateClickListener(label, widget.getAccessLevel(),
                widget.getAccessLevelErrMsg(),
                factory.createClickListener(widget));
                }

}
