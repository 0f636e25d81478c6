/*
 * Hooks the two targeted container screens so that each rendered frame resizes, steps and draws
 * the shared ball, and mouse input on the ball is taken before the screen handles it. In these
 * head injections, setting a return value cancels the screen's own handler and reports the event
 * as handled.
 */
package nl.renretix.bloub4mc.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_490;

import nl.renretix.bloub4mc.Bloub4MC;
import nl.renretix.bloub4mc.TheBloub;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * This mixin adds the bloub to your inventory screen
 */
@Environment(EnvType.CLIENT)
@Mixin({class_490.class, class_481.class})
public abstract class MixinInventoryScreen extends class_465<class_1703> {
    @Unique
    private static final class_2960 BLOUB_TEXTURE = class_2960.method_60655(Bloub4MC.MOD_ID, "bloub");

    public MixinInventoryScreen(class_1703 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void onDraw(class_332 context, int mouseX, int mouseY, float deltaTicks, CallbackInfo ci) {
        TheBloub bloub = TheBloub.INSTANCE;
        // The size is passed every frame, and updateScreenSize returns early when it is unchanged.
        bloub.updateScreenSize(this.field_22789, this.field_22790);
        bloub.tick();

        // Drawn after the screen itself as a 44 by 44 sprite, whose top-left corner is the ball
        // centre minus the radius.
        context.method_52706(class_10799.field_56883, BLOUB_TEXTURE, (int)bloub.x()-TheBloub.BLOUB_RADIUS, (int)bloub.y()-TheBloub.BLOUB_RADIUS, TheBloub.BLOUB_RADIUS*2, TheBloub.BLOUB_RADIUS*2);
    }

    // A click on the bloub pokes it; a click elsewhere is left to the screen.
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void onClick(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        TheBloub bloub = TheBloub.INSTANCE;
        // overlaps tests a square box, so any click within 22 pixels of the centre on both axes
        // counts.
        if (bloub.overlaps(mouseX, mouseY)) {
            bloub.poke((float)mouseX, (float)mouseY);
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "mouseDragged", at = @At("HEAD"), cancellable = true)
    private void onDrag(double mouseX, double mouseY, int button, double deltaX, double deltaY, CallbackInfoReturnable<Boolean> cir) {
        TheBloub bloub = TheBloub.INSTANCE;
        // Once a drag has begun it keeps the ball even when the cursor leaves it, so fast moves do
        // not drop it.
        if (bloub.isDragging() || bloub.overlaps(mouseX, mouseY)) {
            bloub.drag((float)deltaX, (float)deltaY);
            cir.setReturnValue(true);
        }
    }

    // Releasing a dragged bloub throws it.
    @Inject(method = "mouseReleased", at = @At("HEAD"), cancellable = true)
    private void onRelease(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        TheBloub bloub = TheBloub.INSTANCE;
        // Releases are only taken while a drag is active, so ordinary releases reach the screen.
        if (bloub.isDragging()) {
            bloub.stopDragging();
            cir.setReturnValue(true);
        }
    }
}
