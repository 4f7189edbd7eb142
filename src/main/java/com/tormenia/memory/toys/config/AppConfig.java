/*
 * Static app-wide settings read by the activities and CardAdapter: name prefixes for card faces
 * and card backs, how many of each exist, and where images come from. When useBundledResources is
 * false, callers build asset paths as resourceFolder + "/" + name + "." + fileExtension.
 * Otherwise, they look the name up as a static int field of ResourceIds.ImageResources.
 */
package com.tormenia.memory.toys.config;

public class AppConfig
{
    // ------------------------------------------------------------------------

    static public String getImagePrefix()
    {
        return "image";
    }

    // ------------------------------------------------------------------------

    static public String getCardBackgroundName()
    {
        return "card_background";
    }

    // ------------------------------------------------------------------------

    static private String facebookUrl = "https://www.facebook.com/example.page";

    // ------------------------------------------------------------------------

    static private boolean defaultLayoutEnabled = true;

    // ------------------------------------------------------------------------

    static private boolean useBundledResources = false;

    // ------------------------------------------------------------------------

    static public String fileExtension = "dat";

    // ------------------------------------------------------------------------

    static public int smallSize= 300;
    static public int largeSize= 700;

    static public String resourceFolder = "UI";

    // ------------------------------------------------------------------------

    public static boolean isBundledResources()
    {
        return useBundledResources;
    }

    // ------------------------------------------------------------------------

    public static boolean isDefaultLayoutEnabled()
    {
        return defaultLayoutEnabled;
    }

    // ------------------------------------------------------------------------

    static public int getRandomCardRange()
    {
        // Card-back names therefore use indexes 0 through 4.
        return 5;
    }

    // ------------------------------------------------------------------------

    static public int getImageCount()
    {
        // Card-face names therefore run from image0000 to image0065.
        return 66;
    }

    // ------------------------------------------------------------------------
}
