/*
 * Wraps one AccountDetails reference, fixed at construction, so it can be passed around and read
 * back unchanged.
 */
package com.velnevio.mydefaultpname.account;

/**
 * Holds an {@link AccountDetails} instance.
 * 
 *
 */
public final class AccountDetailsHolder {
    private final AccountDetails accountDetails;

    public AccountDetailsHolder(AccountDetails accountDetails) {
        this.accountDetails = accountDetails;
    }

    public final AccountDetails getAccountDetails() {
        return accountDetails;
    }
}
