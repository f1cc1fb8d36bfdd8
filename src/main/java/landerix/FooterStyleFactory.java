/*
 * Chooses the footer style by level: 2 or higher yields RoundedFooterStyle, anything lower the
 * no-op style.
 */
package landerix;

import android.content.Context;

public abstract class FooterStyleFactory {
    static FooterStyle createStyle(int level, Context context, int primaryColor, int strokeColor, int backgroundColor) {
        if (level >= 2) {
            // Roles shift here: strokeColor becomes the style's background and backgroundColor its
            // checked-text color.
            return new RoundedFooterStyle(context, primaryColor, strokeColor, backgroundColor);
        }
        return new EmptyFooterStyle();
    }
}
