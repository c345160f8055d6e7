/*
 * Runs the plug-in end to end through StandInServer in a temporary folder. The tests feed it
 * command, join and chat lines, then check what it prints and what it writes to history.yml and
 * reports.yml. start boots a new server on the same folder each time, so a second start in one
 * test acts as a restart that keeps the files; send runs more lines on the running server.
 */
package me.garritro.punishments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import me.garritro.punishments.util.TimeParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class PunishmentPluginTest {

    @TempDir
    File folder;

    private ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    // Starts the stand-in server, which loads the plug-in from plugin.yml, then runs the lines.
    private String start(String... lines) throws Exception {
        server = new StandInServer(folder, new PrintStream(out, true));
        server.start();
        return send(lines);
    }

    private String send(String... lines) throws Exception {
        // Clearing first makes the result hold only the output of these lines.
        out.reset();
        for(String line : lines)
            server.handle(line);
        return out.toString();
    }

    private String read(String file) throws Exception {
        return Files.readString(dataFile(file));
    }

    private Path dataFile(String file) {
        return new File(folder, "plugins/Punishments/" + file).toPath();
    }

    @Test
    void startRegistersTenCommandsAndKeepsAnEditedConfig() throws Exception {
        String said = start("kick", "ban", "tempban", "unban", "mute", "tempmute", "unmute", "history", "report", "reports", "stop");
        // Nine of the ten commands, all but reports, answer a bare call with a usage line. split
        // gives one piece more than the number of matches, hence the minus one.
        assertEquals(9, said.split("(?i)incorrect usage").length - 1);
        assertTrue(said.contains("There are no reports"));
        assertTrue(Files.exists(dataFile("history.yml")) && Files.exists(dataFile("reports.yml")));

        // Replacing the prefix in config.yml and starting again checks that start keeps an edited
        // config and reads its prefix from it.
        Files.writeString(dataFile("config.yml"), read("config.yml").replace("&6[Punishments]", "[Mine]"));
        assertTrue(start("kick").contains("[Mine] Incorrect usage"));
    }

    @Test
    void kick() throws Exception {
        // Alex is op and so cannot be kicked; Bob, who is not op, sends /kick through chat and
        // gets the no-permission reply.
        String said = start("join Steve", "kick Steve spam", "kick Steve", "kick", "join Alex", "op Alex", "kick Alex", "join Bob", "chat Bob /kick Alex");
        assertTrue(said.contains("[kicked Steve] [Punishments] You have been kicked: spam"));
        assertTrue(said.contains("Steve is not online!") && said.contains("Incorrect usage! /kick"));
        assertTrue(said.contains("This player cannot be kicked.") && said.contains("[to Bob] [Punishments] You do not have permission"));
        // Kicks are not kept in force, but they still get a numbered history entry.
        assertTrue(read("history.yml").contains("Kick-1:"));
    }

    @Test
    void ban() throws Exception {
        // Steve's second join is refused by the lasting ban; Nobody never joined, so banning them
        // fails.
        String said = start("join Steve", "ban Steve griefing", "join Steve", "ban", "ban Nobody", "join Alex", "op Alex", "ban Alex");
        assertTrue(said.contains("[kicked Steve]") && said.contains("[refused Steve] [Punishments] You have been banned: griefing"));
        assertTrue(said.contains("Incorrect usage! /ban") && said.contains("Nobody has never played before!"));
        assertTrue(said.contains("This player cannot be banned.") && read("history.yml").contains("Ban-1:"));
    }

    @Test
    void tempbanEnds() throws Exception {
        // Without a duration, tempban answers with its usage line.
        String said = start("tempban Steve 1s", "join Steve", "tempban Steve");
        assertTrue(said.contains("[refused Steve] [Punishments] You have been tempbanned until"));
        assertTrue(said.contains("Incorrect usage! /tempban"));
        // Waiting 1.1 s puts the one-second ban past its end, so the next join lifts it and
        // history marks it Active: false.
        Thread.sleep(1100);
        assertTrue(send("join Steve").contains("Steve joined"));
        assertTrue(read("history.yml").contains("Active: false"));
    }

    @Test
    void unbanLiftsBanThenTempban() throws Exception {
        // With both a ban and a tempban, the first unban lifts only the BAN, so the join is still
        // refused by the TEMPBAN.
        assertTrue(start("join Steve", "ban Steve", "tempban Steve 1h", "unban Steve", "join Steve").contains("[refused Steve] [Punishments] You have been tempbanned"));
        assertTrue(send("unban Steve", "join Steve").contains("Steve joined"));
        assertTrue(send("unban Steve").contains("Steve is not banned!"));
    }

    @Test
    void mute() throws Exception {
        // Alex's chat still goes through while Steve's is blocked; Alex is then made op to test
        // the exempt message.
        String said = start("join Steve", "join Alex", "mute Steve swearing", "chat Steve hi", "chat Alex hey", "mute", "mute Nobody", "op Alex", "mute Alex");
        assertTrue(said.contains("[to Steve] [Punishments] You have been muted: swearing") && !said.contains("<Steve> hi"));
        assertTrue(said.contains("<Alex> hey") && said.contains("Incorrect usage! /mute"));
        assertTrue(said.contains("Nobody has not played before!") && said.contains("This player cannot be muted."));
    }

    @Test
    void tempmuteEnds() throws Exception {
        assertFalse(start("join Steve", "tempmute Steve 1s", "chat Steve hi").contains("<Steve> hi"));
        Thread.sleep(1100);
        assertTrue(send("chat Steve hi").contains("<Steve> hi"));
    }

    @Test
    void unmuteLiftsMuteThenTempmute() throws Exception {
        // As with unban, the first unmute lifts the MUTE and leaves the TEMPMUTE, which still
        // blocks chat.
        assertTrue(start("join Steve", "mute Steve", "tempmute Steve 1h", "unmute Steve", "chat Steve a").contains("You have been tempmuted"));
        assertTrue(send("unmute Steve", "chat Steve b").contains("<Steve> b"));
        assertTrue(send("unmute Steve").contains("Steve is not muted!"));
    }

    @Test
    void historyPages() throws Exception {
        start("join Steve");
        for(int i = 0; i < 10; i++)
            send("mute Steve");
        String said = send("history Steve");
        assertTrue(said.contains("Steve's history (1/2)") && said.contains("/history Steve 2"));
        assertEquals(5, said.split("got a Mute").length - 1);
        said = send("history Steve 2");
        assertTrue(said.contains("(2/2)") && !said.contains("/history Steve 3"));
        // A bare call, a page that is not a number, and a player with no entries each get their
        // own error.
        said = send("history", "history Steve x", "history Bob");
        assertTrue(said.contains("Incorrect usage! /history") && said.contains("x is not a valid page number!"));
        assertTrue(said.contains("That player has not been punished!"));
    }

    @Test
    void reportIsSavedAtOnce() throws Exception {
        // A report with no reason gets the usage line; one with a reason is in reports.yml at
        // once, without a stop.
        String said = start("report Steve", "join Alex", "chat Alex /report Steve xray hacking");
        assertTrue(said.contains("Incorrect usage! /report") && said.contains("You successfully reported Steve"));
        assertTrue(read("reports.yml").contains("Alex: xray hacking"));
    }

    @Test
    void reportsListsEveryReport() throws Exception {
        assertTrue(start("reports").contains("There are no reports"));
        assertTrue(send("report Steve spam", "reports").contains("Steve was reported for spam"));
    }

    @Test
    void restartKeepsBansMutesAndNumbers() throws Exception {
        // stop and a new start reload the Active ban and mute from history, and the counters
        // survive, so Bob's ban becomes Ban-2.
        start("join Steve", "join Alex", "ban Steve", "mute Alex", "stop");
        String said = start("join Steve", "join Alex", "chat Alex hi", "join Bob", "ban Bob");
        assertTrue(said.contains("[refused Steve]") && !said.contains("<Alex> hi"));
        assertTrue(read("history.yml").contains("Ban-1:") && read("history.yml").contains("Ban-2:"));
    }

    @Test
    void durations() {
        // 1d2h3m4s is 86400 + 7200 + 180 + 4 = 93784 seconds.
        assertEquals(86400 + 2 * 3600 + 3 * 60 + 4, TimeParser.toSeconds("1d2h3m4s"));
    }
}
