// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

public class MinecraftServer {
    /**
     * Runs the task at once on the calling thread, unlike Minecraft, which queues it for the
     * server thread when called from another thread.
     */
    public void execute(Runnable task) { task.run(); }
}
