// Stand-in for the Criteo Publisher SDK's bid listener; not the vendor's code.
package com.criteo.publisher;

public interface BidResponseListener {
    void onResponse(Bid bid);
}
