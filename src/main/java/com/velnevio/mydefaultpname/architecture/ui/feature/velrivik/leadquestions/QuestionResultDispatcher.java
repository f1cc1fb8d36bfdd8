/*
 * Sends each emitted value to one of two static handlers on the lead questions view model, picked
 * by the kind fixed at construction.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions;

import io.reactivex.rxjava3.functions.Consumer;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

public final class QuestionResultDispatcher implements Consumer {

    public final int kind;
    public final LeadQuestionsViewModel owner;

    public QuestionResultDispatcher(LeadQuestionsViewModel leadQuestionsViewModel, int i) {
        this.kind = i;
        this.owner = leadQuestionsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 posts the save result and any other kind posts the question data; a value that is
        // not a Result fails the cast.
        switch (this.kind) {
            case 0:
                LeadQuestionsViewModel.postSaveResult(owner, (Result) obj);
                return;
            default:
                LeadQuestionsViewModel.postLeadQuestionsData(owner, (Result) obj);
                return;
        }
    }
}
