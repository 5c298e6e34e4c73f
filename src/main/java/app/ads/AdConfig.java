package app.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One configured ad network: its name, its parameters and the networks it runs in turn.
 */
public class AdConfig {

    public final String name;
    public final HashMap<String, String> params;
    /**
     * Starts empty and is filled after construction. The list itself is never replaced.
     */
    public final List<AdConfig> adapters = new ArrayList<>();

    public AdConfig(String name, HashMap<String, String> params) {
        this.name = name;
        // Stored as given, without a copy or a null check.
        this.params = params;
    }

    public String getName() {
        return name;
    }
}
