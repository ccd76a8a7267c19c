/*
 * Holds the client-only side of warp effects. Network messages set the shared static state (blood
 * positions, a counter of garbled chat messages and a flag for easy recipes) or spawn blink
 * particles. The per-tick handler drips blood at the stored positions, and the chat handler
 * garbles other players' messages while the counter lasts. The nested Registration class registers
 * the research page renderer, the creature renderer and the blood particle provider, and BloodDrop
 * is the blood particle.
 */
package garvolor;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import tc4revival.client.ResearchCraftingArtwork;
import tc4revival.research.ResearchPage;

import thaumcraft.api.client.ResearchPageRenderers;

@Mod.EventBusSubscriber(
   modid = "warptheory",
   value = {Dist.CLIENT}
)
public class WarpClient {
   public static void blink(WarpNetwork.Blink msg) {
      ClientLevel level = Minecraft.m_91087_().f_91073_;
      if (level != null) {
         RandomSource random = level.f_46441_;

         // Spawns 128 particles. Each coordinate is offset by the difference of two random draws,
         // so they cluster around the point, and each velocity component is (draw - 0.5) * 0.2.
         for (int i = 0; i < 128; i++) {
            level.m_7106_(
               ParticleTypes.f_123760_,
               msg.x() + random.m_188500_() - random.m_188500_(),
               msg.y() + random.m_188500_() - random.m_188500_(),
               msg.z() + random.m_188500_() - random.m_188500_(),
               (random.m_188501_() - 0.5F) * 0.2F,
               (random.m_188501_() - 0.5F) * 0.2F,
               (random.m_188501_() - 0.5F) * 0.2F
            );
         }
      }
   }

   // A set, so repeated "blood" messages for one position add nothing, and it keeps insertion
   // order. It is cleared whenever the client world changes.
   private static final Set<BlockPos> BLOODY = new LinkedHashSet<>();
   // The number of incoming player messages still to garble; chat() counts it down.
   private static int ears;
   // Read by the research page renderer on every draw, so a change applies without rebuilding
   // pages.
   private static boolean easyRecipes;
   // Compared by identity to detect a world switch in tick().
   private static ClientLevel lastWorld;

   public static void accept(WarpNetwork.Visual msg) {
      // Unknown actions do nothing. "clear" resets ears and blood but not easyRecipes, and a
      // negative ears amount becomes 0.
      switch (msg.action) {
         case "easy_recipes":
            easyRecipes = msg.amount != 0;
            break;
         case "ears":
            ears = Math.max(0, msg.amount);
            break;
         case "blood":
            BLOODY.add(msg.pos);
            break;
         case "clear_blood":
            BLOODY.clear();
            break;
         case "clear":
            ears = 0;
            BLOODY.clear();
      }
   }

   @SubscribeEvent
   public static void tick(TickEvent.ClientTickEvent event) {
      if (event.phase == TickEvent.Phase.END) {
         Minecraft mc = Minecraft.m_91087_();
         // Any world change drops blood positions. ears is reset only when there is no world, so
         // it survives moving between worlds.
         if (lastWorld != mc.f_91073_) {
            BLOODY.clear();
            if (mc.f_91073_ == null) {
               ears = 0;
            }

            lastWorld = mc.f_91073_;
         }

         // Drips every 5 ticks of the level's m_46467_ value.
         if (mc.f_91073_ != null && mc.f_91073_.m_46467_() % 5L == 0L) {
            for (BlockPos pos : BLOODY) {
               // Each position passing both block checks gets one BLOOD particle at a random x and
               // z within its block and 1.05 below its y.
               if (mc.f_91073_.m_46859_(pos.m_6625_(2))
                  && mc.f_91073_.m_8055_(pos.m_7495_()).m_280555_()) {
                  mc.f_91073_
                     .m_7106_(
                        Content.BLOOD.get(),
                        pos.m_123341_() + mc.f_91073_.f_46441_.m_188500_(),
                        pos.m_123342_() - 1.05,
                        pos.m_123343_() + mc.f_91073_.f_46441_.m_188500_(),
                        0.0,
                        0.0,
                        0.0
                     );
               }
            }
         }
      }
   }

   @SubscribeEvent
   public static void chat(ClientChatReceivedEvent event) {
      LocalPlayer player = Minecraft.m_91087_().f_91074_;
      // Only messages from another known sender count, and system messages are skipped.
      if (player != null
         && ears > 0
         && !event.isSystem()
         && event.getSender() != null
         && !event.getSender().equals(player.m_20148_())) {
         if (event instanceof ClientChatReceivedEvent.Player chat) {
            // Only the plain text is garbled, then it is rewrapped in the bound chat type so the
            // sender decoration stays. Each garbled message uses one count and is reported through
            // WarpNetwork.heard().
            MutableComponent message = Component.m_237113_(
               WarpEvents.garble(chat.getPlayerChatMessage().m_245692_().getString(), player.m_217043_())
            );
            event.setMessage(event.getBoundChatType().m_240977_(message));
            ears--;
            WarpNetwork.heard();
         }
      }
   }

