/*
 * Click handler that posts a CategorySelectedEvent2 to the default EventBus, carrying the category
 * string captured at construction.
 */
package app.exhibitor;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

final class CategoryClickListener implements View.OnClickListener {
    final String category;

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new CategorySelectedEvent2(this.category));
    }

    CategoryClickListener(String str) {
        this.category = str;
    }
}
