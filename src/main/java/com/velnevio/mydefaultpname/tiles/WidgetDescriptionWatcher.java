/*
 * Keeps a layout's accessibility content description in step with a tile's text. After each text
 * change it rebuilds the description from the tile and sets it on the layout; the other two
 * callbacks do nothing.
 */
package com.velnevio.mydefaultpname.tiles;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

final class WidgetDescriptionWatcher implements TextWatcher {
                final TileHolder tile;
                RelativeLayout layout;

                public WidgetDescriptionWatcher(TileHolder tile, RelativeLayout layout) {
                    this.tile = tile;
                    this.layout = layout;
                }

                @Override
                public final void afterTextChanged(Editable s) {
                    // The description is rebuilt from the tile as a whole, not from the edited
                    // text s.
                    layout.setContentDescription(tile.buildContentDescription());
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {}
            }
