// Stand-in for Minecraft's class_2540 (PacketByteBuf): strings as a length and their UTF-8 bytes.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteBuffer reading;

    public class_2540 method_10814(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        // The length is a 4-byte int, where Minecraft writes a VarInt.
        written.writeBytes(ByteBuffer.allocate(4 + utf8.length).putInt(utf8.length).put(utf8).array());
        return this;
    }

    public String method_19772() {
        if (reading == null) reading = ByteBuffer.wrap(written.toByteArray());
        byte[] utf8 = new byte[reading.getInt()];
        reading.get(utf8);
        return new String(utf8, StandardCharsets.UTF_8);
    }
}
