package org.galvono.jlog;

import java.nio.file.Files;
import java.nio.file.Path;

/** The new program's home folder for a test, set up as JLog.main would find it. */
public final class TestHome {

    private TestHome() {}

    /**
     * Makes home/jLog/save with current eQSL and LoTW user lists (no download at the start) and
     * points user.home and JLog's folders at it; returns the save folder.
     */
    public static Path prepare(Path home) throws Exception {
        Path save = Files.createDirectories(home.resolve("jLog/save"));
        Files.writeString(save.resolve("AGMemberList.txt"), "");
        Files.writeString(save.resolve("lotw-user-activity.csv"), "");
        System.setProperty("user.home", home.toString());
        JLog.profileFolderPath = save + "/";
        JLog.jlogUserHomePath = home.resolve("jLog").toString();
        JLog.savePath = save + "/";
        return save;
    }
}
