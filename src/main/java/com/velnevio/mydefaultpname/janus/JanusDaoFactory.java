/*
 * Dagger factory that builds a DAO from a provided Context: kind 0 gives a JanusJsonDao, and any
 * other kind gives a JanusLabelDao.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class JanusDaoFactory implements Factory {
    private final Provider provider;
    public final int kind;

    @Override
    public final Object get() {
        // Each get call pulls a Context and constructs a new DAO, so instances are not shared
        // between calls.
        int kind = this.kind;
        Provider provider = this.provider;
        switch (kind) {
            case 0:
                Context context = (Context) provider.get();
                return new JanusJsonDao(context);
            default:
                Context labelContext = (Context) provider.get();
                return new JanusLabelDao(labelContext);
        }
    }

    public JanusDaoFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }
}
