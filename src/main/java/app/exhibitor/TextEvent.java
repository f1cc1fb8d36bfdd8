/*
 * Carries a single string, set at construction and read through getText.
 */
package app.exhibitor;

public final class TextEvent {
    private String text;

    public TextEvent(String str) {
        this.text = str;
    }

    public final String getText() {
        return this.text;
    }
}
