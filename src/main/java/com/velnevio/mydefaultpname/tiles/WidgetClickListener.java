/*
 * Forwards a tap to the click provider's handleWidgetClick for the widget fixed at construction,
 * so the tapped view itself plays no part.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

final class WidgetClickListener implements View.OnClickListener {

    final HomeWidgetClickProvider handler;
    final HomeScreenWidget widget;

    WidgetClickListener(HomeWidgetClickProvider handler, HomeScreenWidget widget) {
        this.handler = handler;
        this.widget = widget;
        }

    @Override
    public void onClick(final View v) {
        handler.handleWidgetClick(widget);
        }

    }
