/*
 * Plain holder of a bucket name, a list of ImageItem entries and a count that starts at 0.
 */
package com.quarefen.energy.photo.util;

import java.util.List;

public class ImageBucket
{
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
