/*
 * load fills two lists in one pass: first the handlers found in the client mixins of each listed
 * mixin config, then the constructed Mod Menu entrypoints; only after that are the client
 * initializers run. renderHitboxes walks the handler list in that order, gives each call its own
 * CallbackInfo, and falls through to the dispatcher's own method only if no handler cancels. Each
 * load builds a new Host and runs the initializers again.
 */
package me.dalrevik.betterhitboxes.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_10017;
import net.minecraft.class_10933;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The host's part, as Fabric Loader and Mixin do it when the game starts: reads fabric.mod.json,
 * creates its entrypoints and runs the client ones, and calls each client mixin's @Inject handler
 * at the head of class_898.renderHitboxes. No other kind of injection is imitated.
 */
public final class Host {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";

    private final List<Object> modMenuEntrypoints = new ArrayList<>();
    private final List<Injection> injections = new ArrayList<>();

    private record Injection(Object mixin, Method handler, boolean cancellable) {
    }

    public static Host load() throws IOException, ReflectiveOperationException {
        Host host = new Host();
        JsonObject mod = readJson("fabric.mod.json");
        // Mixins are registered before any entrypoint runs, so the injections already exist when
        // client code starts.
        for (JsonElement configName : mod.getAsJsonArray("mixins")) {
            JsonObject config = readJson(configName.getAsString());
            for (JsonElement mixin : config.getAsJsonArray("client")) {
                // The class name is the config's package plus the listed name.
                host.applyMixin(config.get("package").getAsString() + "." + mixin.getAsString());
            }
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Mod Menu entrypoints are only constructed here; the caller asks them for screen
        // factories later.
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
            host.modMenuEntrypoints.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        return host;
    }

    public List<Object> modMenuEntrypoints() {
        return modMenuEntrypoints;
    }

    /** class_898.renderHitboxes as the game calls it once the mixins are applied. */
    public void renderHitboxes(class_898 dispatcher, class_4587 matrices, class_10017 state, class_10933 hitbox, class_4597 vertexConsumers) throws ReflectiveOperationException {
        // The first handler that cancels stops both the remaining handlers and the vanilla call;
        // this is how the enabled mod replaces vanilla's white boxes.
        for (Injection injection : injections) {
            CallbackInfo ci = new CallbackInfo("renderHitboxes", injection.cancellable());
            // The arguments are the target's parameters followed by the CallbackInfo, without the
            // dispatcher, so a handler must declare exactly these five parameters in this order.
            injection.handler().invoke(injection.mixin(), matrices, state, hitbox, vertexConsumers, ci);
            if (ci.isCancelled()) {
                return;
            }
        }
        dispatcher.renderHitboxes(matrices, state, hitbox, vertexConsumers);
    }

    /** Mixin's @Mixin stays in the class file only, so it is read from there; @Inject is read by reflection. */
    private void applyMixin(String className) throws IOException, ReflectiveOperationException {
        // SKIP_CODE reads the class structure and annotations without method bodies.
        ClassNode node = new ClassNode();
        try (InputStream in = Host.class.getResourceAsStream("/" + className.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        // Only class-retained annotations such as @Mixin appear in invisibleAnnotations.
        for (AnnotationNode mixin : node.invisibleAnnotations) {
            // ASM keeps annotation values as an alternating name/value list, so the entry after
            // "value" is the list of targets, each stored as an ASM Type.
            if (mixin.desc.equals(MIXIN) && ((List<?>) mixin.values.get(mixin.values.indexOf("value") + 1)).contains(Type.getType(class_898.class))) {
                Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
                for (Method handler : instance.getClass().getDeclaredMethods()) {
                    Inject inject = handler.getAnnotation(Inject.class);
                    // Only the first @At is checked; handlers for other methods or other points
                    // are ignored.
                    if (inject != null && List.of(inject.method()).contains("renderHitboxes") && inject.at()[0].value().equals("HEAD")) {
                        // A private handler can only be invoked reflectively once access is turned
                        // on.
                        handler.setAccessible(true);
                        injections.add(new Injection(instance, handler, inject.cancellable()));
                    }
                }
            }
        }
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (InputStream in = Host.class.getResourceAsStream("/" + resource)) {
            return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        }
    }
}
