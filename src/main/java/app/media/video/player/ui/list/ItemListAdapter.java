package app.media.video.player.ui.list;

import java.util.List;

/**
 * Holds the items of a player list.
 */
public class ItemListAdapter {
    /**
     * The caller's list is kept as given, so the caller's later changes show here.
     */
    public final List items;

    public ItemListAdapter(List items) {
        this.items = items;
    }
}
