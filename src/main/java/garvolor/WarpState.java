package garvolor;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;

import tc4revival.aspect.TCAspects;
import tc4revival.content.WarpingGear;
import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;

public class WarpState {
	/**
	 * Returns the WarpTheory compound, creating it when it is missing or not a compound.
	 * Callers change it in place.
	 */
	public static CompoundTag tag(ServerPlayer p) {
		CompoundTag data = p.getPersistentData();
		if (!data.m_128425_("WarpTheory", Tag.f_178203_)) data.m_128365_("WarpTheory", new CompoundTag());
		return data.m_128469_("WarpTheory");
	}
	public static PlayerKnowledge knowledge(ServerPlayer p) {
		// A player with no saved knowledge gets a fresh first-login snapshot, which is not stored.
		return KnowledgeSavedData.get(p.f_8924_).snapshot(p.m_20148_()).orElseGet(() -> PlayerKnowledge.firstLogin(TCAspects.catalog(), p.m_217043_()::m_188503_));
	}
	public static int total(ServerPlayer p) {
		PlayerKnowledge k = knowledge(p);
		// The sum is taken as a long so permanent times multiplier cannot overflow, then clamped
		// to [0, Integer.MAX_VALUE].
		long amount = (long) k.warp(PlayerKnowledge.WarpKind.PERMANENT) * WarpConfig.MULTIPLIER.get()
				+ k.warp(PlayerKnowledge.WarpKind.STICKY) + k.warp(PlayerKnowledge.WarpKind.TEMPORARY)
				+ WarpingGear.equipped(p);
		return (int) Math.max(0L, Math.min(Integer.MAX_VALUE, amount));
	}
	public static void remove(ServerPlayer p, int amount) {
		KnowledgeSavedData.get(p.f_8924_).update(p.m_20148_(), p.m_217043_()::m_188503_, k -> {
			int[] next = WarpRules.remove(k.warp(PlayerKnowledge.WarpKind.PERMANENT),
					k.warp(PlayerKnowledge.WarpKind.STICKY), k.warp(PlayerKnowledge.WarpKind.TEMPORARY), amount,
					WarpConfig.MULTIPLIER.get(), WarpConfig.PERMANENT.get());
			k.setWarp(PlayerKnowledge.WarpKind.PERMANENT, next[0]);
			k.setWarp(PlayerKnowledge.WarpKind.STICKY, next[1]);
			k.setWarp(PlayerKnowledge.WarpKind.TEMPORARY, next[2]);
			// The warp counter is resynced to the new total after every removal.
			k.setWarpCounter(k.totalWarp());
			return null;
		});
	}
	public static WarpRules.Event queueOne(ServerPlayer p, int severity) {
		WarpRules.Event e = WarpRules.choose(severity, WarpConfig.enabled(), p.m_217043_()::m_188503_);
		if (e != null) queue(p, e.id());
		return e;
	}
	public static void queue(ServerPlayer p, String id) {
		CompoundTag t = tag(p);
		// A list of strings. It is written back because a missing key yields a list not
		// yet attached to the tag.
		ListTag q = t.m_128437_("queue", Tag.f_178201_);
		q.add(StringTag.m_129297_(id));
		t.m_128365_("queue", q);
	}
	public static String dequeue(ServerPlayer p) {
		ListTag q = tag(p).m_128437_("queue", Tag.f_178201_);
		// Picks a random entry rather than the oldest; returns null when the queue is empty.
		return q.isEmpty() ? null : q.remove(p.m_217043_().m_188503_(q.size())).m_7916_();
	}
	public static void purge(ServerPlayer p) {
		// The queue is built from the drop in the total, so the queued events match the warp actually
		// purged: warp from gear, or permanent warp while its removal is off, queues nothing.
		int before = total(p);
		remove(p, before);
		int amount = before - total(p);
		List<String> events = WarpRules.purgeQueue(amount, WarpConfig.enabled(), p.m_217043_()::m_188503_);
		if (!WarpConfig.NO_REBOUND.get()) events.forEach(id -> queue(p, id));
	}
	public static void add(ServerPlayer p, String key, int amount) {
		CompoundTag t = tag(p);
		// Saturating add: the counter stops at Integer.MAX_VALUE instead of wrapping.
		t.m_128405_(key, (int) Math.min(Integer.MAX_VALUE, (long) t.m_128451_(key) + amount));
	}
	public static void decrement(ServerPlayer p, String key, int amount) {
		CompoundTag t = tag(p);
		int n = t.m_128451_(key) - amount;
		// The key is removed at zero or below, so a present key always means something is pending.
		if (n > 0) t.m_128405_(key, n); else t.m_128473_(key);
	}
}
