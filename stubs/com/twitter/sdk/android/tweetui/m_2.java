/*
 * Stand-in for com.twitter.sdk.android.tweetui.m_2, a class of Twitter Kit's tweet UI
 * (tweet-ui 3.3.0, not served by any registry), seen only under its build name. The app calls
 * nothing but its no-arg constructor (TwitterListActivity.onCreate, right before that screen
 * throws), so the stand-in holds nothing.
 */
package com.twitter.sdk.android.tweetui;

public class m_2 {

    public m_2() {
    }
}
