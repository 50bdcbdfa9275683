package com.applovin.mediation;

/** Stand-in for the AppLovin MAX ad service: the reward a user earned. */
public interface MaxReward {
}
