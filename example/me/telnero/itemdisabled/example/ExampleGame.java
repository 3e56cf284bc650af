// The game's part, as the loader and a single-player game would play it, driven from standard input (see README.md).
package me.telnero.itemdisabled.example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import commonnetwork.api.Network;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientTooltipEvent;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import me.telnero.itemdisabled.Itemdisabled;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2287;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

/**
 * One server and one command dispatcher serve every input line: start connects them to the events,
 * and run turns each line into a command, a join, ticks, a tooltip query or a player action.
 */
public class ExampleGame {
    public final MinecraftServer server = new MinecraftServer();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public static void main(String[] args) {
        ExampleGame game = start();
        Scanner in = new Scanner(System.in);
        // The condition reads the next line and tests it in one step, so the line stop ends the
        // loop without reaching run. The stopped event fires once, whether input ended or stop was
        // read.
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) game.run(line);
        LifecycleEvent.SERVER_STOPPED.invoker().stateChanged(game.server);
    }

    public static ExampleGame start() {
        // The events are invoked only after init, so any listener that init registers hears the
        // starting event and gets this game's dispatcher to add commands to.
        Itemdisabled.init();
        ExampleGame game = new ExampleGame();
        LifecycleEvent.SERVER_STARTING.invoker().stateChanged(game.server);
        CommandRegistrationEvent.EVENT.invoker().register(game.dispatcher, new class_7157() {}, class_2170.class_5364.INTEGRATED);
        return game;
    }

    public void run(String line) {
        // The line is trimmed and split on runs of spaces, so "  tick   3" gives [tick, 3]. The
        // slash test below still looks at the untrimmed line.
        String[] words = line.trim().split(" +");
        try {
            if (line.startsWith("/")) {
                // A leading slash runs the rest as a command from a source named Server with 4,
                // where a player's own command below passes 0.
                dispatcher.execute(line.substring(1), new class_2168("Server", 4, server));
            } else if (words[0].equals("join")) {
                class_3222 player = new class_3222(words[1]);
                // The first player to join becomes the client player. In the Network class here,
                // only packets sent to that player reach a handler.
                if (Network.clientPlayer == null) Network.clientPlayer = player;
                server.method_3760().method_14571().add(player);
                System.out.println(player.name + " joined");
                PlayerEvent.PLAYER_JOIN.invoker().join(player);
            } else if (words[0].equals("tick")) {
                // A bare tick runs one tick and tick 5 runs five. A count of 0 or less runs none,
                // and a non-number throws NumberFormatException, whose message the catch prints.
                // The counter rises before each event.
                for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) {
                    server.ticks++;
                    TickEvent.SERVER_PRE.invoker().tick(server);
                }
            } else if (words[0].equals("tooltip")) {
                List<class_2561> lines = new ArrayList<>();
                ClientTooltipEvent.ITEM.invoker().append(stack(words[1]), lines, null, null);
                System.out.println("tooltip of " + words[1] + ": " + lines);
            } else {
                // Any other line must start with a joined player's name. A missing second word
                // throws ArrayIndexOutOfBoundsException, which the catch prints like any other
                // RuntimeException.
                class_3222 player = server.method_3760().method_14571().stream().filter(p -> p.name.equals(words[0]))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("No player or line called " + words[0]));
                if (words[1].startsWith("/")) {
                    // The command is the text after the first slash, so "Steve /itemdisabled
                    // enable stone" runs "itemdisabled enable stone".
                    dispatcher.execute(line.substring(line.indexOf('/') + 1), new class_2168(player.name, 0, server));
                } else {
                    EventResult result = act(player, words[1], words.length > 2 ? words[2] : "");
                    // A null result comes from hold, wear, give and inventory, which fire no event
                    // and print nothing here. Otherwise the line prints as, for example, "Alex
                    // use: cancelled".
                    if (result != null) System.out.println(line.trim() + ": " + (result.isFalse() ? "cancelled" : "goes on"));
                }
            }
        } catch (CommandSyntaxException | RuntimeException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Each action uses the first hand constant. The event actions return the invoker's result and
     * pass null for block, face, level, entity and hit result.
     */
    private static EventResult act(class_3222 player, String action, String item) throws CommandSyntaxException {
        class_1268 hand = class_1268.field_5808;
        switch (action) {
            case "hold" -> player.method_5673(class_1304.field_6173, stack(item));
            case "wear" -> player.method_5673(class_1304.field_6169, stack(item));
            // The boolean from the insert is ignored, so giving to a full inventory loses the
            // stack without a message.
            case "give" -> player.method_31548().method_7394(stack(item));
            case "inventory" -> System.out.println(player.name + " holds " + player.method_6047() + ", wears "
                    + player.method_6118(class_1304.field_6169) + ", has " + player.method_31548());
            case "use" -> { return InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(player, hand).result(); }
            case "place" -> { return InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, hand, null, null); }
            case "break" -> { return InteractionEvent.LEFT_CLICK_BLOCK.invoker().click(player, hand, null, null); }
            case "attack" -> { return PlayerEvent.ATTACK_ENTITY.invoker().attack(player, null, null, hand, null); }
            case "interact" -> { return InteractionEvent.INTERACT_ENTITY.invoker().interact(player, null, hand); }
            default -> throw new IllegalArgumentException("Unknown action " + action);
        }
        return null;
    }

    /**
     * Item names parse as in commands, so "diamond_helmet" gives a stack that prints as
     * minecraft:diamond_helmet. A failure is a CommandSyntaxException, which run prints.
     */
    public static class_1799 stack(String item) throws CommandSyntaxException {
        return new class_1799(class_2287.method_9776(null).parse(item).method_9785());
    }
}
