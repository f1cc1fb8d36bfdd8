package com.velnevio.mydefaultpname.menu;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import app.util.UiHelpers;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;

import java.util.ArrayList;
import java.util.List;

import app.menu.ConferenceMenuItem;
import app.menu.ConfiguredMenuItem;
import app.menu.ContactMenuItem;
import app.menu.DravoRiaItem;
import app.menu.JanusMenuItem;
import app.menu.MenuItemBase;
import app.menu.SecondaryMenuItem;
import app.menu.StatsMenuItem;
import app.menu.WifiMenuItem;
import app.navigation.Navigation;
import app.theme.ThemeUtils;
import app.util.AppHelper;

/**
 * Draws a secondary menu (the icon bar) as MenuViewBuilder configured it: the bar's colour and
 * image from the menu JSON, then one tile per button of the JSON, in the JSON's order, or only the
 * buttons whose ids the builder's item list names, in that list's order.
 */
public final class SecondaryMenuController {

    private final MenuViewBuilder builder;

    public SecondaryMenuController(MenuViewBuilder builder) {
        this.builder = builder;
    }

    /**
     * Builds the bar again from the builder's current settings.
     */
    public final void render() {
        LinearLayout icons = builder.linearLayout;
        SecondaryMenuJson json = ThemeUtils.parseMenuJson(builder.label);
        List<SecondaryMenuButton> buttons = json != null ? selectButtons(json) : new ArrayList<SecondaryMenuButton>();
        if (icons != null) {
            icons.removeAllViews();
        }
        if (buttons.isEmpty() || icons == null) {
            if (builder.relativeLayout != null) {
                builder.relativeLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (builder.relativeLayout != null) {
            builder.relativeLayout.setVisibility(View.VISIBLE);
            if (AppHelper.hasText(json.getBarColorRGBA())) {
                builder.relativeLayout.setBackgroundColor(UiHelpers.parseRgba(json.getBarColorRGBA()));
            }
        }
        if (builder.imageView != null && builder.imageLoader != null && json.isLoadImage()
                && AppHelper.hasText(json.getBarImage())) {
            builder.imageLoader.displayImage(builder.imageView, json.getImageUrl() + "/" + json.getBarImage());
        }

        app.menu.MenuState state = builder.callbackHandler != null ? builder.callbackHandler : new app.menu.MenuState(builder.activity);
        state.menuJson = json;
        state.setTwitterUrl(json.getImageUrl());
        // The menu-wide flag turns the items' flag on; a flag the screen set on its state stays.
        if (builder.enabled) {
            state.setEnabled(true);
        }
        for (SecondaryMenuButton button : buttons) {
            state.setSecondaryMenuButton(button);
            MenuItemBase item = createItem(button);
            icons.addView(item.createView(state));
        }
    }

    /** Same as render: draws the bar again. */
    public final void refresh() {
        render();
    }

    /**
     * Takes the highlight off every tile.
     */
    public final void clearBackgrounds() {
        LinearLayout icons = builder.linearLayout;
        if (icons == null) {
            return;
        }
        for (int i = 0; i < icons.getChildCount(); i++) {
            icons.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Gives the tile at index the highlight colour the builder holds (its selected index field).
     */
    public final void highlightItem(int index) {
        LinearLayout icons = builder.linearLayout;
        if (icons == null || index < 0 || index >= icons.getChildCount()) {
            return;
        }
        icons.getChildAt(index).setBackgroundColor(builder.selectedIndex);
    }

    private List<SecondaryMenuButton> selectButtons(SecondaryMenuJson json) {
        List<SecondaryMenuButton> all = json.getHsMenuBtns() != null ? json.getHsMenuBtns() : new ArrayList<SecondaryMenuButton>();
        if (builder.items == null || builder.items.isEmpty()) {
            return all;
        }
        List<SecondaryMenuButton> chosen = new ArrayList<>();
        for (Object id : builder.items) {
            for (SecondaryMenuButton button : all) {
                if (button != null && String.valueOf(id).trim().equals(button.getId())) {
                    chosen.add(button);
                    break;
                }
            }
        }
        return chosen;
    }

    /**
     * The menu item for a button's action: the picker's tabs, the lead bar's own buttons, each
     * kind of the conference, secondary, contact and configured items by its own code (200, 300,
     * 400 and 500 plus the kind; stubs/eventserver/README.txt lists them), and every other action
     * as the home tile of the same action (or the button's web link).
     */
    private MenuItemBase createItem(SecondaryMenuButton button) {
        int action = button.getAction();
        if (action >= 100 && action <= 105) {
            return new JanusMenuItem(String.valueOf(action));
        }
        if (action >= 200 && action <= 229) {
            return new ConferenceMenuItem(action - 200);
        }
        if (action >= 300 && action <= 329 && action != 312) {
            return new SecondaryMenuItem(action - 300);
        }
        if (action >= 400 && action <= 411) {
            return new ContactMenuItem(action - 400);
        }
        if (action >= 501 && action <= 516 && action != 502 && action != 514 && action != 515) {
            return new ConfiguredMenuItem(action - 500);
        }
        switch (action) {
            // The slide buttons whose locks MenuItemBase.isLocked and AccessControlClickListener
            // check: 53 view slides and 80 updated slides (PDF codes), 54 slides with audio.
            case 53:
                return new ConfiguredMenuItem(14);
            case 80:
                return new ConfiguredMenuItem(15);
            case 54:
                return new ConfiguredMenuItem(2);
            case 108:
                return new SecondaryMenuItem(12);
            case 121:
                return new StatsMenuItem();
            // The lead bars' buttons are 1000 plus MenuClickListener's code: the lead item of that
            // code, and settings (lead settings on the lead bar); 1000 is the Wi-Fi button.
            case 1000:
                return new WifiMenuItem();
            case 1009:
                return new ConfiguredMenuItem(0);
            default:
                return action > 1000 && action <= 1010 ? new DravoRiaItem(action - 999) : new ActionItem();
        }
    }

    /**
     * A button that does what the home tile of the same action does, or opens its web link when
     * it has one.
     */
    private static final class ActionItem extends MenuItemBase {

        @Override
        protected View.OnClickListener createOnClickListener() {
            final SecondaryMenuButton button = menuButton;
            final com.velnevio.mydefaultpname.conference.Conference event = conference;
            final Activity screen = activity;
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppHelper.hasText(button.getWebLink())) {
                        if (button.isExternalLink()) {
                            Navigation.openLink(v.getContext(), button.getWebLink());
                        } else {
                            Navigation.openUrl(v.getContext(), button.getWebLink());
                        }
                    } else if (event != null) {
                        new TileActionDispatcher(event).handleAction(screen, button.getAction());
                    }
                }
            };
        }

        @Override
        public int getIconResId() {
            return 0;
        }

        @Override
        protected String getLabel(Activity activity) {
            return menuButton.getAccessibilityLabel();
        }
    }
}
