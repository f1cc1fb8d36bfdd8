/*
 * Returns a DocumentData's group as the section key for DocumentSearchActivity headers.
 */
package com.velnevio.mydefaultpname.documents;

import app.text.StringProvider;

final class DocumentGroupKeyFunction implements StringProvider {
    @Override
    public final String call(Object o) {
        return ((DocumentData) o).getGroup();
    }
}
