// Stand-in for Twitter Kit's Result (com.twitter.sdk.android:twitter-core, served by no registry).
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
