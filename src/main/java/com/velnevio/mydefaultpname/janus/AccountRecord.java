package com.velnevio.mydefaultpname.janus;

/**
 * Bus event posted when a run of the picker's download service has ended, whatever its outcome;
 * the picker screen then closes its progress dialog and reloads the current page.
 */
public final class AccountRecord {
}
