// Stand-in for the AATKit ad network names; not the vendor's code.
package com.intentsoftware.addapptr;

public enum AdNetwork { ADMOB, APPLOVIN, FACEBOOK }
