/*
 * RxJava consumer that routes a Result to one of two static HomeViewModel handlers, chosen by
 * kind.
 */
package com.velnevio.mydefaultpname.home;

import io.reactivex.rxjava3.functions.Consumer;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

public final class ResultConsumer
    implements Consumer
{

    public final int kind;
    public final HomeViewModel owner;

    public ResultConsumer(HomeViewModel hometilecontroller, int i)
    {
        kind = i;
        owner = hometilecontroller;
    }

    @Override
    public final void accept(Object obj)
    {
        // Kind 0 goes to the saved-license handler; every other kind goes to the
        // license-from-server handler.
        switch (kind)
        {
        default:
            com.velnevio.mydefaultpname.home.HomeViewModel.onLicenseFromServerResult(owner, (Result)obj);
            return;

        case 0:
            com.velnevio.mydefaultpname.home.HomeViewModel.onSavedLicenseResult(owner, (Result)obj);
            break;
        }
    }
}
