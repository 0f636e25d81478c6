// Stand-in for Fabric Loader and the game's launcher: it loads the mod, then plays the commands of standard input
// on an inventory screen, calling the mixin's injectors, found through the refmap, where the woven screen would.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import nl.renretix.bloub4mc.mixin.client.MixinInventoryScreen;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Launch {
    private final Map<String, Method> injectors = new HashMap<>();
    private final MixinInventoryScreen screen = new MixinInventoryScreen(null, null, null) {};

    public static void main(String[] args) throws Exception {
        Launch launch = new Launch();
        launch.load();
        launch.play(new Scanner(System.in));
    }

    private static JsonObject json(String name) {
        return JsonParser.parseReader(new InputStreamReader(Launch.class.getResourceAsStream("/" + name))).getAsJsonObject();
    }

    private static Object entrypoint(JsonElement name) throws Exception {
        System.out.println("entrypoint " + name.getAsString());
        return Class.forName(name.getAsString()).getConstructor().newInstance();
    }

    private void load() throws Exception {
        JsonObject mod = json("fabric.mod.json");
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // A mod without a main or client array fails here, while Fabric Loader treats each
        // entrypoint list as optional.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) entrypoint(name)).onInitialize();
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) entrypoint(name)).onInitializeClient();
        for (JsonElement configName : mod.getAsJsonArray("mixins")) {
            JsonObject config = json(configName.getAsString());
            JsonObject refmap = json(config.get("refmap").getAsString()).getAsJsonObject("mappings");
            // Only each config's client list is read, while Mixin also applies the mixins and
            // server lists.
            for (JsonElement mixinName : config.getAsJsonArray("client")) {
                Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + mixinName.getAsString());
                JsonObject targets = refmap.getAsJsonObject(mixin.getName().replace('.', '/'));
                for (Method injector : mixin.getDeclaredMethods()) {
                    Inject inject = injector.getAnnotation(Inject.class);
                    if (inject == null) continue;
                    // Only the first target of each @Inject is used, while Mixin injects into
                    // every listed method.
                    String target = targets.get(inject.method()[0]).getAsString();
                    System.out.println(mixin.getSimpleName() + "." + injector.getName() + " injects into " + target);
                    injector.setAccessible(true);
                    injectors.put(target.substring(0, target.indexOf('(')), injector);
                }
            }
        }
        json("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                .forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
    }

    private void play(Scanner in) throws Exception {
        class_332 context = new class_332();
        while (in.hasNextLine()) {
            String[] word = in.nextLine().trim().split("\\s+");
            double[] n = Arrays.stream(word).skip(1).mapToDouble(Double::parseDouble).toArray();
            switch (word[0]) {
                case "size" -> {
                    screen.field_22789 = (int) n[0];
                    screen.field_22790 = (int) n[1];
                }
                case "render" -> {
                    for (int frame = 0; frame < n[0]; frame++) {
                        Thread.sleep(16);
                        // Cancellable is fixed per event here, false for render and true for mouse
                        // events, while Mixin takes it from the @Inject's cancellable flag.
                        injectors.get("method_25394").invoke(screen, context, 0, 0, 0f, new CallbackInfo("render", false));
                    }
                }
                case "click" -> mouse("method_25402", word[0], n[0], n[1], 0);
                case "drag" -> mouse("method_25403", word[0], n[0], n[1], 0, n[2], n[3]);
                case "release" -> mouse("method_25406", word[0], n[0], n[1], 0);
            }
        }
    }

    private void mouse(String target, String event, Object... args) throws Exception {
        CallbackInfoReturnable<Boolean> callback = new CallbackInfoReturnable<>(event, true);
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = callback;
        injectors.get(target).invoke(screen, all);
        System.out.println(event + (callback.isCancelled() ? " taken by the bloub" : " left to the screen"));
    }
}
