/*
 * Tells a grid layout how many spans each lead tag adapter item takes, reading the item afresh
 * from the adapter's list on each call.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag;

import kotlin.math.MathKt;

public final class TagSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final LeadTagAdapter owner;

    TagSpanSizeLookup(LeadTagAdapter adapter) {
        super();
        this.owner = adapter;
    }

    // Non-tag items take the full row; tag width scales with the length of its text.
    @Override
    public final int getSpanSize(int i) {
        if (!(owner.getItems().get(i) instanceof Tag)) {
            return 100;
        }
        // Order matters: over 30 characters gives 90 and under 2 gives 16 before the bands apply,
        // so 31 gives 90, not 81. Otherwise the length is multiplied and rounded: 26–30 by 2.6 (28
        // gives 73), 2–4 by 5.5 (4 gives 22), 5–7 by 3.8 (6 gives 23), 8–12 by 3.2 (10 gives 32)
        // and 13–25 by 2.9 (20 gives 58).
        return ((Tag) owner.getItems().get(i)).getName().length() > 30 ? 90 :
                ((Tag) owner.getItems().get(i)).getName().length() < 2 ? 16 :
                        ((Tag) owner.getItems().get(i)).getName().length() > 25 ? MathKt.roundToInt(((Tag) owner.getItems().get(i)).getName().length() * 2.6) :
                                ((Tag) owner.getItems().get(i)).getName().length() < 5 ? MathKt.roundToInt(((Tag) owner.getItems().get(i)).getName().length() * 5.5) :
                                        ((Tag) owner.getItems().get(i)).getName().length() < 8 ? MathKt.roundToInt(((Tag) owner.getItems().get(i)).getName().length() * 3.8) :
                                                ((Tag) owner.getItems().get(i)).getName().length() < 13 ? MathKt.roundToInt(((Tag) owner.getItems().get(i)).getName().length() * 3.2) :
                                                        MathKt.roundToInt(((Tag) owner.getItems().get(i)).getName().length() * 2.9);
    }
}
