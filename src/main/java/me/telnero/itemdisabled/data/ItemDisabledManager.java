/*
 * Keeps an in-memory list of item bans and mirrors it to items.json under the ItemDisabled config
 * folder. Each ban ties an item id string to a target, which is "global" or a player UUID string,
 * plus an expiry value. load replaces the list from the file. addEntry, removeEntry and
 * cleanExpired change the list, write it back with save, then call the reload listener.
 * setupWatcher starts a daemon thread that reloads the list whenever the file is created or
 * modified, and isDisabled reads the list without taking the class lock.
 */
package me.telnero.itemdisabled.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dev.architectury.platform.Platform;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraft.class_2960;

public class ItemDisabledManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File FILE = new File(new File(Platform.getConfigFolder().toFile(), "ItemDisabled"), "items.json");
    /**
     * A copy-on-write list lets isDisabled and getEntries iterate while synchronized writers
     * change it: each iteration sees the snapshot taken when it began.
     */
    private static final List<DisabledItemEntry> ENTRIES = new CopyOnWriteArrayList<>();
    /**
     * Called with null after the list changes through a mutator or a watched reload; for reloads
     * it runs on the watcher thread.
     */
    private static Consumer<Void> onReloadListener = null;

    public static void setOnReloadListener(Consumer<Void> listener) {
        onReloadListener = listener;
    }

    public static synchronized void load() {
        // On first run, save writes the current list, an empty JSON array if nothing was added
        // yet, so the watcher and later loads find a file.
        if (!FILE.exists()) {
            save();
            return;
        }
        try (FileReader reader = new FileReader(FILE)) {
            Type type = new TypeToken<List<DisabledItemEntry>>(){}.getType();
            List<DisabledItemEntry> loaded = GSON.fromJson(reader, type);
            // Drop the old entries only once parsed ones are in: a malformed file keeps them, and
            // readers never see an empty list.
            int old = ENTRIES.size();
            if (loaded != null) ENTRIES.addAll(loaded);
            // Example: with 3 old entries and 2 parsed, the list grows to 5, then clearing indexes
            // 0 to 2 leaves the 2 parsed ones. If Gson returns null, as for an empty file, nothing
            // is added and every old entry is cleared.
            ENTRIES.subList(0, old).clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void save() {
        try {
            FILE.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(FILE)) {
                GSON.toJson(ENTRIES, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setupWatcher() {
        Thread watchThread = new Thread(() -> {
            try {
                WatchService watchService = FileSystems.getDefault().newWatchService();
                Path path = Platform.getConfigFolder().resolve("ItemDisabled");
                if (!Files.exists(path)) Files.createDirectories(path);
                
                // The directory is watched, not the file, so events for other files in it are
                // filtered out by name below.
                path.register(watchService, StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_CREATE);

                while (true) {
                    WatchKey key = watchService.take();
                    for (WatchEvent<?> event : key.pollEvents()) {
                        if (event.context().toString().equals("items.json")) {
                            Thread.sleep(100); // 等待寫入完成
                            // save in this class also raises a modify event, so each addEntry or
                            // removeEntry is followed by a reload here and a second listener call.
                            load();
                            if (onReloadListener != null) {
                                onReloadListener.accept(null);
                            }
                        }
                    }
                    // Without reset the key stays signalled-but-unready and no further events for
                    // the directory are delivered.
                    key.reset();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        watchThread.setDaemon(true);
        watchThread.start();
    }

    public static List<DisabledItemEntry> getEntries() {
        return ENTRIES;
    }

    public static synchronized void addEntry(String item, String target, long expiry) {
        // 先移除相同的（不論過期與否）
        ENTRIES.removeIf(e -> e.getItem().equals(item) && e.getTarget().equals(target));
        ENTRIES.add(new DisabledItemEntry(item, target, expiry));
        save();
        if (onReloadListener != null) {
            onReloadListener.accept(null);
        }
    }

    public static synchronized void removeEntry(String item, String target) {
        boolean removed = ENTRIES.removeIf(e -> e.getItem().equals(item) && e.getTarget().equals(target));
        if (removed) {
            save();
            if (onReloadListener != null) {
                onReloadListener.accept(null);
            }
        }
    }

    /**
     * Matches on itemId.toString(), so stored item strings must use that same form; if several
     * entries match, one unexpired entry is enough to return true.
     */
    public static boolean isDisabled(class_2960 itemId, UUID playerUUID) {
        String idStr = itemId.toString();
        String uuidStr = playerUUID.toString();

        boolean active = false;
        boolean needsClean = false;

        for (DisabledItemEntry entry : ENTRIES) {
            if (entry.getItem().equals(idStr)) {
                if (entry.getTarget().equals("global") || entry.getTarget().equals(uuidStr)) {
                    if (entry.isExpired()) {
                        needsClean = true;
                    } else {
                        active = true;
                    }
                }
            }
        }
        
        // Runs after the scan and removes every expired entry in the list, not only those for this
        // item and player.
        if (needsClean) {
            cleanExpired();
        }
        
        return active;
    }

    public static synchronized void cleanExpired() {
        boolean removed = ENTRIES.removeIf(DisabledItemEntry::isExpired);
        if (removed) {
            save();
            if (onReloadListener != null) {
                onReloadListener.accept(null);
            }
        }
    }
}
