/*
 * Implements the reset contract by cancelling the held Retrofit call, if there is one, when
 * onReset runs. start does nothing.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.exhibit.account.AccountContracts;

import retrofit2.Call;

public class RequestCanceller implements AccountContracts.ResetContract {

    private Call call;

    @Override
    public void start() {
    }

    @Override
    public void onReset() {
        if (call != null) {
            call.cancel();
        }
    }
}
