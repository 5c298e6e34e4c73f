// Stand-in for the IAB Open Measurement SDK (madvertise build); not the vendor's code. The project names no
// value of it.
package com.iab.omid.library.madvertise.adsession.media;

public enum PlayerState {
}
