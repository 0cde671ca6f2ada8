/* Stand-in for the AppLovin MAX ad service (not rebuilt here): an ad that a test's own call fills. */
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }
}
