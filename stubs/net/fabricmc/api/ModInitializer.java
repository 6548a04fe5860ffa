package net.fabricmc.api;

// Stand-in for Fabric loader's ModInitializer: the "main" entrypoint of fabric.mod.json.
public interface ModInitializer {
    void onInitialize();
}
