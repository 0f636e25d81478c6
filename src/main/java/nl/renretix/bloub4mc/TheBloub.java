/*
 * Simulates one ball that falls and bounces inside the screen, shared through a single static
 * instance. Positions are pixels with y counted upward from the bottom edge, and y() converts that
 * to screen coordinates. tick does nothing until updateScreenSize has recorded a usable size, and
 * it is skipped while dragging; drag builds a throw velocity that tick applies after stopDragging.
 */
package nl.renretix.bloub4mc;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_241;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_370;

@Environment(EnvType.CLIENT)
public class TheBloub {
    public static TheBloub INSTANCE = new TheBloub();
    public static final int PIXELS_PER_METER = 35;
    public static final int BLOUB_RADIUS = 22;
    private static final float BLOUB_GRAVITY = 343.0f;

    private long lastUpdate;
    private long lastDraggedIntoACorner = Long.MIN_VALUE;
    private int width = -1;
    private int height = -1;
    private float x;
    private float y;
    private float xVel;
    private float yVel;
    private class_241 dragAnchor;

    public void updateScreenSize(int newWidth, int newHeight) {
        if (newWidth == width && newHeight == height) return;
        // A screen 44 pixels wide or tall, or smaller, cannot hold the ball, so the ball is parked
        // far off screen and the size is marked unknown, which stops tick.
        if (newWidth <= BLOUB_RADIUS*2 || newHeight <= BLOUB_RADIUS*2) {
            x = -1000;
            y = -1000;
            width = -1;
            height = -1;
            return;
        }
        if (width == -1 || height == -1) {
            resetBloubPosition();
            width = newWidth;
            height = newHeight;
            return;
        }
        // Shifting by half the size change keeps the ball at the same offset from the centre; a
        // width going from 800 to 1000 moves x right by 100.
        x += (newWidth - width) / 2f;
        y += (newHeight - height) / 2f;
        width = newWidth;
        height = newHeight;
        clampBloub();
    }

    public void resetBloubPosition() {
        x = BLOUB_RADIUS + 6;
        y = BLOUB_RADIUS;
        lastUpdate = System.nanoTime();
        xVel = 0;
        yVel = 0;
    }

    public void clampBloub() {
        x = Math.clamp(x,BLOUB_RADIUS,width - BLOUB_RADIUS);
        y = Math.clamp(y,BLOUB_RADIUS,height - BLOUB_RADIUS);
    }

    public void tick() {
        if (isDragging()) return;
        if (width == -1 || height == -1) return;
        long now = System.nanoTime();
        // Converts nanoseconds to seconds, capped so a long gap between frames gives at most 0.3
        // seconds of motion.
        float delta = (now - lastUpdate) / 1000000000f;
        if (delta > 0.3F) {
            delta = 0.3F;
        }
        if (y != BLOUB_RADIUS) {
            yVel -= BLOUB_GRAVITY*delta;
        }
        // A ball that has sunk below the floor while moving down slower than 70 pixels per second,
        // or moving up, stops vertically, so small bounces die out.
        if (y < BLOUB_RADIUS && yVel > -70f) {
            yVel = 0;
        }
        var previousX = x;
        var previousY = y;

        // Clamping comes before this tick's move, so an overshoot from the last tick or a drag is
        // caught here, and any axis it changed counts as a wall hit.
        clampBloub();

        // Long.MIN_VALUE means the bloub was never dragged into a corner
        if (previousX != x && previousY != y && (lastDraggedIntoACorner == Long.MIN_VALUE || now - lastDraggedIntoACorner > 100000000) && delta < 0.3) { // delta check to make sure the bloub wasn't simply teleported
            // Reached when both axes were clamped, meaning a corner was hit. It is skipped within
            // 0.1 seconds of a drag ending in a corner and on capped frames.
            class_310.method_1551().method_1566().method_1999(
                    new class_370(class_370.class_9037.field_47583,
                            class_2561.method_43471("bloub.corner"),
                            class_2561.method_43471("bloub.corner.description")
                    )
            );
        }

        if (previousX != x) {
            xVel *= -0.9f;
        }
        if (previousY != y) {
            yVel *= -0.9f;
        }
        xVel -= xVel * 0.035f * delta;
        x += xVel * delta;
        y += yVel * delta;
        lastUpdate = now;
    }

    public float x() {
        return this.x;
    }
    public float y() {
        return this.height - this.y;
    }

    public boolean overlaps(double x, double y) {
        return Math.abs(x-this.x()) <= BLOUB_RADIUS && Math.abs(y-this.y()) <= BLOUB_RADIUS;
    }

    public void poke(float x, float y) {
        y = this.height - y;

        float len = (float)Math.sqrt((this.x-x)*(this.x-x) + (this.y-y)*(this.y-y));
        // A poke right at the centre has no direction
        if (len == 0) {
            xVel = 0;
            yVel = 0;
            return;
        }

        // Pushes the ball away from the click point at len*1050/22 pixels per second, so a click
        // 11 pixels from the centre gives 525.
        xVel = ((this.x-x)/len) * (len/BLOUB_RADIUS*2*15*PIXELS_PER_METER);
        yVel = ((this.y-y)/len) * (len/BLOUB_RADIUS*2*15*PIXELS_PER_METER);
    }

    public void drag(float deltaX, float deltaY) {
        this.x += deltaX;
        this.y -= deltaY;

        var now = System.nanoTime();
        if (dragAnchor != null) {
            var delta = (now - lastUpdate) / 1000000000f;
            if (delta > 0.3F) {
                delta = 0.3F;
            }
            // Velocity is the offset from an anchor that trails the ball, closing 0.99*delta of
            // the gap on each call. The fourfold boost makes a release throw the ball.
            xVel = x - dragAnchor.field_1343;
            yVel = y - dragAnchor.field_1342;
            dragAnchor = dragAnchor.method_35586(new class_241(xVel * 0.99F*delta, yVel * 0.99F*delta));
            xVel *= 4f;
            yVel *= 4f;
        } else {
            xVel = 0;
            yVel = 0;
            dragAnchor = new class_241(x,y);
        }

        lastUpdate = now;
    }

    public boolean isDragging() {
        return dragAnchor != null;
    }

    public void stopDragging() {
        dragAnchor = null;

        var previousX = x;
        var previousY = y;
        clampBloub();

        // Records a drop into a corner, which lets tick hold back the corner notice for 0.1
        // seconds.
        if (previousX != x && previousY != y) {
            lastDraggedIntoACorner = System.nanoTime();
        }
    }
}
