package com.dalnono.stadiumphoto.FramesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of the frames list and the addresses of the frames and apps lists. The hosts point
 * at this machine's stub server (stubs/server).
 */
public class Utility {
    /**
     * Static and mutable, and shared by every screen. It lasts only as long as the process.
     */
    public static List<DataModel> AryListPatternData = new ArrayList<>();
    public static boolean IsLoaded = false;

    public static String ThemesWebHost = "http://localhost:8080/";
    public static String ThemesURL = "frames.json";
    public static String DemoWebHost = "http://localhost:8080/";
    public static String DemoAppurl = "apps.json";
}
