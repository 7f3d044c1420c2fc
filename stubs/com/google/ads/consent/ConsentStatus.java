// Stand-in for the Google consent SDK's status enum.
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED, NON_PERSONALIZED, UNKNOWN
}
