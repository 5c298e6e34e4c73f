// Stand-in for the Bluestack (MNG) mediation SDK's native display type; not the vendor's code.
package com.mngads.util;

public enum MNGDisplayType {
    MNGDisplayTypeContent
}
