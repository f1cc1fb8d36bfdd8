/*
 * Click handler for one answer option of a lead question. When created it captures the option
 * list, its indexes, the activity, the container view, the answer list and the question, and on
 * each click it hands them all unchanged to the activity's static onAnswerClicked.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions;

import android.view.View;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question;

import java.util.ArrayList;
import java.util.List;

public final class OptionClickListener implements View.OnClickListener {

    public final List items;
    public final int groupIndex;
    public final int itemIndex;
    public final LeadQuestionsActivity activity;
    public final LinearLayout container;
    public final ArrayList answers;
    public final Question question;

    public OptionClickListener(List items, int groupIndex, int itemIndex, LeadQuestionsActivity activity,
                               LinearLayout container, ArrayList answers, Question question) {
        // References are stored, not copies, so the click sees the lists as they are when it
        // fires.
        this.items = items;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.activity = activity;
        this.container = container;
        this.answers = answers;
        this.question = question;
    }

    @Override
    public final void onClick(View view) {
        LeadQuestionsActivity.onAnswerClicked(items, groupIndex, itemIndex, activity, container, answers, question);
    }
}
