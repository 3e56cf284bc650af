/*
 * Wires the mod's server-side rules into game events. init loads the disabled-item list, starts
 * the file watcher and registers handlers that block the use of disabled items. Each handler asks
 * ItemDisabledAPI.isDisabled about the acting player; on a match it shows a red action-bar message
 * and cancels the action. currentServer is kept only between server start and stop, so a reload of
 * the list can push fresh data to every online player through syncPlayer. Players also get their
 * list on join, and the client side is started only in the client environment.
 */
package me.telnero.itemdisabled;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.utils.Env;
import dev.architectury.utils.EnvExecutor;

import java.util.List;
import java.util.stream.Collectors;

import me.telnero.itemdisabled.api.ItemDisabledAPI;
import me.telnero.itemdisabled.command.ItemdisabledCommand;
import me.telnero.itemdisabled.data.DisabledItemEntry;
import me.telnero.itemdisabled.data.ItemDisabledManager;
import me.telnero.itemdisabled.network.NetworkHandler;
import me.telnero.itemdisabled.network.SyncItemsPacket;

import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Itemdisabled {
    public static final String MOD_ID = "itemdisabled";
    /**
     * Set on server start and cleared on stop. syncAllPlayers does nothing while it is null, such
     * as when a reload fires with no server running.
     */
    private static MinecraftServer currentServer;

    private static final Gson GSON = new GsonBuilder().create();

    public static void init() {
        NetworkHandler.init();
        ItemDisabledManager.load();
        ItemDisabledManager.setupWatcher();
        // Every reload of the list resends each online player's entries, so clients see changes
        // without rejoining.
        ItemDisabledManager.setOnReloadListener(v -> syncAllPlayers());

        // The method reference is wrapped in a supplier, so ItemdisabledClient is only touched
        // when running on a client.
        EnvExecutor.runInEnv(Env.CLIENT, () -> ItemdisabledClient::init);

        LifecycleEvent.SERVER_STARTING.register(server -> {
            currentServer = server;
        });

        LifecycleEvent.SERVER_STOPPED.register(server -> {
            currentServer = null;
        });

        PlayerEvent.PLAYER_JOIN.register(player -> {
            syncPlayer(player);
        });

        TickEvent.SERVER_PRE.register(server -> {
            // Expired entries are purged only when the tick count is a multiple of 100, for
            // example at ticks 0, 100 and 200, not on every tick.
            if (server.method_3780() % 100 == 0) {
                ItemDisabledManager.cleanExpired();
            }

            // Move disabled items out of armor slots into the inventory, or drop them if it is full
            for (class_3222 player : server.method_3760().method_14571()) {
                for (class_1304 slot : class_1304.values()) {
                    // Only armor-type slots are checked here; hand slots are left to the
                    // interaction handlers below.
                    if (slot.method_5925() == class_1304.class_1305.field_6178) {
                        class_1799 stack = player.method_6118(slot);
                        if (ItemDisabledAPI.isDisabled(stack, player)) {
                            // The slot is emptied before the stack is offered to the inventory, so
                            // the item is never in both places. A false return from the insert
                            // means there is no room, and the stack is dropped at the player
                            // instead.
                            player.method_5673(slot, class_1799.field_8037);
                            if (!player.method_31548().method_7394(stack)) {
                                player.method_7328(stack, false);
                            }
                            player.method_7353(class_2561.method_43471("itemdisabled.actionbar.disabled").method_27692(class_124.field_1061), true);
                        }
                    }
                }
            }
        });

        CommandRegistrationEvent.EVENT.register((dispatcher, registry, selection) -> {
            ItemdisabledCommand.register(dispatcher, registry, selection);
        });

        // The handlers below share one pattern: a disabled stack in the acting hand gets the red
        // action-bar notice and interruptFalse cancels the action, while pass lets other listeners
        // and vanilla handling continue.
        InteractionEvent.RIGHT_CLICK_ITEM.register((player, hand) -> {
            class_1799 stack = player.method_5998(hand);
            if (ItemDisabledAPI.isDisabled(stack, player)) {
                player.method_7353(class_2561.method_43471("itemdisabled.actionbar.disabled").method_27692(class_124.field_1061), true);
                // The right-click-item result also carries the stack, which is returned unchanged.
                return CompoundEventResult.interruptFalse(stack);
            }
            return CompoundEventResult.pass();
        });

        InteractionEvent.RIGHT_CLICK_BLOCK.register((player, hand, pos, face) -> {
            class_1799 stack = player.method_5998(hand);
            if (ItemDisabledAPI.isDisabled(stack, player)) {
                player.method_7353(class_2561.method_43471("itemdisabled.actionbar.disabled").method_27692(class_124.field_1061), true);
                return EventResult.interruptFalse();
            }
            return EventResult.pass();
        });

        InteractionEvent.LEFT_CLICK_BLOCK.register((player, hand, pos, face) -> {
            // The main-hand stack is checked here, whatever hand the event reports.
            class_1799 stack = player.method_6047();
            if (ItemDisabledAPI.isDisabled(stack, player)) {
                player.method_7353(class_2561.method_43471("itemdisabled.actionbar.disabled").method_27692(class_124.field_1061), true);
                return EventResult.interruptFalse();
            }
            return EventResult.pass();
        });

        PlayerEvent.ATTACK_ENTITY.register((player, level, entity, hand, hitResult) -> {
            class_1799 stack = player.method_5998(hand);
            if (ItemDisabledAPI.isDisabled(stack, player)) {
                player.method_7353(class_2561.method_43471("itemdisabled.actionbar.disabled").method_27692(class_124.field_1061), true);
                return EventResult.interruptFalse();
            }
            return EventResult.pass();
        });

        InteractionEvent.INTERACT_ENTITY.register((player, entity, hand) -> {
            class_1799 stack = player.method_5998(hand);
            if (ItemDisabledAPI.isDisabled(stack, player)) {
                player.method_7353(class_2561.method_43471("itemdisabled.actionbar.disabled").method_27692(class_124.field_1061), true);
                return EventResult.interruptFalse();
            }
            return EventResult.pass();
        });
    }

    private static void syncPlayer(class_3222 player) {
        String uuidStr = player.method_5667().toString();

        // Only global entries and entries targeted at this player's UUID string are sent; entries
        // for other players stay on the server, and expired entries are not filtered out at this
        // point.
        List<DisabledItemEntry> relevantEntries = ItemDisabledManager.getEntries().stream()
            .filter(e -> e.getTarget().equals("global") || e.getTarget().equals(uuidStr))
            .collect(Collectors.toList());

        String json = GSON.toJson(relevantEntries);
        commonnetwork.api.Network.getNetworkHandler().sendToClient(new SyncItemsPacket(json), player);
    }

    private static void syncAllPlayers() {
        if (currentServer != null) {
            for (class_3222 player : currentServer.method_3760().method_14571()) {
                syncPlayer(player);
            }
        }
    }
}
