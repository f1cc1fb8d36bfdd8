/*
 * Wraps one text string, fixed by the constructor and read through getText.
 */
package app.model;

public final class TextHolder {
    private String text;

    public final String getText() {
        return this.text;
    }

    public TextHolder(String str) {
        this.text = str;
    }
}
