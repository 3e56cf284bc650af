/*
 * Starts one ExampleGame for all tests, with Alex joining first and so becoming the client player.
 * The tests feed it console lines, then check what those lines print, the saved items.json and the
 * client's list. Each test begins with no entries on the server, in the file or on the client.
 * Players, inventories and the tick count carry over from one test to the next.
 */
package me.telnero.itemdisabled;

import static me.telnero.itemdisabled.example.ExampleGame.stack;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import dev.architectury.event.events.common.InteractionEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import me.telnero.itemdisabled.api.ItemDisabledAPI;
import me.telnero.itemdisabled.client.ClientDisabledItemManager;
import me.telnero.itemdisabled.data.ItemDisabledManager;
import me.telnero.itemdisabled.example.ExampleGame;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemdisabledTest {
    private static final Path FILE = Path.of("config", "ItemDisabled", "items.json");
    /**
     * Appended to a player's name, this matches the printed action-bar line for the disabled
     * message.
     */
    private static final String DISABLED = " action bar: This item is disabled! [red]";
    /**
     * Appended to an item name, this matches the line ExampleGame prints when one red disabled
     * line was added to the tooltip.
     */
    private static final String TOOLTIP = ": [Disabled on this server [red]]";
    private static ExampleGame game;

    @BeforeAll
    static void startGame() {
        game = ExampleGame.start();
        // Alex joins first, so only Alex's sync packets reach ClientDisabledItemManager in every
        // test.
        out("join Alex", "join Steve");
    }

    @BeforeEach
    void noEntries() {
        // Saving the cleared list rewrites the file, and loading [] empties the client list as
        // well.
        ItemDisabledManager.getEntries().clear();
        ItemDisabledManager.save();
        ClientDisabledItemManager.load("[]");
    }

    @Test
    void operatorDisablesForEveryoneOrOnePlayerForGoodOrForATime() throws Exception {
        assertTrue(out("/itemdisabled disable stone").contains("[Server] Item disabled"));
        long before = System.currentTimeMillis();
        // Only the first of these three adds an entry: the file compared below holds nothing from
        // Steve's own command or from a duration of -2.
        out("/itemdisabled disable apple 60 Steve", "Steve /itemdisabled disable apple", "/itemdisabled disable apple -2");
        long expiry = file().get(1).getAsJsonObject().get("expiry").getAsLong();

        assertEquals("[{\"item\":\"minecraft:stone\",\"target\":\"global\",\"expiry\":-1},{\"item\":\"minecraft:apple\",\"target\":\""
                + uuid("Steve") + "\",\"expiry\":" + expiry + "}]", file().toString());
        // A duration of 60 counts in seconds: the expiry lies 60000 ms after some moment between
        // before and this check.
        assertTrue(expiry >= before + 60000 && expiry <= System.currentTimeMillis() + 60000);
    }

    @Test
    void enableRemovesOnlyTheEntryOfThatTarget() throws Exception {
        out("/itemdisabled disable stone", "/itemdisabled disable stone -1 Steve");
        assertTrue(out("/itemdisabled enable stone Steve").contains("[Server] Item enabled"));
        assertEquals("[{\"item\":\"minecraft:stone\",\"target\":\"global\",\"expiry\":-1}]", file().toString());
    }

    @Test
    void usingADisabledItemIsCancelledWithTheRedMessage() throws Exception {
        out("/itemdisabled disable diamond_sword", "Alex hold diamond_sword", "Steve hold stone");
        settle();
        // Steve's use comes after Alex's five actions and goes on, because Steve holds stone and
        // not the sword.
        String used = out("Alex use", "Alex place", "Alex break", "Alex attack", "Alex interact", "Steve use");
        assertEquals(5, used.lines().filter(line -> line.matches("Alex \\w+: cancelled")).count());
        assertEquals(5, used.lines().filter(("Alex" + DISABLED)::equals).count());
        assertTrue(used.contains("Steve use: goes on"));

        // Left-click checks the main hand whichever hand the event names; right-click checks the named hand.
        assertTrue(InteractionEvent.LEFT_CLICK_BLOCK.invoker().click(player("Alex"), class_1268.field_5810, null, null).isFalse());
        // The sword is in Alex's main slot, but class_1657 maps field_5810 to a slot Alex never
        // filled, so the right-click check finds nothing.
        assertFalse(InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player("Alex"), class_1268.field_5810, null, null).isFalse());
    }

    @Test
    void disabledArmorMovesToTheInventoryOrIsDroppedWhenItIsFull() throws Exception {
        out("join Armorer", "/itemdisabled disable diamond_helmet", "Armorer wear diamond_helmet");
        settle();
        assertTrue(out("tick").contains("Armorer" + DISABLED));
        assertTrue(out("Armorer inventory").contains("wears empty, has [minecraft:diamond_helmet]"));

        // The helmet already takes one slot, so 35 stones fill all 36 and the next helmet has
        // nowhere to go.
        for (int slot = 1; slot < 36; slot++) player("Armorer").method_31548().method_7394(stack("stone"));
        assertTrue(out("Armorer wear diamond_helmet", "tick").contains("Armorer drops minecraft:diamond_helmet"));
    }

    @Test
    void expiredEntriesStopCountingAndArePrunedEveryHundredthTick() throws Exception {
        // A duration of 1 is one second. The entry is global, so the sync to Alex carries it to
        // the client.
        out("/itemdisabled disable apple 1");
        assertTrue(ClientDisabledItemManager.isDisabled("minecraft:apple"));
        Thread.sleep(1100);
        assertFalse(ClientDisabledItemManager.isDisabled("minecraft:apple"));

        // This brings ticks to one below a multiple of 100. At 250 it runs 49 ticks to reach 299,
        // and at 199 it runs none. The single tick after then reaches 300 or 200 and prunes.
        out("tick " + (99 - game.server.ticks % 100));
        assertEquals(1, file().size());
        out("tick");
        assertEquals(0, file().size());

        // A lookup for a player prunes the expired entries it meets.
        ItemDisabledManager.addEntry("minecraft:apple", uuid("Alex"), System.currentTimeMillis() - 1);
        // The entry has already expired for Alex, so the item is not disabled, and the lookup also
        // saves the pruned list.
        assertFalse(ItemDisabledAPI.isDisabled(stack("apple"), player("Alex")));
        assertEquals(0, file().size());
    }

    @Test
    void editingTheFileReloadsAndSyncs() throws Exception {
        Files.writeString(FILE, "[{\"item\": \"minecraft:stone\", \"target\": \"global\", \"expiry\": -1}]");
        // Polls up to 50 times at 100 ms each for the outside edit to reach the client.
        for (int wait = 0; wait < 50 && !ClientDisabledItemManager.isDisabled("minecraft:stone"); wait++) Thread.sleep(100);
        assertTrue(ClientDisabledItemManager.isDisabled("minecraft:stone"));
        settle();

        Files.writeString(FILE, "[{not json");
        ItemDisabledManager.load();
        assertEquals(1, ItemDisabledManager.getEntries().size());

        Files.delete(FILE);
        ItemDisabledManager.load();
        // A missing file is written again from the entries in memory, so it holds the one stone
        // entry.
        assertEquals(1, file().size());
    }

    @Test
    void eachClientGetsOnlyTheGlobalEntriesAndItsOwn() throws Exception {
        assertTrue(out("join Newcomer").contains("itemdisabled:sync_items -> Newcomer"));
        String sent = out("/itemdisabled disable stone", "/itemdisabled disable apple -1 Alex", "/itemdisabled disable diamond_sword -1 Steve");
        assertTrue(sent.contains("itemdisabled:sync_items -> Steve"));
        settle();

        String tooltips = out("tooltip stone", "tooltip apple", "tooltip diamond_sword");
        // Alex's client shows the global entry and Alex's own entry. Steve's sword gives an empty
        // tooltip list.
        assertTrue(tooltips.contains("stone" + TOOLTIP) && tooltips.contains("apple" + TOOLTIP));
        assertTrue(tooltips.contains("diamond_sword: []"));
    }

    @Test
    void withNoPlayerOnlyUnexpiredGlobalEntriesCount() throws Exception {
        ItemDisabledManager.addEntry("minecraft:stone", "global", -1);
        ItemDisabledManager.addEntry("minecraft:apple", uuid("Steve"), -1);
        ItemDisabledManager.addEntry("minecraft:diamond_sword", "global", System.currentTimeMillis() - 1);
        settle();
        // With no player, only the unexpired global entry counts. The empty stack is not disabled,
        // even for Steve.
        assertTrue(ItemDisabledAPI.isDisabled(stack("stone"), null));
        assertFalse(ItemDisabledAPI.isDisabled(stack("apple"), null) || ItemDisabledAPI.isDisabled(stack("diamond_sword"), null));
        assertFalse(ItemDisabledAPI.isDisabled(class_1799.field_8037, player("Steve")));
    }

    // Each save is reloaded by the file watcher about 100 ms later: wait for it before the entries are read.
    private static void settle() throws InterruptedException {
        Thread.sleep(500);
    }

    private static String out(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush puts each println into the buffer at once, and finally restores the console
        // even when a line throws.
        System.setOut(new PrintStream(captured, true));
        try {
            for (String line : lines) game.run(line);
        } finally {
            System.setOut(console);
        }
        return captured.toString();
    }

    private static JsonArray file() throws Exception {
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonArray();
    }

    private static class_3222 player(String name) {
        return game.server.method_3760().method_14571().stream().filter(p -> p.name.equals(name)).findFirst().orElseThrow();
    }

    private static String uuid(String name) {
        // This is the same UUID string the commands store as a player target, as the first test's
        // file compare shows.
        return player(name).method_5667().toString();
    }
}
