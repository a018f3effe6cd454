/* Stand-in for the maker's base library (com.viterbi.common), which no registry serves. */
package com.viterbi.common.api;

import android.util.Log;

import com.viterbi.common.entitys.APIException;

public abstract class SimpleMyCallBack<T> {
    public abstract void onNext(T t);

    public void onError(APIException apiException) {
        Log.e("SimpleMyCallBack", "request failed", apiException);
    }
}
