/*
 * Delayed action that gives every button in a RadioGroup the width of the widest one, with weight
 * 1 and full height, so the segments line up evenly. It reads measured widths, so it has to run
 * after layout; LandeRix schedules it on the main thread after a short timer.
 */
package landerix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import io.reactivex.rxjava3.functions.Action;

public final class FooterWidthEqualizer implements Action {
    public final LandeRix footer;
    public final RadioGroup radioGroup;

    @Override
    public final void run() {
        // Throws NullPointerException when footer is null; the footer is not otherwise used.
        this.footer.getClass();
        int i = 0;
        // Example: measured widths 80, 120 and 95 give every button a width of 120.
        for (int i2 = 0; i2 < this.radioGroup.getChildCount(); i2++) {
            RadioButton child = (RadioButton) this.radioGroup.getChildAt(i2);
            if (i < child.getWidth()) {
                i = child.getWidth();
            }
        }
        for (int i3 = 0; i3 < this.radioGroup.getChildCount(); i3++) {
            RadioButton child = (RadioButton) this.radioGroup.getChildAt(i3);
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) child.getLayoutParams();
            layoutParams.width = i;
            layoutParams.weight = 1.0f;
            // -1 is MATCH_PARENT, filling the group's height.
            layoutParams.height = -1;
            child.setLayoutParams(layoutParams);
        }
    }

    public FooterWidthEqualizer(LandeRix landeRix, RadioGroup radioGroup) {
        this.footer = landeRix;
        this.radioGroup = radioGroup;
    }
}
