// Stand-in for Common Network: packets are encoded and decoded and handed to this process's own client.
package commonnetwork.api;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class Network {
    private static final Map<Class<?>, BiConsumer<Object, class_3222>> SENDERS = new HashMap<>();
    // The player whose client is this process: the host sets it to the first player to join.
    public static class_3222 clientPlayer;

    public static <T> void registerPacket(class_2960 id, Class<T> type, BiConsumer<T, class_2540> encoder,
                                          Function<class_2540, T> decoder, Consumer<PacketContext<T>> handler) {
        SENDERS.put(type, (message, player) -> {
            class_2540 buf = new class_2540();
            encoder.accept(type.cast(message), buf);
            System.out.println("[network] " + id + " -> " + player.name);
            // Other players' packets are only printed here; Common Network delivers them to each
            // player's client.
            if (player == clientPlayer) handler.accept(new PacketContext<>(decoder.apply(buf), Side.CLIENT));
        });
    }

    public static Network getNetworkHandler() { return new Network(); }

    public void sendToClient(Object message, class_3222 player) { SENDERS.get(message.getClass()).accept(message, player); }
}
