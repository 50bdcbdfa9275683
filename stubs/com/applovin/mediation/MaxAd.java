package com.applovin.mediation;

/** Stand-in for the AppLovin MAX ad service: a served ad, as given to the revenue listener. */
public interface MaxAd {
    double getRevenue();

    String getNetworkName();

    MaxAdFormat getFormat();

    String getAdUnitId();
}
