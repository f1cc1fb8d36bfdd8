/*
 * Holds two strings set once in the constructor and read back through getFirst and getSecond; no
 * shown code changes them.
 */
package com.velnevio.mydefaultpname.account;

/**
 * A simple immutable pair of strings.
 * 
 *
 */
public final class NamePair {

    private String first;
    private String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getSecond() {
        return second;
    }

    public final String getFirst() {
        return first;
    }
}
