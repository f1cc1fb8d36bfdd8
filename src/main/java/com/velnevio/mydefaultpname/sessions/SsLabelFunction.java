/*
 * Maps a session row to its super-session label, and every mode value gives the same result.
 */
package com.velnevio.mydefaultpname.sessions;

import app.text.StringProvider;

final class SsLabelFunction implements StringProvider {

    public final int mode;

    public SsLabelFunction(int n) {
	    this.mode = n;
    }
    
    @Override
    public final String call(Object obj) {
        switch(mode) {
            default: {
                return ((SessionData)obj).getSsLabel();
            }
            case 0: {
                return ((SessionData)obj).getSsLabel();
            }
        }
    }

}
