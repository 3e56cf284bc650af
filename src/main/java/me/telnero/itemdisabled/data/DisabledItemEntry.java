package me.telnero.itemdisabled.data;

/**
 * One disabled item, for everyone ("global") or for one player's UUID string. An expiry of -1 is
 * permanent; otherwise it is the epoch-millis time at which the entry stops counting.
 */
public class DisabledItemEntry {
    private final String item;
    private final String target;
    private final long expiry;

    public DisabledItemEntry(String item, String target, long expiry) {
        this.item = item;
        this.target = target;
        this.expiry = expiry;
    }

    public String getItem() {
        return item;
    }

    public String getTarget() {
        return target;
    }

    public boolean isExpired() {
        // Only -1 is permanent. Any other value at or before now, including -2 or 0, is already
        // expired, so such an entry never counts.
        return expiry != -1 && System.currentTimeMillis() >= expiry;
    }
}
