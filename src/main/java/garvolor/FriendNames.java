/*
 * Builds random names from three syllable groups: openings, middle parts and endings. syllables()
 * loads the groups once and caches them. It tries a config file first, then name lists inside jars
 * of a game-directory folder, then a built-in list. compose() picks one opening, then middle
 * parts, then one ending, keeping only syllables whose consonant or vowel rules fit the
 * neighbouring syllable. It retries on a dead end and falls back to a fixed name.
 */
package garvolor;

import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.util.RandomSource;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

public class FriendNames {
   /**
    * Written only inside the synchronized syllables(), so concurrent callers share one loaded
    * list, and it is never reset.
    */
   private static List<List<Syllable>> cached;
   private static final Logger LOGGER = LogUtils.getLogger();

   /**
    * A line starting with "-" becomes an opening, "+" an ending, and anything else a middle part.
    * Blank lines and "#" comments are skipped. For example "-ka +v" yields opening "ka" with a
    * next-must-be-vowel rule.
    */
   public static List<List<Syllable>> parse(List<String> lines) {
      List<ArrayList<Syllable>> result = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());

      for (String raw : lines) {
         String s = raw.trim();
         if (!s.isEmpty() && !s.startsWith("#")) {
            int group = s.startsWith("-") ? 0 : (s.startsWith("+") ? 2 : 1);
            if (group != 1) {
               s = s.substring(1);
            }

            // A bare "-" or "+" leaves nothing after the prefix and is dropped instead of making
            // an empty syllable.
            if (!s.isBlank()) {
               result.get(group).add(new Syllable(s));
            }
         }
      }

      // Every group must have at least one entry, because compose() indexes into each group by its
      // size.
      if (result.stream().anyMatch(List::isEmpty)) {
         throw new IllegalArgumentException("Name syllables require prefixes, middle parts and suffixes");
      } else {
         // The outer list is a fresh ArrayList that holds the three mutable group lists.
         return new ArrayList<>(result);
      }
   }

   private static synchronized List<List<Syllable>> syllables() {
      if (cached != null) {
         return cached;
      } else {
         // The config file wins. If reading or parsing it fails, including the group check
         // throwing, the failure is only logged and the later sources are tried.
         Path config = FMLPaths.CONFIGDIR.get().resolve("warptheory/normal.txt");

         try {
            if (Files.isRegularFile(config)) {
               cached = parse(Files.readAllLines(config, StandardCharsets.UTF_8));
               return cached;
            }
         } catch (Exception e) {
            LOGGER.warn("Cannot read Warp Theory name configuration", e);
         }

         Path folder = FMLPaths.GAMEDIR.get().resolve("thaumcraft");
         if (Files.isDirectory(folder)) {
            try (Stream<Path> files = Files.list(folder)) {
               // Jars are sorted by path so the same jar wins on every start. The first jar with
               // the entry and a valid list is used; a broken jar is logged at debug level and
               // skipped.
               for (Path file : files.filter(path -> Files.isRegularFile(path) && path.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".jar")).sorted().toList()) {
                  try (ZipFile zip = new ZipFile(file.toFile())) {
                     ZipEntry entry = zip.getEntry("assets/warptheory/names/normal.txt");
                     if (entry == null) {
                        continue;
                     }

                     try (BufferedReader reader = new BufferedReader(new InputStreamReader(zip.getInputStream(entry), StandardCharsets.UTF_8))) {
                        cached = parse(reader.lines().toList());
                        return cached;
                     }
                  } catch (Exception e) {
                     LOGGER.debug("Skipping unusable name source {}", file, e);
                  }
               }
            } catch (IOException e) {
               LOGGER.warn("Cannot inspect Warp Theory name sources", e);
            }
         }

         LOGGER.info(
            "Original Warp Theory name list unavailable; using built-in syllables (optional config/warptheory/normal.txt overrides this)"
         );
         // The last resort always passes the group check because it has four openings, four middle
         // parts and four endings.
         cached = parse(
            List.of(
               "-ka",
               "-lo",
               "-mira",
               "-rin",
               "ve",
               "ro",
               "ni",
               "tha",
               "+nel",
               "+rin",
               "+var",
               "+lon"
            )
         );
         return cached;
      }
   }

   // 1 for vowels, 2 for consonants
   private static int type(char c) {
      // Any character not in the vowel string counts as a consonant, including digits and
      // punctuation; the codes match Syllable.next and previous.
      return "aeiouäöõüy".indexOf(c) >= 0 ? 1 : 2;
   }

   public static String compose(RandomSource random) {
      // Asks for 2 plus a random draw bounded by 3 parts, so the name always has at least an
      // opening and an ending.
      return compose(syllables(), 2 + random.m_188503_(3), random);
   }

   public static String compose(List<List<Syllable>> s, int parts, RandomSource r) {
      // Up to 64 attempts; an attempt fails when no syllable in the needed group fits the rules,
      // and a fresh opening is then drawn.
      for (int i = 0; i < 64; i++) {
         Syllable current = s.get(0).get(r.m_188503_(s.get(0).size()));
         StringBuilder b = new StringBuilder(current.text);
         boolean ok = true;

         for (int p = 1; p < parts; p++) {
            Syllable previous = current;
            // The last part comes from the endings and all earlier ones from the middle parts.
            // When parts is 1 the loop does not run and only the opening is used.
            List<Syllable> candidates = s.get(p == parts - 1 ? 2 : 1)
               .stream()
               .filter(
                  candidate -> (previous.next == 0 || type(candidate.text.charAt(0)) == previous.next)
                     && (candidate.previous == 0 || type(previous.text.charAt(previous.text.length() - 1)) == candidate.previous)
               )
               .toList();
            if (candidates.isEmpty()) {
               ok = false;
               break;
            }

            current = candidates.get(r.m_188503_(candidates.size()));
            b.append(current.text);
         }

         if (ok) {
            // Only the first letter is upper-cased; the syllables are already lower-case from
            // Syllable.
            b.setCharAt(0, Character.toUpperCase(b.charAt(0)));
            return b.toString();
         }
      }

      // Reached only when all 64 attempts hit a dead end, for example when the rules allow no
      // ending.
      return "Friend";
   }

   public static class Syllable {
      public final String text;
      public final int next;
      public final int previous;

      /**
       * The first whitespace-separated field is the text and the other fields are rules. "+c"
       * beats "+v" and "-c" beats "-v" when both appear, and 0 means no constraint.
       */
      public Syllable(String line) {
         String[] fields = line.toLowerCase(Locale.ROOT).trim().split("\\s+");
         this.text = fields[0];
         List<String> rules = Arrays.asList(fields);
         this.next = rules.contains("+c") ? 2 : (rules.contains("+v") ? 1 : 0);
         this.previous = rules.contains("-c") ? 2 : (rules.contains("-v") ? 1 : 0);
      }
   }
}
