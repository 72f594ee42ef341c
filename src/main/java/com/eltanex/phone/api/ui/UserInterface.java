package com.eltanex.phone.api.ui;

/**
 * Default user interface component supertype for GTWPhone.
 * It is mostly used to tell GTWPhone and addons about the interface you are using.
 */
public interface UserInterface {
}
