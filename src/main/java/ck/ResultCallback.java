/*
 * Single-method callback that delivers a result together with its Status.
 */
package ck;

import com.google.android.gms.common.api.Status;

interface ResultCallback<ResultT> {
    void onResult(ResultT result, Status status);
}
