package com.velnevio.mydefaultpname.documents;

import recycler.KeyFunction;

/**
 * Groups documents by their group value for the section headers.
 */
final class DocumentGroupKeyFunction implements KeyFunction {
    @Override
    public final String call(Object o) {
        return ((DocumentData) o).getGroup();
    }
}
