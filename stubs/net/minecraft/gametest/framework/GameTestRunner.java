// Plain stand-in for Minecraft 1.20.1's game-test runner: runs one @GameTest method at its own origin in the
// server's overworld, ticking the server until the test succeeds, fails an assertion or reaches its timeout.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;

public class GameTestRunner {
    /** Every @GameTest method of the given holder classes, in a stable order. */
    public static List<Method> tests(List<Class<?>> holders) {
        List<Method> all = new ArrayList<>();
        for (Class<?> holder : holders) Arrays.stream(holder.getDeclaredMethods()).filter(m -> m.isAnnotationPresent(GameTest.class)).sorted(Comparator.comparing(Method::getName)).forEach(all::add);
        return all;
    }
    public static void run(MinecraftServer server, Method test, int index) throws Throwable {
        // No structure is placed here; Minecraft's runner builds the test's structure template at
        // the origin before it calls the test.
        GameTestHelper helper = new GameTestHelper(server.m_129783_(), new BlockPos(index * 128, 4, 0));
        try {
            test.invoke(null, helper);
            for (int limit = test.getAnnotation(GameTest.class).timeoutTicks(); !helper.succeeded; helper.tick++) {
                if (helper.tick >= limit) throw new GameTestAssertException("Timed out after " + limit + " ticks: " + test.getName());
                for (GameTestHelper.Scheduled s : new ArrayList<>(helper.scheduled)) if (s.tick() == helper.tick) s.action().run();
                if (!helper.succeeded) server.m_5705_(() -> true);
            }
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
