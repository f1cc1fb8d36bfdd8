package com.velnevio.mydefaultpname.utils;

/**
 * The kinds of event data that DataManagerFactory makes a data manager for.
 */
public enum DataType {
    BOOTH
}
