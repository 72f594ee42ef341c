/*
 * Single-method callback for wheel input, given the player and an integer delta.
 */
package com.eltanex.phone.api.ui.serverlistener;

import com.eltanex.phone.api.ui.ServerUIComponent;

import org.bukkit.entity.Player;

public interface MouseWheelListener
{
    ServerUIComponent.BehavioralResponse listen(Player player, int delta);
}
