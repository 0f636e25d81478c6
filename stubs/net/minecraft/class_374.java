// Stand-in for Minecraft's ToastManager: prints each toast.
package net.minecraft;

public class class_374 {
    public void method_1999(class_370 toast) {
        System.out.println("toast: " + toast.title().getString() + " - " + toast.description().getString());
    }
}
