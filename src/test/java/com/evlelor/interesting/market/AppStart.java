package com.evlelor.interesting.market;

import android.os.Environment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The start (README): runs the app from WelcomeActivity on Robolectric against the backend
 * stand-in on a phone with two photos and a short video, plays the actions file given by
 * -Dactions=FILE (one action a line, as the README's Start lists them; # starts a comment) and
 * prints the screen after each step, with a PNG of it in target/screens. The actions come at a
 * user's pace, 0.9 s of real time apart (the com.mivivo screens ignore a tap within 800 ms of the
 * one before). Only run when asked for (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** The real time between two actions, as a user's pace. */
    private static final long USER_PACE_MILLIS = 900;

    @BeforeClass
    public static void backend() {
        System.out.println("[host] backend stand-in at " + AppDriver.startBackend());
    }

    @Test
    public void run() throws Exception {
        String file = System.getProperty("actions", "");
        List<String> actions = file.isEmpty() ? Collections.<String>emptyList()
                : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
        File screens = new File("target/screens");
        screens.mkdirs();
        AppDriver app = new AppDriver();
        // the phone's pictures (in its Pictures and DCIM folders) and video, as its media store lists them
        File video = AppDriver.galleryVideo("VID_0001.mp4");
        AppDriver.deviceMediaStore(Arrays.asList(
                AppDriver.writePng(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "IMG_0001.png"), 64, 48, 0xFF3366CC).getPath(),
                AppDriver.writePng(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        "Camera/IMG_0002.png"), 48, 64, 0xFFCC6633).getPath()), Collections.singletonList(video.getPath()));
        AppDriver.playsVideos();
        app.start();
        print(app, "start", screens, 0);
        int step = 0;
        for (String line : actions) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            AppDriver.sleep(USER_PACE_MILLIS);
            String[] words = line.split("\\s+", 3);
            int n = words.length > 2 && words[2].matches("\\d{1,4}") ? Integer.parseInt(words[2]) : 1;
            switch (words[0]) {
                case "tap":
                    app.tap(words[1], n);
                    break;
                case "long":
                    app.longPress(words[1], n);
                    break;
                case "link":
                    app.link(words[1], n);
                    break;
                case "swipe":
                    app.swipeLeft(words.length > 2 ? words[1] + "/" + n : words[1], 1);
                    break;
                case "pull":
                    app.pull(words[1]);
                    break;
                case "more":
                    app.more(words[1]);
                    break;
                case "enter":
                    app.enter(words[1]);
                    break;
                case "date":
                    String[] day = words[1].split("-");
                    app.pickDate(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]));
                    break;
                case "type":
                    app.type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "back":
                    app.back();
                    break;
                case "font": // the user sets a larger font size in the phone's settings
                    app.largerFont();
                    break;
                case "wait": // the user waits: the app's clock and its threads (uploads, pictures) go on that long
                    for (int tenth = 0; tenth < Double.parseDouble(words[1]) * 10; tenth++) {
                        AppDriver.sleep(100);
                        app.waitFor(0.1);
                    }
                    break;
                case "screen":
                    break;
                case "restart":
                    app.start();
                    break;
                case "wechat": // the WeChat app's answer: the user agreed to the sign-in
                    app.weChatAgrees();
                    break;
                default:
                    throw new IllegalArgumentException("unknown action: " + line);
            }
            print(app, line, screens, ++step);
        }
    }

    private static void print(AppDriver app, String step, File screens, int n) {
        System.out.println("\n>> " + step);
        System.out.print(app.describe());
        File png = new File(screens, String.format("%02d.png", n));
        if (app.snapshot(png)) {
            System.out.println("  [png] " + png.getPath());
        }
    }
}
