// Stand-in for Architectury's PlayerEvent.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

public interface PlayerEvent {
    Event<PlayerJoin> PLAYER_JOIN = new Event<>(PlayerJoin.class);
    Event<AttackEntity> ATTACK_ENTITY = new Event<>(AttackEntity.class);

    interface PlayerJoin {
        void join(class_3222 player);
    }

    interface AttackEntity {
        EventResult attack(class_1657 player, Object level, Object entity, class_1268 hand, Object hitResult);
    }
}
