// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package com.revenuecat.purchases;

/** The store the SDK bills through. */
public enum f_2 {
    PLAY_STORE
}
