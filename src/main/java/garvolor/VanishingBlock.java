/*
 * Hides a block for a while by swapping it for an invisible placeholder whose Snapshot block
 * entity stores the replaced state, its block entity data and a deadline. hide() does the swap,
 * and the server-side ticker calls restore() once the level time reaches the deadline. restore()
 * puts back the state and data. The Snapshot fields are written to and read from NBT so a hidden
 * block survives saving and reloading.
 */
package garvolor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class VanishingBlock extends BaseEntityBlock {
   /**
    * Copies properties from a vanilla block, then adjusts them through the chained setters and two
    * predicates that always answer false.
    */
   public VanishingBlock() {
      super(
         BlockBehaviour.Properties.m_60926_(Blocks.f_50375_)
            .m_60910_()
            .m_60955_()
            .m_222994_()
            .m_60971_((state, level, pos) -> false)
            .m_60960_((state, level, pos) -> false)
      );
   }

   public RenderShape m_7514_(BlockState state) {
      return RenderShape.INVISIBLE;
   }

   public BlockEntity m_142194_(BlockPos pos, BlockState state) {
      return new Snapshot(pos, state);
   }

   /**
    * No ticker is returned when level.f_46443_ is set, so restoring happens only on the other
    * side, and only for the SNAPSHOT type.
    */
   public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
      return level.f_46443_ ? null : m_152132_(type, Content.SNAPSHOT.get(), Snapshot::tick);
   }

   /**
    * Returns true only when the placeholder was placed and filled. Positions failing m_60795_ and
    * ones already holding the placeholder are left alone, so original can never become the
    * placeholder itself.
    */
   public static boolean hide(ServerLevel level, BlockPos pos, long until) {
      BlockState state = level.m_8055_(pos);
      if (!state.m_60795_() && !state.m_60713_(Content.VANISH.get())) {
         BlockEntity old = level.m_7702_(pos);
         // The tag is saved before the container is cleared, so the snapshot keeps the contents
         // while the live container is empty when it is removed.
         CompoundTag nbt = old == null ? null : old.m_187480_();
         if (old instanceof Container container) {
            container.m_6211_();
         }

         level.m_46747_(pos);
         level.m_7731_(pos, Content.VANISH.get().m_49966_(), Block.f_152394_ | Block.f_152397_);
         // If the placeholder did not get a Snapshot, the original state and its saved data are
         // put back so nothing is lost, and false is returned.
         if (level.m_7702_(pos) instanceof Snapshot snapshot) {
            snapshot.original = state;
            snapshot.tile = nbt;
            snapshot.until = until;
            // Marking changed makes sure the filled fields are saved with the chunk.
            snapshot.m_6596_();
            return true;
         } else {
            level.m_7731_(pos, state, Block.f_152402_);
            if (nbt != null && level.m_7702_(pos) != null) {
               level.m_7702_(pos).m_142466_(nbt);
            }

            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * original defaults to Blocks.f_50016_ until hide() fills it.
    */
   public static class Snapshot extends BlockEntity {
      private BlockState original = Blocks.f_50016_.m_49966_();
      private CompoundTag tile;
      private long until;

      public Snapshot(BlockPos pos, BlockState state) {
         super(Content.SNAPSHOT.get(), pos, state);
      }

      public static void tick(Level level, BlockPos pos, BlockState state, Snapshot snapshot) {
         // until defaults to 0, so a Snapshot never filled by hide() restores on its first tick.
         // One hidden with until = now + 100 restores 100 ticks later.
         if (level.m_46467_() >= snapshot.until) {
            snapshot.restore();
         }
      }

      public void restore() {
         if (this.f_58857_ != null) {
            // Setting the original state replaces this Snapshot, but its fields stay readable on
            // this object for the steps below.
            this.f_58857_.m_7731_(this.f_58858_, this.original, Block.f_152394_ | Block.f_152397_);
            // The saved tag is loaded into the new block entity at the position, and that entity
            // is marked changed so the restored data is saved.
            if (this.tile != null && this.f_58857_.m_7702_(this.f_58858_) != null) {
               this.f_58857_.m_7702_(this.f_58858_).m_142466_(this.tile);
               this.f_58857_.m_7702_(this.f_58858_).m_6596_();
            }

            // Sends an update from the placeholder state to the original state so the change is
            // seen.
            this.f_58857_
               .m_7260_(this.f_58858_, Content.VANISH.get().m_49966_(), this.original, Block.f_152402_);
         }
      }

      protected void m_183515_(CompoundTag tag) {
         super.m_183515_(tag);
         // The block state is stored as NBT; the tile tag is written only when present, and until
         // is always written.
         tag.m_128365_("original", NbtUtils.m_129202_(this.original));
         if (this.tile != null) {
            tag.m_128365_("tile", this.tile);
         }

         tag.m_128356_("until", this.until);
      }

      public void m_142466_(CompoundTag tag) {
         super.m_142466_(tag);
         // The state is read back through the block registry lookup, so it matches what m_183515_
         // wrote.
         this.original = NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(), tag.m_128469_("original"));
         // tile stays null unless the saved tile is a compound, and restore then loads no data.
         this.tile = tag.m_128425_("tile", Tag.f_178203_) ? tag.m_128469_("tile") : null;
         this.until = tag.m_128454_("until");
      }
   }
}
