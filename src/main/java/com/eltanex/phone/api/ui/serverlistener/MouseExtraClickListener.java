/*
 * Three callbacks for finer mouse button events, each given the player, x and y position and
 * button.
 */
package com.eltanex.phone.api.ui.serverlistener;

import com.eltanex.phone.api.ui.ServerUIComponent;

import org.bukkit.entity.Player;

public interface MouseExtraClickListener
{
    /**
     * Each method returns its own BehavioralResponse, so implementations answer each event
     * separately.
     */
    ServerUIComponent.BehavioralResponse onMouseDoubleClicked(Player player, int x, int y, int button);
    ServerUIComponent.BehavioralResponse onMousePressed(Player player, int x, int y, int button);
    ServerUIComponent.BehavioralResponse onMouseReleased(Player player, int x, int y, int button);
}
