/*
 * Callback fired with no data when some operation finishes.
 */
package com.mivorio.dev540689.app554250.Interfaces;

public interface OnCompleteListener {
    void onComplete();
}
