// Stand-in for Minecraft's MinecraftClient.
package net.minecraft;

public class class_310 {
    /**
     * Unlike Minecraft, created at class load.
     */
    private static final class_310 INSTANCE = new class_310();
    private final class_374 toastManager = new class_374();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_374 method_1566() {
        return toastManager;
    }
}
