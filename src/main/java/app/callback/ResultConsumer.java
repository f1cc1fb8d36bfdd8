/*
 * Adapts an RxJava consumer to ContactHelper. Each accepted value goes to the helper as a success
 * when whichAnswer is 0. Otherwise it is cast to Throwable and sent as an error.
 */
package app.callback;

import app.intents.ContactHelper;

import io.reactivex.rxjava3.functions.Consumer;

public final class ResultConsumer implements Consumer {

    public final ContactHelper helper;

    public ResultConsumer(ContactHelper contactHelper, int whichAnswer) {
        helper = contactHelper;
        this.whichAnswer = whichAnswer;
    }

    @Override
    public final void accept(Object obj) {
        if (whichAnswer==0)
            ContactHelper.emitSuccess(helper, obj);
        else
            ContactHelper.emitError(helper, (Throwable)obj);
    }

    // 0 emits a result, anything else emits an error
    public final int whichAnswer;

}
