/*
 * Single-method callback for resizing, given the player and integer x and y values.
 */
package com.eltanex.phone.api.ui.serverlistener;

import com.eltanex.phone.api.ui.ServerUIComponent;

import org.bukkit.entity.Player;

public interface ResizeListener
{
    ServerUIComponent.BehavioralResponse listen(Player player, int x, int y);
}
