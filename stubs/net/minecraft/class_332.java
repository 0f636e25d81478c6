// Stand-in for Minecraft's DrawContext: prints each GUI sprite.
package net.minecraft;

public class class_332 {
    public void method_52706(Object pipeline, class_2960 sprite, int x, int y, int width, int height) {
        String texture = "/assets/" + sprite.namespace() + "/textures/gui/sprites/" + sprite.path() + ".png";
        // A missing file only adds a note, while Minecraft draws its missing sprite.
        System.out.println("sprite " + sprite.namespace() + ":" + sprite.path() + " at " + x + "," + y + " size " + width + "x" + height
                + (getClass().getResource(texture) == null ? " (no texture)" : ""));
    }
}
