/*
 * Carries one UI component event: a component number, a listener type, a UUID and the listener's
 * argument array. toBytes and fromBytes wrap the Netty buffer in Java object streams, so the field
 * order in them is the wire format and the two methods must change together. The private
 * constructor exists for NetMessage.constructFromBuffer, which creates an empty instance and fills
 * it through fromBytes.
 */
package com.eltanex.phone.api.net.message;

import com.eltanex.phone.api.net.MessageObjectInputStream;
import com.eltanex.phone.api.net.NetMessage;
import com.eltanex.phone.api.ui.ServerUIComponent;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

import javax.annotation.Nonnull;

public class ComponentEventMessage implements NetMessage {

    private int component;
    private UUID who;
    private ServerUIComponent.ListenerType<?> listenerType;
    private Object[] args;

    private ComponentEventMessage() {}

    public ComponentEventMessage(int component, UUID who, ServerUIComponent.ListenerType<?> listenerType, Object... args) {
        this.component = component;
        this.who = who;
        this.listenerType = listenerType;
        this.args = args;
    }

    public int getComponent() {
        return component;
    }

    public UUID who() {
        return who;
    }

    public ServerUIComponent.ListenerType<?> listenerType() {
        return listenerType;
    }

    public Object[] args() {
        return args;
    }

    @Override
    public void toBytes(@Nonnull ByteBuf buffer) throws IOException {
        try (
                ByteBufOutputStream bufferStream = new ByteBufOutputStream(buffer);
                ObjectOutputStream stream = new ObjectOutputStream(bufferStream)
        ) {
            stream.writeInt(component);
            // writeByte keeps only the low eight bits, so a listener id must fit in one byte to
            // come back intact through getFromId.
            stream.writeByte(listenerType.getId());
            stream.writeLong(who.getMostSignificantBits());
            stream.writeLong(who.getLeastSignificantBits());
            // Java serialization of the array throws NotSerializableException if any argument is
            // not serializable.
            stream.writeObject(args);
        }
    }

    @Override
    public void fromBytes(@Nonnull ByteBuf buffer) throws IOException {
        try (
                ByteBufInputStream bufferStream = new ByteBufInputStream(buffer);
                ObjectInputStream stream = new MessageObjectInputStream(bufferStream)
        ) {
            component = stream.readInt();
            listenerType = ServerUIComponent.ListenerType.getFromId(stream.readByte());
            // The UUID halves are read before the arguments because they were written in that
            // order, even though the UUID is built only after the arguments are read.
            long mostSig = stream.readLong();
            long leastSig = stream.readLong();
            args = (Object[]) stream.readObject();
            who = new UUID(mostSig, leastSig);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
