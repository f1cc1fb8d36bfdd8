/*
 * Carries a category name; ExhibitorListFragment posts it from category rows and also subscribes
 * to it.
 */
package app.exhibitor;

public final class CategorySelectedEvent {
    private String category;

    public CategorySelectedEvent(String str) {
        this.category = str;
    }

    public final String getCategory() {
        return this.category;
    }
}
