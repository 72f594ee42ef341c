package com.eltanex.phone.api.phone;

/**
 * Contains items and definitions of the phone item
 */
public final class CommonPhoneItem {
    /**
     * Item lore id to identify phones
     */
    public static final String ITEM_LORE_ID = "$GTWPhone$";
    /**
     * The phone item material
     */
    public static final String ITEM_MATERIAL_ID = "minecraft:chest";

    /**
     * Constructor not used
     */
    private CommonPhoneItem() {
    }
}
