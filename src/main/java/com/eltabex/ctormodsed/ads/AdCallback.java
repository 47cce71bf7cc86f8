/*
 * Reports an ad flow's success or failure, tagged with its source.
 */
package com.eltabex.ctormodsed.ads;

public interface AdCallback {
    void onSuccess(String source);

    void onFailure(String source);
}
