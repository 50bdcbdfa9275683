package com.applovin.mediation;

/** Stand-in for the AppLovin MAX ad service: told what an ad earned. */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
