/*
 * Drives the mod end to end: each test feeds text commands to Launch.main through a replaced
 * standard input and checks the printed lines, except one that calls TheBloub directly. start
 * swaps in a fresh TheBloub.INSTANCE before each run, and lastAt reads the last drawn position.
 */
package nl.renretix.bloub4mc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.fabricmc.loader.Launch;
import org.junit.jupiter.api.Test;

class BloubTest {
    /**
     * At this size the first frame draws the 44-pixel bloub at 6,256, putting its centre at
     * 28,278.
     */
    static final String OPEN = "size 400 300\nrender 1\n";

    // Plays the commands through the stand-in start and returns what it printed.
    static String start(String commands) throws Exception {
        // INSTANCE is static, so without a fresh one a test would start from wherever the previous
        // test left the bloub.
        TheBloub.INSTANCE = new TheBloub();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(commands.getBytes()));
        System.setOut(new PrintStream(printed, true));
        Launch.main(new String[0]);
        System.setOut(out);
        return printed.toString();
    }

    // Where the last frame drew the bloub.
    static int[] lastAt(String printed) {
        // Splitting 'sprite bloub4mc:bloub at 6,256 size 44x44' on spaces, commas and newlines
        // gives sprite, bloub4mc:bloub, at, 6, 256, so x and y sit at indexes 3 and 4.
        String[] word = printed.substring(printed.lastIndexOf("sprite")).split("[ ,\\n]");
        return new int[] {Integer.parseInt(word[3]), Integer.parseInt(word[4])};
    }

    @Test
    void modLoads() throws Exception {
        String printed = start("");
        assertTrue(printed.contains("entrypoint nl.renretix.bloub4mc.Bloub4MC\nentrypoint nl.renretix.bloub4mc.Bloub4MCClient"));
        assertTrue(printed.contains("MixinInventoryScreen.onDraw injects into method_25394("));
    }

    @Test
    void bloubIsDrawn() throws Exception {
        assertTrue(start(OPEN).contains("sprite bloub4mc:bloub at 6,256 size 44x44\n"));
    }

    @Test
    void resizeKeepsTheOffsetClampedAndTinyScreensPark() {
        TheBloub bloub = new TheBloub();
        bloub.updateScreenSize(400, 300);
        bloub.updateScreenSize(500, 400);
        assertEquals(78, bloub.x());
        assertEquals(328, bloub.y());
        bloub.updateScreenSize(100, 400);
        assertEquals(22, bloub.x());
        bloub.updateScreenSize(44, 400);
        assertEquals(-1000, bloub.x());
        bloub.updateScreenSize(300, 200);
        assertEquals(178, bloub.y());
    }

    @Test
    void bloubFallsAndSettlesOnTheFloor() throws Exception {
        start(OPEN + "size 400 302\nrender 20");
        assertEquals(280, TheBloub.INSTANCE.y());
    }

    @Test
    void bounceIntoACornerShowsTheToast() throws Exception {
        // The click is 10 pixels right of and 10 above the centre, so the test expects the toast
        // and the bloub drawn higher than its start.
        String printed = start(OPEN + "click 38 268\nrender 2");
        assertTrue(printed.contains("toast: Corner! - The bloub bounced into a corner."));
        assertTrue(lastAt(printed)[0] >= 0 && lastAt(printed)[1] < 256);
    }

    @Test
    void noToastAfterADragIntoACorner() throws Exception {
        assertFalse(start(OPEN + "drag 28 278 100 -100\ndrag 0 0 -200 200\nrelease 0 0\nrender 3").contains("toast"));
    }

    @Test
    void clickPokesTheBloubAway() throws Exception {
        String printed = start(OPEN + "click 18 278\nrender 2");
        assertTrue(printed.contains("click taken by the bloub"));
        assertTrue(lastAt(printed)[0] > 6);
    }

    @Test
    void clickOffTheBloubOrAtItsCentreLeavesItStill() throws Exception {
        String printed = start(OPEN + "click 200 100\nclick 18 278\nclick 28 278\nrender 2");
        assertTrue(printed.contains("click left to the screen"));
        assertArrayEquals(new int[] {6, 256}, lastAt(printed));
    }

    @Test
    void dragMovesTheBloubAndReleaseThrowsIt() throws Exception {
        // The first drag moves the sprite by exactly its delta, 6+100=106; a final x past 126,
        // after 20 more and a release, means the bloub kept moving.
        String printed = start(OPEN + "drag 28 278 100 0\nrender 1\ndrag 0 0 20 0\nrelease 0 0\nrender 2");
        assertTrue(printed.contains("at 106,256 "));
        assertTrue(lastAt(printed)[0] > 126);
    }

    @Test
    void releaseClampsTheBloubBackInside() throws Exception {
        // Dragging 100 left would put x at -94; release is expected to pull it back to 22.
        start(OPEN + "drag 28 278 -100 0\nrelease 0 0");
        assertEquals(22, TheBloub.INSTANCE.x());
    }
}
