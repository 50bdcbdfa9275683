package com.applovin.mediation;

/** Stand-in for the AppLovin MAX ad service: why an ad failed to load or display. */
public interface MaxError {
}
