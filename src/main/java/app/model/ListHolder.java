/*
 * Mutable holder for a raw List; items stays null until setItems is called.
 */
package app.model;

import java.util.List;

public final class ListHolder {

    private List items;

    public final List getItems() {
        return this.items;
    }

    public final void setItems(List list) {
        this.items = list;
    }
}
