package app.menu2;

/**
 * A screen's toolbar menu as MenuItemColorizer sees it: the colour its action items' text takes.
 */
final class MenuHost {
    final int textColor;

    MenuHost(int textColor) {
        this.textColor = textColor;
    }
}
