/*
 * Checks how a ServerUIComponent answers client events. A ComponentEventMessage carries the
 * component id, the player's UUID, the listener type and the client's arguments; the test appends
 * the Player and calls callListeners. callListeners is expected to run every listener of that type
 * and gather their calls into one BehavioralResponse carrying the component's id. Further tests
 * cover listeners with several methods chosen by name, the answer when no listener of the type
 * exists, and ClientUIComponent wrapping a client GUI component.
 */
package com.eltanex.phone.api.ui;

import static com.eltanex.phone.api.net.NetMessageTest.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.eltanex.phone.api.net.message.ComponentEventMessage;
import com.eltanex.phone.api.ui.ServerUIComponent.BehavioralResponse;
import com.eltanex.phone.api.ui.ServerUIComponent.Call;
import com.eltanex.phone.api.ui.ServerUIComponent.ComponentType;
import com.eltanex.phone.api.ui.ServerUIComponent.ListenerType;
import com.eltanex.phone.api.ui.serverlistener.FocusListener;

import fr.aym.acsguis.component.GuiComponent;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.junit.Test;

public class ServerUIComponentTest {
    /**
     * One instance is kept so the listener's identity check against it holds.
     */
    private final Player player = new Player() {
    };

    @Test
    public void clientEventCallsListenersAndResponseGoesBack() throws IOException {
        ServerUIComponent button = new ServerUIComponent(ComponentType.BUTTON, "OK");
        button.setId(5);
        button.addListener(ListenerType.CLICK, (who, x, y, mouseButton) ->
                new BehavioralResponse(new Call("setText", x + "," + y)));
        button.addListener(ListenerType.CLICK, (who, x, y, mouseButton) ->
                new BehavioralResponse(new Call("setPressed", who == player)));
        UUID uuid = UUID.randomUUID();

        // The client's arguments are 3, 4 and 0: x, y and mouse button.
        ComponentEventMessage event = roundTrip(new ComponentEventMessage(5, uuid, ListenerType.CLICK, 3, 4, 0));
        assertEquals(5, event.getComponent());
        assertEquals(uuid, event.who());
        // The event carries only a UUID, so the Player goes after the client's arguments; every
        // callListeners call here passes it last, although the listeners take it first.
        Object[] args = Arrays.copyOf(event.args(), event.args().length + 1);
        args[args.length - 1] = player;
        BehavioralResponse response = roundTrip(button.callListeners(event.listenerType(), args));

        assertEquals(5, response.getComponentId());
        // Both listeners' calls come back in the order they were added: the position "3,4" and
        // true, because the Player passed is the same object.
        assertEquals("[Call{setText([3,4])}, Call{setPressed([true])}]", Arrays.toString(response.getCalls()));
    }

    @Test
    public void severalMethodTypeDispatchesByName() {
        ServerUIComponent field = new ServerUIComponent(ComponentType.TEXT_FIELD);
        field.addListener(ListenerType.FOCUS, new FocusListener() {
            @Override
            public BehavioralResponse onFocus(Player who) {
                return new BehavioralResponse(new Call("focus"));
            }

            @Override
            public BehavioralResponse onFocusLost(Player who) {
                return new BehavioralResponse(new Call("lost"));
            }
        });
        // For a listener type whose interface has several methods, the method name comes before
        // the Player and picks which one runs.
        assertEquals("lost", field.callListeners(ListenerType.FOCUS, "onFocusLost", player).getCalls()[0].getMethod());
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> field.callListeners(ListenerType.FOCUS, "onBlur", player));
        // An unknown method name is expected to fail with exactly this message.
        assertEquals("Invalid method: onBlur", e.getMessage());
    }

    @Test
    public void noListenerOfTypeAnswersEmptyResponse() {
        ServerUIComponent field = new ServerUIComponent(ComponentType.TEXT_FIELD);
        field.setId(9);
        field.addListener(ListenerType.OPEN, who -> new BehavioralResponse(new Call("open")));
        // Only an OPEN listener exists, so CLOSE is expected to give an empty response, not null,
        // still tagged with id 9.
        BehavioralResponse response = field.callListeners(ListenerType.CLOSE, player);
        assertEquals(9, response.getComponentId());
        assertEquals(0, response.getCalls().length);
    }

    @Test
    public void clientComponentIsNoServerProxy() {
        GuiComponent<?> component = new GuiComponent<>();
        ClientUIComponent ui = new ClientUIComponent(component);
        assertSame(component, ui.getComponent());
        // A wrapped client component is no server proxy, so asking it for a proxy id is expected
        // to throw.
        assertFalse(ui.isServerProxy());
        assertThrows(UnsupportedOperationException.class, ui::getProxyId);
    }
}
