/*
 * Callbacks for pointer motion, each receiving the player and integer x and y positions.
 */
package com.eltanex.phone.api.ui.serverlistener;

import com.eltanex.phone.api.ui.ServerUIComponent;

import org.bukkit.entity.Player;

public interface MouseMoveListener
{
    ServerUIComponent.BehavioralResponse onMouseMoved(Player player, int x, int y);
    /**
     * Hover and unhover have separate methods from plain movement, each returning its own
     * response.
     */
    ServerUIComponent.BehavioralResponse onMouseHover(Player player, int x, int y);
    ServerUIComponent.BehavioralResponse onMouseUnhover(Player player, int x, int y);
}
