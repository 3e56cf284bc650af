// Stand-in for Architectury's InteractionEvent.
package dev.architectury.event.events.common;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface InteractionEvent {
    Event<RightClickItem> RIGHT_CLICK_ITEM = new Event<>(RightClickItem.class);
    Event<ClickBlock> RIGHT_CLICK_BLOCK = new Event<>(ClickBlock.class);
    Event<ClickBlock> LEFT_CLICK_BLOCK = new Event<>(ClickBlock.class);
    Event<InteractEntity> INTERACT_ENTITY = new Event<>(InteractEntity.class);

    interface RightClickItem {
        CompoundEventResult<class_1799> click(class_1657 player, class_1268 hand);
    }

    interface ClickBlock {
        EventResult click(class_1657 player, class_1268 hand, Object pos, Object face);
    }

    interface InteractEntity {
        EventResult interact(class_1657 player, Object entity, class_1268 hand);
    }
}
