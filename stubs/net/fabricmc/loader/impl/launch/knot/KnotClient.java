// Stand-in for Fabric Loader: its Knot launcher, a service of the real Mixin runtime.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.*;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class KnotClient extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformerFactory transformerFactory;
    private static ClassLoader loader = KnotClient.class.getClassLoader();

    private record Key(String name) implements IPropertyKey {}

    public static void main(String[] args) throws Exception {
        // Reads one fabric.mod.json and its mixin configs, where Fabric Loader discovers every
        // mod.
        JsonObject mod = new JsonParser().parse(new InputStreamReader(KnotClient.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = transformerFactory.createTransformer();
        loader = new ClassLoader(loader) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.matches("(net\\.minecraft|net\\.fabricmc\\.(api|fabric)|com\\.mojang|com\\.oblevex)\\..*")) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    if (c != null) return c;
                    byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
                    return defineClass(name, bytes, 0, bytes.length);
                }
            }
        };

        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        call(entrypoints, "main", "onInitialize");
        if (System.getProperty("fabric-api.datagen") != null) {
            call(entrypoints, "fabric-datagen", "onInitializeDataGenerator", loader.loadClass("net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator").getConstructor().newInstance());
            return;
        }
        call(entrypoints, "client", "onInitializeClient");
        loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static void call(JsonObject entrypoints, String key, String method, Object... args) throws Exception {
        for (JsonElement name : entrypoints.getAsJsonArray(key)) {
            Class<?> c = loader.loadClass(name.getAsString());
            // Calls each public method of that name on a fresh instance, where Fabric Loader
            // builds one instance per entrypoint and calls it through its interface.
            for (Method m : c.getMethods()) if (m.getName().equals(method)) m.invoke(c.getConstructor().newInstance(), args);
        }
    }

    private static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = KnotClient.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public String getName() { return "Knot"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return getClass().getClassLoader().getResourceAsStream(name); }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
        super.offer(internal);
    }

    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, loader); }
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, getClass().getClassLoader()); }

    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, runTransformers, 0); }

    /**
     * Ignores runTransformers and reads raw bytes, where Knot can return bytes already passed
     * through its transformers.
     */
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(name)).accept(node, readerFlags);
        return node;
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }

    public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }
}
