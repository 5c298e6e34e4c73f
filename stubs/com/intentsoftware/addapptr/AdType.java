// Stand-in for the AATKit ad types; not the vendor's code.
package com.intentsoftware.addapptr;

public enum AdType { BANNER, FULLSCREEN, NATIVE }
