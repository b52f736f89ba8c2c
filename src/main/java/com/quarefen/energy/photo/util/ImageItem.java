package com.quarefen.energy.photo.util;

/**
 * One picture of an ImageBucket. Nothing in the app reads its members yet.
 */
public class ImageItem
{
}