   @Mod.EventBusSubscriber(
      modid = "warptheory",
      value = {Dist.CLIENT},
      bus = Mod.EventBusSubscriber.Bus.MOD
   )
   public static class Registration {
      @SubscribeEvent
      public static void setup(FMLClientSetupEvent e) {
         e.enqueueWork(
            () -> ResearchPageRenderers.register(
               new ResourceLocation("warptheory", "recipe"),
               data -> (context, graphics, mouseX, mouseY, partialTick) -> {
                  ArrayList<String> keys = new ArrayList<>();

                  for (JsonElement key : data.getAsJsonArray("recipes")) {
                     keys.add(key.getAsString() + (easyRecipes ? "_easy" : ""));
                  }

                  ResearchPage page = new ResearchPage(
                     ResearchPage.Type.valueOf(data.get("recipe_type").getAsString()),
                     Optional.empty(),
                     Optional.empty(),
                     Optional.empty(),
                     Map.of(),
                     Optional.empty(),
                     new ResearchPage.Reference(keys, "modern")
                  );
                  ResearchCraftingArtwork.draw(
                     context.screen(),
                     graphics,
                     page,
                     0,
                     context.bounds().x(),
                     context.bounds().y(),
                     mouseX,
                     mouseY
                  );
               }
            )
         );
      }

      @SubscribeEvent
      public static void renderers(EntityRenderersEvent.RegisterRenderers e) {
         // The friendly entity is drawn with the vanilla creeper renderer.
         e.registerEntityRenderer(Content.FRIEND.get(), CreeperRenderer::new);
      }

      @SubscribeEvent
      public static void particles(RegisterParticleProvidersEvent e) {
         e.registerSpriteSet(
            Content.BLOOD.get(),
            sprites -> (type, level, x, y, z, dx, dy, dz) -> new BloodDrop(level, x, y, z, sprites)
         );
      }
   }

   // A blood drop that first hangs in place for bob ticks, then falls under gravity. It is removed
   // when its lifetime runs out or when it sinks into a solid block or a fluid.
   public static class BloodDrop extends TextureSheetParticle {
      private final SpriteSet sprites;
      /**
       * Counts the hanging phase; while positive, motion is damped almost to nothing and sprite 0
       * is shown.
       */
      private int bob = 40;

      public BloodDrop(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
         super(level, x, y, z);
         this.sprites = sprites;
         this.f_107217_ = 0.0;
         this.f_107216_ = 0.0;
         this.f_107215_ = 0.0;
         // Only the first colour channel is set, to 0.2 plus a random float; the other two are
         // zero.
         this.m_107253_(0.2F + this.f_107223_.m_188501_(), 0.0F, 0.0F);
         this.m_107250_(0.01F, 0.01F);
         this.f_107663_ = 0.1F;
         // Lifetime is 48 divided by (draw * 0.8 + 0.2); a draw of 0.5 gives 48 / 0.6 = 80 ticks.
         this.f_107225_ = (int)(48.0 / (this.f_107223_.m_188500_() * 0.8 + 0.2));
         this.m_108337_(sprites.m_5819_(0, 2));
      }

      public ParticleRenderType m_7556_() {
         return ParticleRenderType.f_107430_;
      }

      public void m_5989_() {
         this.f_107209_ = this.f_107212_;
         this.f_107210_ = this.f_107213_;
         this.f_107211_ = this.f_107214_;
         // Gravity of 0.06 is added to the second velocity component each tick. During the hanging
         // phase it is multiplied by 0.02 straight away, so the drop barely moves.
         this.f_107216_ -= 0.06;
         if (this.bob-- > 0) {
            this.f_107215_ *= 0.02;
            this.f_107216_ *= 0.02;
            this.f_107217_ *= 0.02;
            this.m_108337_(this.sprites.m_5819_(0, 2));
         } else {
            this.m_108337_(this.sprites.m_5819_(1, 2));
         }

         this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
         this.f_107215_ *= 0.98;
         this.f_107216_ *= 0.98;
         this.f_107217_ *= 0.98;
         if (this.f_107225_-- <= 0) {
            this.m_107274_();
         }

         // When f_107218_ is set, sprite 2 is shown and the first and third velocity components
         // are cut to 70%.
         if (this.f_107218_) {
            this.m_108337_(this.sprites.m_5819_(2, 2));
            this.f_107215_ *= 0.7;
            this.f_107217_ *= 0.7;
         }

         BlockPos pos = BlockPos.m_274561_(this.f_107212_, this.f_107213_, this.f_107214_);
         BlockState state = this.f_107208_.m_8055_(pos);
         // The drop is removed inside a block that passes m_280555_ or holds fluid, once it is
         // below the block's top (1.0 with no fluid) or below the fluid's height.
         if ((state.m_280555_() || !state.m_60819_().m_76178_())
            && this.f_107213_ < pos.m_123342_() + (state.m_60819_().m_76178_() ? 1.0F : state.m_60819_().m_76155_(this.f_107208_, pos))) {
            this.m_107274_();
         }
      }
   }
}
