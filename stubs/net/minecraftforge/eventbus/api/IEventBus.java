// Plain stand-in for Forge's IEventBus (a working class here): listeners by event type, posted in order.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public <E extends Event> void addListener(Consumer<E> listener) {
        addListener((Class<E>) TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), listener);
    }

    public <E> void addListener(Class<E> type, Consumer<? super E> listener) {
        listeners.add(Map.entry(type, e -> listener.accept(type.cast(e))));
    }

    /** Adds every public static @SubscribeEvent method of the class; its one parameter is the event type. */
    public void register(Class<?> owner) {
        // A @SubscribeEvent method with other than one parameter is silently skipped here, while
        // Forge throws IllegalArgumentException.
        for (Method m : owner.getMethods())
            if (Modifier.isStatic(m.getModifiers()) && m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1)
                addListener(m.getParameterTypes()[0], e -> invoke(m, e));
    }

    private static void invoke(Method m, Object event) {
        try {
            m.invoke(null, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs each listener whose type the event is an instance of, in the order they were added. */
    public void post(Event event) {
        // There are no priorities and no cancellation: listeners run strictly in the order added,
        // unlike Forge's EventBus.
        for (Map.Entry<Class<?>, Consumer<Object>> l : listeners) if (l.getKey().isInstance(event)) l.getValue().accept(event);
    }
}
