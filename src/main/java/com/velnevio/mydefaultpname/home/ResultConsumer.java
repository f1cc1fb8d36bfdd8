package com.velnevio.mydefaultpname.home;

import functions.ActionConsumer;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

/**
 * Routes a Resource result to the controller: kind 0 goes to the saved license handler, and any
 * other kind goes to the server license handler.
 */
public final class ResultConsumer
    implements ActionConsumer
{

    public final int kind;
    public final HomeTileController owner;

    public ResultConsumer(HomeTileController hometilecontroller, int i)
    {
        kind = i;
        owner = hometilecontroller;
    }

    @Override
    public final void accept(Object obj)
    {
        switch (kind)
        {
        default:
            com.velnevio.mydefaultpname.home.HomeTileController.onLicenseFromServerResult(owner, (Result)obj);
            return;

        case 0:
            com.velnevio.mydefaultpname.home.HomeTileController.onSavedLicenseResult(owner, (Result)obj);
            break;
        }
    }
}
