// Stand-in for Fabric loader's Environment annotation (not served here): only the members the loot
// picker calls. It only marks; nothing reads it.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
