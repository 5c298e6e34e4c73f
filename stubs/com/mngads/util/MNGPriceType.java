// Stand-in for the Bluestack (MNG) mediation SDK's native price type; not the vendor's code.
package com.mngads.util;

public enum MNGPriceType {
    MNGPriceTypeUnknown
}
