/*
 * Builds a server-side description of a UI component that Java serialization can write: a
 * ComponentType with construction arguments, a style, a queue of named method calls for the client
 * UI, and children for parentable types. Listeners are wrapped per ListenerType into a transient
 * list, and listenerMap records which list indices belong to each type. callListeners runs the
 * wrappers for one type and merges the BehavioralResponse each returns. A BehavioralResponse is a
 * NetMessage that writes a component id and its Call array through object streams.
 */
package com.eltanex.phone.api.ui;

import com.eltanex.phone.api.net.MessageObjectInputStream;
import com.eltanex.phone.api.net.NetMessage;
import com.eltanex.phone.api.ui.serverlistener.FocusListener;
import com.eltanex.phone.api.ui.serverlistener.KeyListener;
import com.eltanex.phone.api.ui.serverlistener.MonoVoidListener;
import com.eltanex.phone.api.ui.serverlistener.MouseClickListener;
import com.eltanex.phone.api.ui.serverlistener.MouseExtraClickListener;
import com.eltanex.phone.api.ui.serverlistener.MouseMoveListener;
import com.eltanex.phone.api.ui.serverlistener.MouseWheelListener;
import com.eltanex.phone.api.ui.serverlistener.ResizeListener;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nonnull;

public class ServerUIComponent implements UserInterface, Serializable {
    private static final long serialVersionUID = -5137367914479498566L;

    /**
     * Stays 0 until setId is called; callListeners stamps it into every response it builds.
     */
    private int id;
    private ComponentType type;
    private Serializable[] constructionArguments;
    private ServerUIStyle style = new ServerUIStyle();
    /**
     * Filled in call order by call(); the setters below only append entries here and change no
     * local state.
     */
    private ArrayList<Call> calls = new ArrayList<>();
    /**
     * Not serialized; listenerMap refers to entries here by list index, and addListener only
     * appends, so earlier indices keep pointing at the same wrapper.
     */
    private final transient List<Function<Object[], BehavioralResponse>> listeners = new ArrayList<>();
    private HashMap<ListenerType<?>, ArrayList<Integer>> listenerMap = new HashMap<>();
    private ArrayList<ServerUIComponent> children = new ArrayList<>();

    private ServerUIComponent() {
    }

