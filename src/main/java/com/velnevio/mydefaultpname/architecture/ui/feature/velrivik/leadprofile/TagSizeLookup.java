/*
 * Returns a span count for each adapter position from the length of the Tag name there, reading
 * the adapter's current item list on every call, so longer names get wider cells.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadTagAdapter;

import kotlin.math.MathKt;

// Sizes each tag cell by the length of its text; non-tag items take the full width.
public final class TagSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final LeadTagAdapter owner;

    TagSizeLookup(LeadTagAdapter leadTagAdapter) {
        this.owner = leadTagAdapter;
    }

    @Override
    public final int getSpanSize(int arg1) {
        if (!(this.owner.getItems().get(arg1) instanceof Tag)) {
            return 100;
        }
        // The checks run in this order, so names over 30 characters are capped at 90 before the 26
        // to 30 rule applies, and names of 0 or 1 characters get a fixed 16 before the under-5
        // rule.
        if (((Tag) this.owner.getItems().get(arg1)).getName().length() > 30) {
            return 90;
        }
        if (((Tag) this.owner.getItems().get(arg1)).getName().length() < 2) {
            return 16;
        }
        if (((Tag) this.owner.getItems().get(arg1)).getName().length() > 25) {
            // For example, 28 characters gives 28 × 2.6 = 72.8, which rounds to 73.
            return MathKt.roundToInt(((Tag) this.owner.getItems().get(arg1)).getName().length() * 2.6);
        }
        if (((Tag) this.owner.getItems().get(arg1)).getName().length() < 5) {
            // For example, 3 characters gives 16.5, which roundToInt rounds up to 17, and 2
            // characters gives 11.
            return MathKt.roundToInt(((Tag) this.owner.getItems().get(arg1)).getName().length() * 5.5);
        }
        if (((Tag) this.owner.getItems().get(arg1)).getName().length() < 8) {
            // Covers 5 to 7 characters; for example, 6 × 3.6 = 21.6, which rounds to 22.
            return MathKt.roundToInt(((Tag) this.owner.getItems().get(arg1)).getName().length() * 3.6);
        }
        if (((Tag) this.owner.getItems().get(arg1)).getName().length() < 13) {
            // Covers 8 to 12 characters; for example, 10 × 3.2 = 32.
            return MathKt
                    .roundToInt(((Tag) this.owner.getItems().get(arg1)).getName().length() * 3.2);
        }
        // Only names of 13 to 25 characters reach this line; for example, 20 × 2.8 = 56.
        return MathKt.roundToInt(((Tag) this.owner.getItems().get(arg1)).getName().length() * 2.8);
    }
}
