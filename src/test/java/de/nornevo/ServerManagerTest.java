/*
 * Drives the plug-in end to end through the ConsoleServer of stubs, feeding it the console lines a
 * user would type and asserting on what each player or the console received. Before each case a
 * fresh server starts in a temporary folder and Max and Anna join, Max as an operator, so Max
 * passes every permission check while Anna holds none. Players are reached by name through
 * server.player, and ticks advance the scheduler for countdowns.
 */
package de.nornevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job through the console server's start, as a user types it. */
class ServerManagerTest {

    /**
     * JUnit gives each case a new empty folder, so config.yml starts from nothing and no state
     * carries over between cases.
     */
    @TempDir
    File dir;

    ConsoleServer server;

    @BeforeEach
    void start() throws Exception {
        // Constructing the server also points Bukkit's static calls at it and runs the plug-in's
        // onEnable.
        server = new ConsoleServer(dir);
        // Max is made an operator after joining; the server keeps one Player per name, so op
        // applies at once and to every later check.
        type("join Max", "op Max", "join Anna");
    }

    private void type(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
    }

    /**
     * server.player creates an offline player for an unknown name, so this gives an empty list
     * there, never null.
     */
    private List<String> got(String name) {
        return server.player(name).received;
    }

    /**
     * The server runs 20 ticks a second, so for example 600 ticks stand for 30 seconds.
     */
    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    @Test
    void startWritesConfigDefaultsAndKeepsExistingValues() throws Exception {
        // A config under a second base folder, other, holds only norights; starting a second
        // server there must add the missing defaults without overwriting that value. This also
        // repoints Bukkit at the new server.
        File config = new File(dir, "other/plugins/ServerManager/config.yml");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), "server:\n  norights: '&cNein'\n".getBytes(StandardCharsets.UTF_8));
        new ConsoleServer(new File(dir, "other"));

        String yaml = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        assertTrue(yaml.contains("norights: '&cNein'"), yaml);
        assertTrue(yaml.contains("pluginprefix: '&aServerManager&e>>'"), yaml);
        assertTrue(yaml.contains("title: '&aWillkommen'"), yaml);
        assertTrue(yaml.contains("wartung: false"), yaml);
    }

    @Test
    void commandsRefuseWithoutPermissionWithWrongArgumentsAndForOfflineTargets() {
        // Anna lacks the permission for /fly and gives /msg only a name; Bob never joined, so each
        // of Max's three commands naming him finds no online player; the last line is typed at the
        // console, which is no player.
        type("Anna: /fly", "Anna: /msg Max", "Max: /fly Bob", "Max: /check Bob", "Max: /gm Bob", "/msg Max hi");
        assertTrue(got("Anna").contains("§cDazu hast Du keine Rechte!"));
        assertTrue(got("Anna").contains("§cBitte nutze /msg Name Nachricht"));
        assertEquals(3, Collections.frequency(got("Max"), "§cDer angegebene Spieler ist nicht online"));
        assertTrue(Bukkit.getConsoleSender().received.get(Bukkit.getConsoleSender().received.size() - 1).startsWith("§cDu scheinst kein Spieler"));
    }

    @Test
    void msg() {
        type("Anna: /msg Max hallo du");
        // The text is rebuilt word by word with a space after each, hence "hallo du " with a
        // trailing space.
        assertTrue(got("Max").contains("§aAnna §e -> §cDu §e>> §ahallo du "));
        assertTrue(got("Anna").contains("§cDu §e-> §aMax §e>> §ahallo du "));
    }

    @Test
    void togglemsgBlocksMessagesFromItsFirstUse() {
        // The first /togglemsg turns messages off for Anna and the second turns them back on.
        type("perm Anna system.togglemsg", "Anna: /togglemsg", "Max: /msg Anna hi");
        assertTrue(got("Anna").contains("§aDir können absofort keine Direktnachrichten mehr gesendet werden"));
        assertTrue(got("Max").contains("§aAnna§c hat Direktnachrichten ausgeschaltet"));
        type("Anna: /togglemsg", "Max: /msg Anna hi");
        assertTrue(got("Anna").contains("§aMax §e -> §cDu §e>> §ahi "));
    }

    @Test
    void chatOffMutesEveryoneUntilChatOn() {
        type("Max: /chat off", "Anna: hallo");
        assertTrue(got("Anna").contains("§cDer Chat wurde von §4§lMax§c deaktiviert"));
        assertTrue(got("Anna").contains("§cDer Chat ist derzeit deaktiviert"));
        assertFalse(got("Max").contains("<Anna> hallo"));
        // The console, not only a player, can turn the chat back on.
        type("/chat on", "Anna: hallo");
        assertTrue(got("Max").contains("<Anna> hallo"));
    }

    @Test
    void chatclear() {
        type("Max: /chatclear Spam");
        // 150 single-space lines go to each player ahead of the notice.
        assertEquals(150, Collections.frequency(got("Anna"), " "));
        assertTrue(got("Anna").contains("§cDer Chat wurde von §aMax§c wegen §4Spam§c geleert!"));
    }

    @Test
    void check() {
        type("Max: /check Anna");
        assertTrue(got("Max").contains("§e>> §aOnline"));
        // The report arrives as one message with line breaks, so it is matched by its start.
        assertTrue(got("Max").stream().anyMatch(line -> line.startsWith("§e>> §aGamemode: §cSURVIVAL\n§e>> §aOperator: §cfalse")));
    }

    @Test
    void fly() {
        type("Max: /fly Anna");
        assertTrue(server.player("Anna").getAllowFlight());
        assertTrue(got("Anna").contains("§aServerManager§e>>§cMax§a hat deinen Fly-Modus §caktiviert§a!"));
    }

    @Test
    void gmSwitchesBetweenGamemodeZeroAndOne() {
        // Max switches himself once, to creative, and Anna twice, from survival to creative and
        // back, so the last reply names gamemode 0.
        type("Max: /gm", "Max: /gm Anna", "Max: /gm Anna");
        assertEquals(GameMode.CREATIVE, server.player("Max").getGameMode());
        assertTrue(got("Max").contains("§aServerManager§e>>§aDu wurdest erfolgreich in den §cGamemode 1§a gesetzt!"));
        assertEquals(GameMode.SURVIVAL, server.player("Anna").getGameMode());
        assertTrue(got("Max").contains("§aServerManager§e>>§aDu hast den Spieler §cAnna§a erfolgreich in den §cGamemode 0§a gesetzt!"));
    }

    @Test
    void nick() {
        // Chat lines show the display name, so after /nick Maxi the broadcast reads Maxi; /nick
        // without a name restores Max.
        type("Max: /nick Maxi", "Max: hallo");
        assertTrue(got("Anna").contains("<Maxi> hallo"));
        type("Max: /nick");
        assertEquals("Max", server.player("Max").getDisplayName());
        assertTrue(got("Max").contains("§aDu hast Dich erfolgreich entnickt"));
    }

    @Test
    void servermanagerShowsPermissionsOnlyWithManagerPermissions() {
        type("Max: /servermanager", "Anna: /servermanager");
        assertTrue(got("Max").contains("§4Permissions:"));
        assertFalse(got("Anna").contains("§4Permissions:"));
        assertTrue(got("Anna").contains("§aServerManager§e>>§aUm diese Übersicht zu öffnen§7>>§c/servermanager"));
    }

    @Test
    void settingsChangeJoinAndQuitMessagesAndJoinSendsTheTitle() {
        type("Max: /settings set joinmessage &aHallo %player%", "Max: /settings set quitmessage &cTschüss %player%");
        // Setting a message answers with a preview in which %player% becomes Beispielspieler.
        assertTrue(got("Max").contains("§aHallo Beispielspieler "));
        type("join Ben", "quit Ben");
        assertTrue(got("Max").contains("§aHallo Ben "));
        assertTrue(got("Max").contains("§cTschüss Ben "));
        // No title was set, so Ben gets the default title with his name as subtitle.
        assertTrue(got("Ben").contains("title: §aWillkommen / §cBen"));
    }

    @Test
    void title() {
        type("Max: /title Anna &aHi du");
        // No subtitle is given, so the stub prints null, and the title keeps the trailing space of
        // the joined words, hence two spaces.
        assertTrue(got("Anna").contains("title: §aHi du  / null"));
    }

    @Test
    void enchantStoresOnlyPositiveLevels() {
        // The name matches in either letter case: level 5 is stored as DAMAGE_ALL, level 0 is
        // refused, and a word in place of a number gets the usage line.
        type("hand Max diamond_sword", "Max: /enchant Schärfe 5", "Max: /enchant schärfe 0", "Max: /enchant schärfe fünf");
        assertEquals("DIAMOND_SWORD {DAMAGE_ALL=5}", server.player("Max").getItemInHand().toString());
        assertTrue(got("Max").contains("§cDu darfst nur mit positivem Level verzaubern"));
        assertTrue(got("Max").contains("§cBitte nutze /enchant Verzauberung Level"));
    }

    @Test
    void wartungKicksAndRefusesPlayersWithoutTheExemptionUntilItIsOff() {
        // Ben holds the join exemption and Max is an operator, so after 600 ticks, 30 seconds,
        // only Anna has been kicked and Ben got neither the kick nor the countdown title.
        type("join Ben", "perm Ben manager.wartung.join", "Max: /wartung");
        ticks(600);
        Player anna = server.player("Anna");
        assertFalse(anna.isOnline());
        assertTrue(anna.received.get(anna.received.size() - 1).startsWith("kick: §cDer §4§lWartungs-Modus"));
        assertTrue(server.player("Ben").isOnline());
        assertFalse(got("Ben").contains("title: §4§lWartungs-Modus / §cDu wirst in 10 Sekunden gekickt!"));
        assertTrue(got("Max").get(got("Max").size() - 1).startsWith("§cEs wurden nun alle Spieler gekickt."));

        // While maintenance is on, Anna's login is refused and the server logs the kick text to
        // the console; a second /wartung lifts it.
        type("join Anna");
        assertFalse(anna.isOnline());
        List<String> console = Bukkit.getConsoleSender().received;
        assertTrue(console.get(console.size() - 1).startsWith("Anna could not join: §cDer §4§lWartungs-Modus"));
        type("Max: /wartung", "join Anna");
        assertTrue(anna.isOnline());
    }

    @Test
    void wartungOffStopsTheRunningCountdown() {
        // Three toggles leave maintenance on; after 100 ticks, 5 seconds, a fourth turns it off,
        // and 1200 more ticks, 60 seconds, must pass with no kick.
        type("Max: /wartung", "Max: /wartung", "Max: /wartung");
        ticks(100);
        type("Max: /wartung");
        ticks(1200);
        assertTrue(server.player("Anna").isOnline());
        assertFalse(got("Max").stream().anyMatch(line -> line.startsWith("§cEs wurden nun alle Spieler gekickt.")));
    }
}