    public ServerUIComponent(ComponentType type, Serializable... constructionArguments) {
        this.type = type;
        this.constructionArguments = constructionArguments;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ComponentType getType() {
        return type;
    }

    public Object[] getConstructionArguments() {
        return constructionArguments;
    }

    public void addChild(@Nonnull ServerUIComponent component) {
        if (!type.isParentable()) throw new UnsupportedOperationException("tried to add child to non-panel type: " + type);
        children.add(component);
    }

    public List<ServerUIComponent> getChildren() {
        return children;
    }

    public ServerUIStyle getStyle() {
        return style;
    }

    public void setStyle(ServerUIStyle style) {
        this.style = style;
    }

    public void setEnabled(boolean enabled) {
        this.call("setEnabled", enabled);
    }

    public void setVisible(boolean visible) {
        this.call("setVisible", visible);
    }

    public void setHovered(boolean hovered) {
        this.call("setHovered", hovered);
    }

    public void setPressed(boolean pressed) {
        this.call("setPressed", pressed);
    }

    public void setHoveringText(List<String> hoveringText) {
        // Copied into an ArrayList so the stored argument is Serializable whatever List
        // implementation the caller passes.
        this.call("setHoveringText", new ArrayList<>(hoveringText));
    }

    /**
     * Allows to run arbitrary methods in runtime on the client UI.
     * You can use this to change properties not provided or directly supported by ServerUIComponent.
     *
     * @param method    The name of the method
     * @param arguments The arguments of the method
     */
    public void call(String method, Serializable... arguments) {
        // The cast passes the varargs array as the argument array itself rather than as one
        // element, e.g. call("setVisible", true) stores args [true].
        calls.add(new Call(method, (Object[]) arguments));
    }

    public List<Call> getCalls() {
        return calls;
    }

    /**
     * Wraps the listener so it can be called with a flat Object[]; the interface's declared
     * methods are looked up once here and captured by the wrapper.
     */
    public <T> void addListener(ListenerType<T> type, T listener) {
        Method[] methods = type.clazz.getDeclaredMethods();
        // With several declared methods each invocation must name its target as args[0]; with
        // exactly one, that method is used without a name.
        boolean checkName = methods.length > 1;

        List<Integer> registeredListeners = listenerMap.get(type);

        if (registeredListeners == null) {
            registeredListeners = new ArrayList<>();
            listenerMap.put(type, (ArrayList<Integer>) registeredListeners);
        }

        // Taken before the add below, so it equals the position the new wrapper lands at.
        int listenerIndex = listeners.size();
        registeredListeners.add(listenerIndex);

        listeners.add(args -> {
            Method method = null;

            if (checkName) {
                String name = ((String) args[0]);

                for (Method checkMethod : methods) {
                    if (name.equals(checkMethod.getName())) {
                        method = checkMethod;
                        break;
                    }
                }

                if (method == null) throw new IllegalStateException("Invalid method: " + name);

                // Drops the method name so the remaining values are the method's own arguments.
                Object[] newArgs = new Object[args.length - 1];
                System.arraycopy(args, 1, newArgs, 0, args.length - 1);
                args = newArgs;
            } else {
                method = methods[0];
            }

            // Moves the last value to the front, e.g. ["onClick", a, b, c] becomes [a, b, c] above
            // and then [c, a, b]; at least one value must remain or newArgs[0] fails.
            Object[] newArgs = new Object[args.length];
            newArgs[0] = args[args.length - 1];
            System.arraycopy(args, 0, newArgs, 1, args.length - 1);
            args = newArgs;

            try {
                // Reflection and listener exceptions are rethrown unchecked; a void listener
                // method returns null, which append treats as contributing no calls.
                return (BehavioralResponse) method.invoke(listener, args);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Nonnull
    public List<Function<Object[], BehavioralResponse>> getListeners() {
        return this.listeners;
    }

    public HashMap<ListenerType<?>, ArrayList<Integer>> getListenerMap() {
        return this.listenerMap;
    }

    @Nonnull
    public BehavioralResponse callListeners(ListenerType<?> type, Object... args) {
        BehavioralResponse response = new BehavioralResponse(getId());
        List<Integer> listenerList = listenerMap.get(type);
        if (listenerList == null) return response;
        for (int listenerIndex : listenerList) {
            Function<Object[], BehavioralResponse> listener = listeners.get(listenerIndex);
            if (listener == null) continue;
            response = response.append(listener.apply(args));
        }
        return response;
    }

    /**
     * Carries the calls that should run on the client UI for the component identified by id.
     */
    public static class BehavioralResponse implements NetMessage {
        private int id;
        private Call[] calls;

        private BehavioralResponse() {
        }

        public BehavioralResponse(int id, Call... calls) {
            this.id = id;
            this.calls = calls;
        }

        /**
         * Uses id 0; when merged through append only the first response's id is kept, so an id
         * given here is dropped.
         */
        public BehavioralResponse(Call... calls) {
            this.id = 0;
            this.calls = calls;
        }

        /**
         * Concatenates this response's calls and then other's into a new response with this id,
         * leaving both inputs unchanged; e.g. 2 calls plus 3 calls gives 5.
         */
        @Nonnull
        private BehavioralResponse append(BehavioralResponse other) {
            if (other == null) return this;
            Call[] newCalls = new Call[this.calls.length + other.calls.length];
            System.arraycopy(this.calls, 0, newCalls, 0, this.calls.length);
            System.arraycopy(other.calls, 0, newCalls, this.calls.length, other.calls.length);
            return new BehavioralResponse(id, newCalls);
        }

        public Call[] getCalls() {
            return calls;
        }

        public int getComponentId() {
            return id;
        }

        /**
         * Writes the id and then the Call array through one object stream over the buffer;
         * fromBytes reads them back in the same order.
         */
        @Override
        public void toBytes(@Nonnull ByteBuf buffer) throws IOException {
            try (ByteBufOutputStream bufferStream = new ByteBufOutputStream(buffer);
                 ObjectOutputStream objectStream = new ObjectOutputStream(bufferStream)) {
                objectStream.writeInt(id);
                objectStream.writeObject(calls);
            }
        }

        /**
         * Reads with MessageObjectInputStream in the same id-then-array order; a missing class is
         * rethrown unchecked.
         */
        @Override
        public void fromBytes(@Nonnull ByteBuf buffer) throws IOException {
            try (ByteBufInputStream bufferStream = new ByteBufInputStream(buffer);
                 ObjectInputStream objectStream = new MessageObjectInputStream(bufferStream)) {
                this.id = objectStream.readInt();
                this.calls = (Call[]) objectStream.readObject();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Names a method and its arguments to invoke on the client UI; every argument must be
     * serializable for toBytes to write the Call.
     */
    public static class Call implements Serializable {
        private final String method;
        private final Object[] args;

        public Call(@Nonnull String method, Object... args) {
            this.method = method;
            this.args = args;
        }

        public String getMethod() {
            return method;
        }

        public Object[] getArgs() {
            return args;
        }

        @Override
        public String toString() {
            return "Call{" +
                    method + "(" +
                    Arrays.toString(args) +
                    ")}";
        }
    }

    public enum ComponentType {
        PANEL,
        SCROLL_PANE,
        TABBED_PANE,
        LABEL,
        TEXT_AREA,
        TEXT_FIELD,
        BUTTON,
        BUTTON_WITH_ICON,
        SLIDER,
        CHECKBOX,
        COMBO_BOX,
        SLOT,
        PROGRESS_BAR,
        ENTITY_RENDER,
        CAMERA_VIEW,
        DROPDOWN_LIST;

        /**
         * Only the three container types accept children in addChild.
         */
        public boolean isParentable() {
            switch (this) {
                case PANEL:
                case SCROLL_PANE:
                case TABBED_PANE:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Identifies a listener interface by a byte id; equality and hash use only the id, and
     * serialization writes just that byte, which readExternal maps back to the matching constant.
     */
    public static final class ListenerType<T> implements Externalizable {
        private static final long serialVersionUID = -1682163736231063078L;
        /**
         * Declared before the constants below so it exists when their constructors register into
         * it, since static initializers run in textual order.
         */
        private static final Map<Byte, ListenerType<?>> idMap = new HashMap<>();
        private byte id;
        private Class<T> clazz;

        /**
         * Externalizable reading needs a public no-argument constructor; the fields stay unset
         * until readExternal fills them.
         */
        @Deprecated
        public ListenerType() {
        }

        /**
         * The int is narrowed to a byte; a second instance with the same id replaces the earlier
         * map entry.
         */
        private ListenerType(int id, Class<T> clazz) {
            this.id = (byte) id;
            this.clazz = clazz;
            idMap.put(this.id, this);
        }

        public byte getId() {
            return id;
        }

        public Class<T> getType() {
            return clazz;
        }

        public static ListenerType<?> getFromId(byte id) {
            return idMap.get(id);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ListenerType)) return false;
            return this.id == ((ListenerType<?>) o).id;
        }

        @Override
        public int hashCode() {
            return this.id;
        }

        /**
         * Ids 0 to 8 are what writeExternal sends; OPEN and CLOSE share MonoVoidListener yet stay
         * distinct keys because their ids differ.
         */
        public static ListenerType<MouseClickListener> CLICK =
                new ListenerType<>(0, MouseClickListener.class);
        public static ListenerType<MouseExtraClickListener> EXTRA_CLICK =
                new ListenerType<>(1, MouseExtraClickListener.class);
        public static ListenerType<MouseMoveListener> MOUSE_MOVE =
                new ListenerType<>(2, MouseMoveListener.class);
        public static ListenerType<MouseWheelListener> MOUSE_WHEEL =
                new ListenerType<>(3, MouseWheelListener.class);
        public static ListenerType<KeyListener> KEYBOARD =
                new ListenerType<>(4, KeyListener.class);
        public static ListenerType<MonoVoidListener> OPEN =
                new ListenerType<>(5, MonoVoidListener.class);
        public static ListenerType<MonoVoidListener> CLOSE =
                new ListenerType<>(6, MonoVoidListener.class);
        public static ListenerType<ResizeListener> RESIZE =
                new ListenerType<>(7, ResizeListener.class);
        public static ListenerType<FocusListener> FOCUS =
                new ListenerType<>(8, FocusListener.class);

        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            out.writeByte(this.id);
        }

        @Override
        public void readExternal(ObjectInput in) throws IOException {
            // An id with no registered constant makes actualType null, so the next line throws
            // NullPointerException.
            byte id = in.readByte();
            ListenerType<?> actualType = getFromId(id);
            this.id = actualType.id;
            this.clazz = (Class<T>) actualType.clazz;
        }
    }
}
