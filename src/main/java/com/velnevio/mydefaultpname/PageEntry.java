package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.pages.PageData;

/**
 * Wraps one PageData as a list item for RowAdapter's mode 0.
 */
final class PageEntry {
    PageData page;

    public PageEntry(PageData page) {
        this.page = page;
    }
}
