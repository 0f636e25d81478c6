package nl.renretix.bloub4mc;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Bloub4MC implements ModInitializer {
    public static final String MOD_ID = "bloub4mc";

    // This logger is used to write text to the console and the log file.
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Nothing runs at common initialisation; the bloub is only driven from the client inventory
     * screen mixin.
     */
    @Override
    public void onInitialize() {
    }
}
