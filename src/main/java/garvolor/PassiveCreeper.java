/*
 * A Creeper subclass whose overridden Creeper members return fixed values (-1 and false) or do
 * nothing, plus one player-taking override that negates an inherited flag.
 */
package garvolor;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PassiveCreeper extends Creeper {
   public PassiveCreeper(EntityType<? extends Creeper> type, Level level) {
      super(type, level);
   }

   public int m_32310_() {
      return -1;
   }

   public void m_32312_() {
   }

   public boolean m_32311_() {
      return false;
   }

   public boolean m_6573_(Player player) {
      return !this.m_21523_();
   }
}
