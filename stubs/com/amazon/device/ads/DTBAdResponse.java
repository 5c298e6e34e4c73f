// Stand-in for the Amazon Publisher Services SDK's bid response; not the vendor's code. Its
// targeting values are derived from the requested slot.
package com.amazon.device.ads;

import java.util.LinkedHashMap;
import java.util.Map;

public class DTBAdResponse {
    public final DTBAdSize size;

    public DTBAdResponse(DTBAdSize size) {
        this.size = size;
    }

    /** Key-values the ad server reads: bid id and price slot, both taken from the slot. */
    public Map<String, String> getCustomParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("amzn_b", Integer.toHexString(size.slotUuid.hashCode()));
        params.put("amznslots", "o" + size.width + "x" + size.height + "p" + (1 + Math.abs(size.slotUuid.hashCode() % 9)));
        return params;
    }
}
