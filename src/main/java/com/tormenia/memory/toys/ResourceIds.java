package com.tormenia.memory.toys;

/**
 * Image ids looked up by field name when AppConfig.isBundledResources() is true. The images ship
 * as asset files instead, so no image is bundled and ImageResources holds no fields.
 */
public final class ResourceIds
{
    public static final class ImageResources
    {
    }
}
