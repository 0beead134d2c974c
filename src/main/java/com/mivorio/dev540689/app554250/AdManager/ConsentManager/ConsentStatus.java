/*
 * Two callbacks: one takes a success message, the other an error text.
 */
package com.mivorio.dev540689.app554250.AdManager.ConsentManager;

/**
 * The answer of the ad consent request.
 */
public interface ConsentStatus {
    void ConsentSuccessfully(String message);

    void ConsentError(String error);
}
