// Stand-in for ACsGuis' GuiComponent (the Minecraft client's GUI library), which is not served here.
// No member: the API only wraps components. The real client brings the real type.
package fr.aym.acsguis.component;

public class GuiComponent<T> {
}
