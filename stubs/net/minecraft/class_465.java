// Stand-in for Minecraft's HandledScreen, with a screen's width and height.
package net.minecraft;

public abstract class class_465<T extends class_1703> {
    public int field_22789;
    public int field_22790;

    /**
     * The arguments are ignored here, while HandledScreen keeps the handler and inventory and
     * passes the title on.
     */
    public class_465(T handler, class_1661 inventory, class_2561 title) {
    }
}
