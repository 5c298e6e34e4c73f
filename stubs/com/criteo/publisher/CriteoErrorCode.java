// Stand-in for the Criteo Publisher SDK's error codes; not the vendor's code.
package com.criteo.publisher;

public enum CriteoErrorCode {
    ERROR_CODE_NO_FILL
}
