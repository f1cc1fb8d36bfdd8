/*
 * EventBus message carrying a category name, which the exhibitor map selects and announces in a
 * dialog.
 */
package app.exhibitor;

public final class CategorySelectedEvent2 {
    private String categoryName;

    public final String getCategoryName() {
        return this.categoryName;
    }

    public CategorySelectedEvent2(String s) {
        super();
        categoryName = s;
    }
}
