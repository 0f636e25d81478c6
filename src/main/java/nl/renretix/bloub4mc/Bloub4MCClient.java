package nl.renretix.bloub4mc;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * This is the client entrypoint of the mod. It only gets called on the client.
 */
@Environment(EnvType.CLIENT)
public class Bloub4MCClient implements ClientModInitializer {
	/**
	 * Left empty; all client behaviour comes from the inventory screen mixin.
	 */
	@Override
	public void onInitializeClient() {
	}
}
