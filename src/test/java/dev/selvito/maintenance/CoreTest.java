/*
 * Runs the plugin end to end on the stub server by feeding console scripts to Bukkit.main and
 * checking what it prints. One session runs once before all tests: it logs players in, switches
 * maintenance on with the maintenance command, sends pings, then switches it off. Three tests only
 * search that session's text. The fourth edits the config the session wrote and runs a new script.
 */
package dev.selvito.maintenance;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class CoreTest {
    static final Path CONFIG = Path.of("plugins/Maintenance/config.yml");
    static String session;

    static String run(String lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.main(null);
        // Dropping each section sign along with the character after it strips colour codes, so
        // assertions can match plain text.
        return out.toString("UTF-8").replaceAll("\u00a7.", "");
    }

    @BeforeClass
    public static void runTheSessionOfJobsMd() throws Exception {
        Files.deleteIfExists(CONFIG);
        session = run("login Alex\nlogin Sam maintenance.allow\nAlex maintenance\nmaintenance\nlogin Kim\n"
                + "login Ann maintenance.allow\nping\nmaintenance\nlogin Kim\nping\n");
    }

    @Test
    public void enableKeepsAndReadsAnEditedConfig() throws Exception {
        // Edits the config file left by the @BeforeClass session, which the new run reads back
        // when the plugin enables.
        Files.writeString(CONFIG, Files.readString(CONFIG).replaceAll("(Line2|Kick.*1|MOTD): true", "$1: false"));
        assertTrue(run("login Alex\nmaintenance\nlogin Kim\nping\n").matches("(?s).*kicked: This.*maintenance\nThis.*Server \\[Maintenance]\n"));
        Files.delete(CONFIG);
    }

    @Test
    public void commandKicksOnlyThoseWithoutAllow() {
        assertTrue(session.contains("permissions!\nAlex was kicked: Maintenance began\nBack soon\nThis"));
        assertFalse(session.contains("Sam was"));
    }

    @Test
    public void loginsRefusedDuringMaintenance() {
        assertTrue(session.matches("(?s).*Kim was refused: In maintenance\nTry later\nThis[^\n]*\nAnn joined\n.*Deactivated\nKim joined.*"));
    }

    @Test
    public void pingChangedDuringMaintenance() {
        assertTrue(session.contains("Maintenance (-1): Under maintenance [Maintenance, Back soon]"));
        // Alex is absent because his kick removed him from the online map, and names keep join
        // order.
        assertTrue(session.endsWith("1.20.4 (765): A Minecraft Server [Sam, Ann, Kim]\n"));
    }
}
