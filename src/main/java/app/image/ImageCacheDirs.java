/*
 * Resolves the relative directory name image_cache against a given files directory, keeping the
 * name unchanged only if it carries a root prefix.
 */
package app.image;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;


import kotlin.text.StringsKt;


public class ImageCacheDirs {
    /**
     * The root-prefix scan below finds no separator and no trailing colon in image_cache, so
     * rootLength stays 0 and the result always lies inside filesDir.
     */
    public static final File resolveImageCacheDir(File filesDir) {
        File imageCacheDir = new File("image_cache");
        String path = imageCacheDir.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "path");
        int firstSeparator = StringsKt.indexOf(path, File.separatorChar, 0, false);
        // length of the root prefix; zero means the path is relative
        int rootLength = 0;
        // A lone leading separator is a root of length 1; a doubled one starts a network path
        // whose root runs through the separator after its second name, or to the end of the path.
        if (firstSeparator == 0) {
            if (path.length() <= 1 || path.charAt(1) != File.separatorChar) {
                rootLength = 1;
            } else {
                int nextSeparator = StringsKt.indexOf(path, File.separatorChar, 2, false);
                if (nextSeparator >= 0) {
                    nextSeparator = StringsKt.indexOf(path, File.separatorChar, nextSeparator + 1, false);
                    if (nextSeparator >= 0) {
                        rootLength = nextSeparator + 1;
                    } else {
                        rootLength = path.length();
                    }
                } else {
                    rootLength = 1;
                }
            }
        } else if (firstSeparator > 0 && path.charAt(firstSeparator - 1) == ':') {
            rootLength = firstSeparator + 1;
        } else if (firstSeparator == -1 && StringsKt.endsWith(path, ':', false)) {
            rootLength = path.length();
        }
        if ((rootLength > 0 ? 1 : 0) != 0) {
            return imageCacheDir;
        }
        String parentDir = filesDir.toString();
        Intrinsics.checkNotNullExpressionValue(parentDir, "this.toString()");
        // A separator is added only when filesDir is non-empty and lacks a trailing one: "/x" and
        // "/x/" both give "/x/image_cache", and an empty filesDir gives plain "image_cache".
        return (!(parentDir.length() == 0) && !StringsKt.endsWith(parentDir, File.separatorChar, false)) ? new File(new StringBuilder(parentDir).append(File.separatorChar).append(imageCacheDir).toString()) : new File(parentDir + imageCacheDir);
    }
}
