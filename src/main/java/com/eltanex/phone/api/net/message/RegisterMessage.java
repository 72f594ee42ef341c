/*
 * Announces a numeric id paired with a message name built from a registrar id and a message
 * class's simple name. The id is written before the name, and fromBytes reads them back in that
 * order through Java object streams, so both sides must use this class.
 */
package com.eltanex.phone.api.net.message;

import com.eltanex.phone.api.net.NetMessage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.annotation.Nonnull;

public class RegisterMessage implements NetMessage {

    private String name;
    private int id;

    private RegisterMessage() {}

    public RegisterMessage(int id, String registrarId, Class<? extends NetMessage> message) {
        this.id = id;
        name = generateName(registrarId, message);
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    @Override
    public void toBytes(@Nonnull ByteBuf buffer) throws IOException {
        try (
                ByteBufOutputStream bufferStream = new ByteBufOutputStream(buffer);
                ObjectOutputStream stream = new ObjectOutputStream(bufferStream)
        ) {
            stream.writeInt(id);
            // writeUTF uses modified UTF-8 with a two-byte length prefix, so a name longer than
            // 65535 encoded bytes throws UTFDataFormatException.
            stream.writeUTF(name);
        }
    }

    @Override
    public void fromBytes(@Nonnull ByteBuf buffer) throws IOException {
        try (
                ByteBufInputStream bufferStream = new ByteBufInputStream(buffer);
                ObjectInputStream stream = new ObjectInputStream(bufferStream)
        ) {
            id = stream.readInt();
            name = stream.readUTF();
        }
    }

    @Override
    public String toString() {
        return "RegisterMessage{" +
                "name=`" + name + '`' +
                ", id=" + id +
                '}';
    }

    /**
     * Concatenates without a separator, e.g. "GTWPhone" and ComponentEventMessage give
     * "GTWPhoneComponentEventMessage".
     */
    public static String generateName(@Nonnull String registrarId, @Nonnull Class<? extends NetMessage> message) {
        return registrarId + message.getSimpleName();
    }
}
