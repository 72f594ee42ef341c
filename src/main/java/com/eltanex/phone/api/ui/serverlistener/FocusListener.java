/*
 * Callbacks for focus arriving at or leaving a server-side component, each given the acting
 * player.
 */
package com.eltanex.phone.api.ui.serverlistener;

import com.eltanex.phone.api.ui.ServerUIComponent;

import org.bukkit.entity.Player;

public interface FocusListener
{
    ServerUIComponent.BehavioralResponse onFocus(Player player);
    ServerUIComponent.BehavioralResponse onFocusLost(Player player);
}
